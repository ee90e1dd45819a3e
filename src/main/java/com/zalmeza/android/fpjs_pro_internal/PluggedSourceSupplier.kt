/*
 * Reports how the device is powered from the battery intent's EXTRA_PLUGGED value, where 0 means
 * battery and positive values name a plug type.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent
import android.os.BatteryManager
import unnamed.Logger4

internal class PluggedSourceSupplier(
    private val owner: ContextProvider
) : () -> Int {
    override operator fun invoke(): Int {
        return getPluggedSource()
    }

    fun getPluggedSource(): Int {
        val batteryIntent: Intent? = owner.batteryIntent()
        // -1 marks both a missing intent and a missing extra, and either case is routed to
        // Logger4.fail.
        var plugged = -1
        if (batteryIntent != null) {
            plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        }
        return if (plugged >= 0) plugged
        else {
            Logger4.fail("Plugged source unavailable")
        }
    }
}
