/*
 * Turns the battery intent's level and scale extras into a percentage. It falls back to
 * FailureThrower.fail when an extra is missing (-1) or scale is not positive.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.BatteryManager
import unnamed.FailureThrower

internal class BatteryLevelProvider(
    private val holder: ContextProvider
) : () -> Int {

    override fun invoke(): Int = getBatteryLevel()

    private fun getBatteryLevel(): Int {
        val level = holder.batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1

        val scale = holder.batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

        return if (level < 0 || scale <= 0) {
            FailureThrower.fail("Level or scale unavailable")
        } else {
            // Integer division, so level 45 with scale 50 gives 4500 / 50 = 90.
            level * 100 / scale
        }
    }
}
