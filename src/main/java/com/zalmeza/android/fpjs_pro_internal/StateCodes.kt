/*
 * Converts scan states to fixed integer codes and offers an uptime value refreshed on a call-count
 * schedule.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock

internal object StateCodes {

    fun stateToCode(state: ScanState): Int = when (state) {
        ScanState.Running -> 1
        ScanState.Paused -> 3
        ScanState.Idle -> 0
        ScanState.Finished -> 2
    }

    private var callCount = 0
    private var cachedUptime = 0

    // Refreshes the cached uptime only once every 7221189 calls
    fun nextUptime(): Int {
        // Count 0 reads the clock, and counts 1 through 7221188 reuse that value truncated to Int.
        if (callCount++ % 7221189 == 0) {
            cachedUptime = SystemClock.uptimeMillis().toInt()
        }
        return cachedUptime
    }
}
