package com.zalmeza.android.fpjs_pro_internal

import android.os.BatteryManager
import unnamed.FailureThrower

internal class BatteryPresentProvider(
    private val holder: ContextProvider
) : () -> Boolean {

    override fun invoke(): Boolean = isBatteryPresent()

    private fun isBatteryPresent(): Boolean {
        // Without the battery intent the value comes from FailureThrower.fail; with it, a missing extra
        // reads as false.
        val present = if (holder.batteryIntent != null) {
            holder.batteryIntent!!.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)
        } else {
            FailureThrower.fail("Battery intent unavailable")
        }
        return present
    }
}
