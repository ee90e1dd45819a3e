/*
 * Runs a queued Runnable on an activity's next frame. execute stores the task. Once
 * registerDrawListener has set drawn, execute requests a redraw so that onDraw runs the task:
 * invalidate on the main thread, postInvalidate elsewhere. Before that, it posts the task to the
 * next animation frame instead. onDraw schedules run, which unregisters the listener, once the
 * fully drawn reporter's b flag is set, or, with no task pending, ten seconds after construction.
 */
package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

class DrawListenerExecutor(val activity: q62) : l62,
    ViewTreeObserver.OnDrawListener, Runnable {
    val deadline = SystemClock.uptimeMillis() + 10_000
    var pending: Runnable? = null
    var drawn = false
    fun registerDrawListener(view: View) {
        if (!drawn) {
            drawn = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }
    override fun execute(b: Runnable) {
        pending = b
        val view = activity.window.decorView
        if (drawn) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view.invalidate()
            } else {
                view.postInvalidate()
            }
        } else {
            view.postOnAnimation {
                pending?.run()
                pending = null
            }
        }
    }
    override fun onDraw() {
        val b = pending
        if (b != null) {
            b.run();
            pending = null;
            val reporter = activity.fullyDrawnReporter
            val reported = synchronized(reporter.a) { reporter.b }
            if (reported) {
                drawn = false
                // Removal is posted because ViewTreeObserver does not allow a draw listener to be
                // removed from inside onDraw.
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadline) {
            // Removes the listener when nothing was pending before the deadline
            drawn = false
            activity.window.decorView.post(this);
        }
    }
    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
