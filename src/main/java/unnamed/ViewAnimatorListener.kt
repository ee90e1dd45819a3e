package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * End of the quick buy/sell amount chip's colour flash ([kind] 2): the chip is left with no
 * animation attached, so the next tap starts from a clean view.
 */
class ViewAnimatorListener(private val view: View, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.clearAnimation()
    }
}
