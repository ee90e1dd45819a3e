package unnamed

import android.view.View

/** Click wiring shared by list rows. */
object ClickUtils {
    /** Runs [action] on each click of [view]; with [pressEffect] the view also scales while pressed. */
    @JvmStatic
    fun setOnClick(view: View, pressEffect: Boolean, action: () -> Any?) {
        if (pressEffect) {
            view.setOnTouchListener(PressScaleTouchListener())
        }
        view.setOnClickListener { action() }
    }
}
