/*
 * Returns the sensor service through either a context-taking call or a no-argument call, and both
 * do the same lookup. It uses a hard cast rather than a safe one, so a missing or mismatched
 * service throws instead of yielding null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class SensorManagerProvider(
    private val appContext: Context
) : Function1<SafeWithTimeoutProContext, SensorManager>, () -> SensorManager {

    override fun invoke(context: SafeWithTimeoutProContext): SensorManager =
        appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    override fun invoke(): SensorManager = getSensorManager()

    private fun getSensorManager(): SensorManager {
        return appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
}
