package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Discards the touches of a disabled view (it consumes them, so they reach no view below it); an
 * enabled view gets its touches as usual.
 */
class DiscardTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = !v.isEnabled
}
