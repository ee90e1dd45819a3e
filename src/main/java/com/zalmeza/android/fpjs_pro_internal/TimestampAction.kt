/*
 * Records the current clock value as the id source's last timestamp on each call.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class TimestampAction(private val cruxy: PlatformIdSource) : () -> Unit {
    override fun invoke() {
        cruxy.lastTimestamp = clock()
    }
}
