/*
 * Reads the battery technology string from the battery status Intent and exposes it as a
 * no-argument function. It uses the same dispatch call as BatteryVoltageProvider.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.Failures

internal class TechnologyReader(private val holder: ContextProvider) : Lambda<String>(0), Function0<String> {

    override fun invoke(): String {
        return getTechnology()
    }

    fun getTechnology(): String {
        // Battery status intent, obtained through an indirect call on the holder
        val args = arrayOf<Any?>(holder)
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
        val technology = batteryStatus?.getStringExtra(techKey)
        return if (technology != null) {
            // Only null counts as a failure, so an empty string is returned as it is.
            technology
        } else {
            Failures.fail(errorMessage)
        }
    }

    private companion object {
        private const val errorMessage = "Technology unavailable"
        private const val techKey = "technology"
    }
}
