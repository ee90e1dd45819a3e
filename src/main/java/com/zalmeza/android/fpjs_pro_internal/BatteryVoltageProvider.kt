/*
 * Reads the battery voltage from the battery status Intent and exposes it as a no-argument
 * function. The Intent comes from an indirect dispatch call on the shared ContextProvider. Missing
 * data is routed to Failures.fail instead of being returned as a number.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.Failures

internal class BatteryVoltageProvider(private val receiver: ContextProvider) : Lambda<Int>(0), Function0<Int> {

    override fun invoke(): Int {
        return getVoltage()
    }

    fun getVoltage(): Int {
        // Battery status intent, obtained through an indirect call on the receiver
        val args = arrayOf<Any?>(receiver)
        // The same cachedUid value is passed again as a separate argument, and the dispatch
        // constants match those in TechnologyReader, so both readers fetch the same kind of
        // Intent.
        val seed = ResultCodes.cachedUid()
        val batteryStatus = ContextProvider.dispatch(
            -635737090,
            ResultCodes.cachedUid(),
            ResultCodes.cachedUid(),
            635737093,
            seed,
            args,
            ResultCodes.cachedUid()
        ) as Intent?
        val voltage = when (batteryStatus) {
            // -1 is the sentinel for both a missing Intent and a missing extra, so both cases
            // reach the same failure branch.
            null -> -1
            else -> batteryStatus.getIntExtra(levelKey, -1)
        }
        // Zero counts as a valid reading; only negative values, for example the -1 sentinel, go to
        // Failures.fail.
        return if (voltage >= 0) voltage else {
            Failures.fail(errorMessage)
        }
    }

    private companion object {
        private const val errorMessage = "Voltage unavailable"
        private const val levelKey = "voltage"
    }
}
