/*
 * Lists every sensor the owner's sensor manager reports, in the manager's order, as name and
 * vendor pairs.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor

internal class SensorInfoSupplier(
    private val owner: SensorSource
) : () -> List<StringPair> {
    override operator fun invoke(): List<StringPair> {
        return getSensorInfo()
    }

    fun getSensorInfo(): List<StringPair> {
        // TYPE_ALL returns sensors of every type; if there are none, the result is an empty list.
        return owner.sensorManager.getSensorList(Sensor.TYPE_ALL)
            .map { sensor -> StringPair(sensor.name, sensor.vendor) }
    }
}
