package unnamed

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/**
 * Repeats a stepper's action while its button is held: a press starts the delegate repeating, and
 * lifting the finger (or a cancelled gesture) stops it.
 */
class TouchListenerWrapper(@JvmField val delegate: RepeatPressListener) : View.OnTouchListener {

    /** Runs [action] at once and then every 100 ms on the main thread while the button is held. */
    constructor(action: () -> Unit) : this(RepeatingAction(action))

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true
                delegate.startRepeating()
            }
            MotionEvent.ACTION_UP -> {
                view.isPressed = false
                delegate.stopRepeating()
                view.performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                view.isPressed = false
                delegate.stopRepeating()
            }
        }
        return true
    }

    private class RepeatingAction(private val action: () -> Unit) : RepeatPressListener, Runnable {
        private val handler = Handler(Looper.getMainLooper())

        override fun run() {
            action()
            handler.postDelayed(this, 100L)
        }

        override fun startRepeating() {
            handler.removeCallbacks(this)
            run()
        }

        override fun stopRepeating() {
            handler.removeCallbacks(this)
        }
    }
}
