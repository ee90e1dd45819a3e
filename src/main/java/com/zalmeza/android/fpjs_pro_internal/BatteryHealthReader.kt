/*
 * Reads the battery health code from the sticky battery-changed broadcast and converts it to text
 * with toBatteryHealth, or returns an empty string when no health extra is present.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

internal class BatteryHealthReader(private val provider: Dispatcher) : () -> String {

    override fun invoke(): String = getBatteryHealth()

    private fun getBatteryHealth(): String {
        val context = provider()
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

        // A null receiver only fetches the current sticky broadcast, and the !! throws if there is
        // none.
        val intent: Intent = context.registerReceiver(null, intentFilter)!!

        val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
        if (health != -1) {
            return health.toBatteryHealth()
        }

        return ""
    }
}
