/*
 * Returns the system ActivityManager on each invoke through an `as?` cast, which yields null if
 * the service is missing or of another type. The companion keeps a separate elapsed-realtime cache
 * in two fields shared by all instances.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.Context
import android.os.SystemClock

internal class ActivityManagerProvider(
    private val context: Context
) : () -> ActivityManager? {

    override fun invoke(): ActivityManager? = getActivityManager()

    private fun getActivityManager(): ActivityManager? {
        return context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    }

    companion object {
        private var callCount = 0
        private var cachedRealtime = 0

        // Refreshes the cached realtime only once every 7725505 calls
        fun elapsedRealtimeSlot(): Int {
            // Call count 0 reads the clock, and counts 1 through 7725504 reuse that value
            // truncated to Int.
            if (callCount++ % 7725505 == 0) {
                cachedRealtime = SystemClock.elapsedRealtime().toInt()
            }
            return cachedRealtime
        }
    }
}
