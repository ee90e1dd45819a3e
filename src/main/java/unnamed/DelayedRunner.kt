package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/** Runs a task on the main thread after a delay, outside the caller's own callback. */
class DelayedRunner {
    private val handler = Handler(Looper.getMainLooper())

    /** Posts [task] to run [delayMillis] ms from now; [token] tags it for removal (may be null). */
    fun schedule(delayMillis: Long, task: Runnable, token: Any?) {
        handler.postAtTime(task, token, SystemClock.uptimeMillis() + delayMillis)
    }
}
