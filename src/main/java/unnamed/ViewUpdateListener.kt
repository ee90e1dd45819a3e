package unnamed

import android.animation.ValueAnimator
import android.widget.TextView

/**
 * Applies each frame of a colour animation to a label's text colour ([kind] 0).
 */
class ViewUpdateListener(private val target: TextView, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 0) {
            target.setTextColor(animation.animatedValue as Int)
        }
    }
}
