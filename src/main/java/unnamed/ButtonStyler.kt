package unnamed

import android.view.MotionEvent
import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * Gives buttons and tappable rows their press feedback: the view shrinks slightly while pressed
 * and springs back when released.
 */
object ButtonStyler {

    /** Told when a view with [setPressListener] is pressed, and when the press ends in a click. */
    interface PressListener {
        fun onPress()

        fun onClick()
    }

    private const val PRESSED_SCALE = 0.9f
    private const val DURATION_MS = 100L

    @JvmStatic
    fun apply(view: View) {
        view.setOnTouchListener(PressScaleTouchListener())
    }

    @JvmStatic
    fun applyStyle(view: View) = apply(view)

    @JvmStatic
    fun style(view: View) = apply(view)

    @JvmStatic
    fun styleButton(view: View) = apply(view)

    @JvmStatic
    fun applyPressEffect(view: View) = apply(view)

    @JvmStatic
    fun applyClickEffect(view: View) = apply(view)

    /** Press feedback on every tab of [tabs]. */
    @JvmStatic
    fun styleTabs(tabs: TabLayout) {
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)?.view?.let { apply(it) }
        }
    }

    /** Shrinks [view] as if pressed. */
    @JvmStatic
    fun press(view: View) {
        view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION_MS).start()
    }

    /** Returns [view] to its full size. */
    @JvmStatic
    fun release(view: View) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS).start()
    }

    /**
     * Reports touches on [view] to [listener]: a finger down is a press, a finger lifted inside
     * the view is a click. The touch is consumed.
     */
    @JvmStatic
    fun setPressListener(view: View, listener: PressListener) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> listener.onPress()
                MotionEvent.ACTION_UP -> {
                    if (event.x >= 0 && event.y >= 0 && event.x <= v.width && event.y <= v.height) {
                        listener.onClick()
                    } else {
                        release(v)
                    }
                }
                MotionEvent.ACTION_CANCEL -> release(v)
            }
            true
        }
    }
}
