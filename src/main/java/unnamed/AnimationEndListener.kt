package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.widget.TextView

/**
 * Animator callbacks, chosen by [kind]. Kind 2: a quick-fill label's highlight fade; when it ends or
 * is cancelled the label keeps the fade's last colour. Kind 10: the repeating progress-indicator
 * animation; each repeat moves on to the next indicator colour.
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

    override fun onAnimationRepeat(animation: Animator) {
        if (kind == 10) {
            val controller = target as FractionAnimationController
            controller.step = (controller.step + 1) % controller.config.indicatorColors.size
            controller.ready = true
        }
    }
}
