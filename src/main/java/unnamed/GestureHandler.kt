package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touches on an order book row ([kind] 3): a press highlights the row; lifting the finger on it
 * counts as a tap (setActive(true)), a cancelled gesture only settles the row (setActive(false)).
 */
class GestureHandler(private val listener: OrderBookRowListener, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> listener.onPressStarted()
            MotionEvent.ACTION_UP -> listener.setActive(true)
            MotionEvent.ACTION_CANCEL -> listener.setActive(false)
        }
        return true
    }
}
