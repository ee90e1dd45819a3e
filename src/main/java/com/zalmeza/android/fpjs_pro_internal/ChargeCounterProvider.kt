/*
 * Returns the battery charge counter from the owner's BatteryManager, and fails through
 * Failures.fail when it cannot be read.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.BatteryManager
import unnamed.Failures

internal class ChargeCounterProvider(
    private val owner: ContextProvider,
) : () -> Int {
    override fun invoke(): Int = readChargeCounter()

    private fun readChargeCounter(): Int {
        // A missing manager becomes Int.MIN_VALUE, the same value the check below treats as
        // unavailable.
        val counter = owner.batteryManagerOf()?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
            ?: Int.MIN_VALUE

        if (counter != Int.MIN_VALUE) {
            return counter
        }
        // Runs only when no counter was read, and must end the call without returning a value.
        Failures.fail("Charge counter unavailable")
    }
}
