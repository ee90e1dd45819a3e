package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class SensorManagerProvider(
    private val appContext: Context
) : Function1<SafeWithTimeoutProContext, SensorManager> {

    /**
     * Plain cast, so a null service throws here, unlike the providers that use as?.
     */
    override fun invoke(context: SafeWithTimeoutProContext): SensorManager =
        appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
}
