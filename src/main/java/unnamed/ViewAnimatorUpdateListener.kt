package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

/**
 * Frame listener of the quick buy/sell amount chips' colour flash: each frame sets the animated
 * colour (an Int from ArgbEvaluator) as the chip's text colour. [kind] 0 is that text-colour role.
 */
class ViewAnimatorUpdateListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (view as TextView).setTextColor(animation.animatedValue as Int)
    }
}
