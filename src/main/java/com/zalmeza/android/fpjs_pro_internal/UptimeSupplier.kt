/*
 * Supplies a String from MediaDrmIdProvider.dispatch with the owner; the companion keeps a shared
 * call counter and cached uptime.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock

class UptimeSupplier(private val owner: MediaDrmIdProvider) :
    () -> String {
    override fun invoke(): String {
        val seed = DrmSeed.next()
        val seed1 = DrmSeed.next()
        return MediaDrmIdProvider.dispatch(
            DrmSeed.next(), -1698532774, seed1, 1698532775, seed, arrayOf<Any?>(owner), DrmSeed.next()
        )
    }

    companion object {
        @JvmField
        var calls = 0

        @JvmField
        var lastUptime = 0

        // Reads the uptime only once every 5582773 calls and returns the cached value otherwise.
        @JvmStatic
        fun uptimeSeed(): Int {
            // For example, a count of 0 reads the clock, counts 1 to 5582772 return the cache, and
            // 5582773 reads again.
            val phase = calls % 5582773
            calls++
            if (phase != 0) {
                return lastUptime
            }
            // Truncating to Int makes the cached value wrap after about 24.8 days of uptime.
            lastUptime = SystemClock.uptimeMillis().toInt()
            return lastUptime
        }
    }
}
