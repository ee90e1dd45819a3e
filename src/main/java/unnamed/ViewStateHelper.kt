package unnamed

import android.view.View

/** Enabled / disabled look of action buttons: a disabled button is dimmed to half alpha. */
object ViewStateHelper {

    @JvmStatic
    fun disable(view: View) {
        view.isEnabled = false
        view.alpha = 0.5f
    }
}
