package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager

internal class SensorManagerProvider(
    private val context: Context
) : () -> SensorManager {

    override fun invoke(): SensorManager = getSensorManager()

    private fun getSensorManager(): SensorManager {
        // A null service makes this non-null cast throw instead of returning null.
        return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
}
