package unnamed

import android.os.SystemClock

/** Marks when the push SDK's start was asked for, once per process. */
object PushSdkStartup {
    /** Uptime in ms of the first start request; 0 before it. */
    @JvmStatic
    var startRequestedAt: Long = 0L
        private set

    @JvmStatic
    fun prepare() {
        synchronized(this) {
            if (startRequestedAt == 0L) {
                startRequestedAt = SystemClock.elapsedRealtime()
            }
        }
    }
}
