/*
 * Reports whether the device is in power-save mode. A Context obtained from
 * ContextProvider.dispatch with the host supplies the PowerManager, and when no PowerManager is
 * available, Failures.fail is called with a message.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.PowerManager
import unnamed.Failures

class PowerSaveChecker(private val host: ContextProvider) : () -> Boolean {
    override fun invoke(): Boolean {
        val seed = ContextSeed.next()
        val context = ContextProvider.dispatch(
            2131281830, ContextSeed.next(), ContextSeed.next(), -2131281823, seed, arrayOf<Any?>(host),
            ContextSeed.next()
        ) as Context
        val manager = context.getSystemService("power") as? PowerManager
        if (manager != null) {
            return manager.isPowerSaveMode
        }
        Failures.fail("Power manager unavailable")
    }
}
