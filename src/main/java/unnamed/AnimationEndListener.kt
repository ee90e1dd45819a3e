package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.widget.TextView

/**
 * Animator callbacks, chosen by [kind]. Kind 2: a quick-fill label's highlight fade; when it ends or
 * is cancelled the label keeps the fade's last colour.
 */
class AnimationEndListener(private val target: Any, private val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 2) {
            val color = (animation as? ValueAnimator)?.animatedValue as? Int ?: return
            (target as TextView).setTextColor(color)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        onAnimationEnd(animation)
    }
}
