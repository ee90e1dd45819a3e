/*
 * Callable that reads sensor data through the SensorReader held in source. It fetches a
 * SensorSample, and when that sample is enabled it passes source, sensor and the sample's
 * samplingPeriod, duration and sampleCount to SensorReader.dispatch and returns the resulting
 * list. Otherwise it returns an empty list.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import java.util.concurrent.Callable

class SensorReadingTask<V> : Callable<List<*>> {
    @JvmField
    var source: SensorReader? = null

    @JvmField
    var sensor: Sensor? = null

    override fun call(): List<*> {
        val source = this.source
        // Each field read calls readSample again, so an enabled read dispatches for a sample four
        // times.
        return if (readSample(source).enabled) {
            val sensor = this.sensor
            val samplingPeriod = readSample(source).samplingPeriod
            val duration = readSample(source).duration
            val sampleCount = readSample(source).sampleCount
            val seed = SensorSeed.next()
            val seed1 = SensorSeed.next()
            val seed2 = SensorSeed.next()
            SensorReader.dispatch(
                SensorSeed.next(), 1173783976, seed2, -1173783976, seed,
                arrayOf<Any?>(source, sensor, samplingPeriod, duration, sampleCount), seed1
            ) as List<*>
        } else {
            emptyList<Any>()
        }
    }

    private fun readSample(source: SensorReader?): SensorSample {
        val seed = SensorSeed.next()
        val seed1 = SensorSeed.next()
        val seed2 = SensorSeed.next()
        return SensorReader.dispatch(
            SensorSeed.next(), -2126406459, seed2, 2126406460, seed, arrayOf<Any?>(source), seed1
        ) as SensorSample
    }
}
