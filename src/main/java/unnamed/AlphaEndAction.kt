package unnamed

import android.view.View

/** End action of a fade: leaves [view] at [alpha] once the animation finishes. */
class AlphaEndAction(private val view: View, private val alpha: Float) : Runnable {
    override fun run() {
        view.alpha = alpha
    }
}
