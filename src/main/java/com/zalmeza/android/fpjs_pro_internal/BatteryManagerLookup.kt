/*
 * Gets the BatteryManager through BatteryManagerResolver under runBlockingWithTimeout, yielding
 * null if that run fails.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.BatteryManager

internal class BatteryManagerLookup(private val owner: ContextProvider) : () -> BatteryManager? {

    override fun invoke(): BatteryManager? {
        return runBlockingWithTimeout(resolve = BatteryManagerResolver(owner)).getOrDefault(null)
    }
}
