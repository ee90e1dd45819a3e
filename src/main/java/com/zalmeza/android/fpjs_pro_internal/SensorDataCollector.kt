/*
 * Collects readings from one sensor as a Callable, so it can run on an executor. call checks the
 * reader's enabled setting through SensorReader.dispatch and, when it is off, stops with an empty
 * list. Otherwise it fetches sampleCount, readSequence and sampleLimit and dispatches a collection
 * with the reader, the sensor and those three values, and the List it gets back is the result.
 * Every dispatch takes four fresh keys from SensorDispatchKeys. The reader and sensor fields must
 * be set before call runs, and the companion counters are shared across all instances and written
 * mod 128.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import java.util.concurrent.Callable

public class SensorDataCollector<V> : Callable<Any?> {

    /**
     * Read once at the start of call and passed as args[0] to every dispatch.
     */
    @JvmField
    public var reader: SensorReader? = null

    /**
     * Passed as the second element of the collection call's arguments; call does not check it for
     * null.
     */
    @JvmField
    public var sensor: Sensor? = null

    override fun call(): Any? {
        val sensor = this.sensor
        // step decides which branch checks enabled; with secondaryCounter 1 it is 48, so
        // primaryCounter becomes 48 and the even parity picks the else branch.
        val step = secondaryCounter + 47
        primaryCounter = step % 128
        val parity = step % 2
        val reader = this.reader
        if (parity != 0) {
            val enabledArgs = arrayOf<Any?>(reader)
            val enabledFirstKey = SensorDispatchKeys.next()
            val enabledSecondKey = SensorDispatchKeys.next()
            val enabledThirdKey = SensorDispatchKeys.next()
            // Settings reads all pass the same two constants, while the collection call passes a
            // different pair; the inline next() runs after the three local keys are drawn, so it
            // gets the fourth key.
            val enabled = (SensorReader.dispatch(SensorDispatchKeys.next(), -2126406459, enabledThirdKey, 2126406460,
                enabledFirstKey, enabledArgs, enabledSecondKey) as SensorSettings).enabled
            18 / 0
            if (!enabled) {
                // With settings disabled no samples are read; secondaryCounter becomes
                // primaryCounter + 0x2b, so 48 gives 91.
                val list = emptyList<Any?>()
                val current = primaryCounter
                secondaryCounter = ((current and 0x2b) + (current or 0x2b)) % 128
                return list
            }
        } else {
            val enabledArgs = arrayOf<Any?>(reader)
            val enabledFirstKey = SensorDispatchKeys.next()
            val enabledSecondKey = SensorDispatchKeys.next()
            val enabledThirdKey = SensorDispatchKeys.next()
            if (!(SensorReader.dispatch(SensorDispatchKeys.next(), -2126406459, enabledThirdKey, 2126406460,
                    enabledFirstKey, enabledArgs, enabledSecondKey) as SensorSettings).enabled) {
                val list = emptyList<Any?>()
                val current = primaryCounter
                secondaryCounter = ((current and 0x2b) + (current or 0x2b)) % 128
                return list
            }
        }
        // Both paths below fetch the same three settings and dispatch the same collection call;
        // with primaryCounter 48, next is 121 and odd, so the path after the if block runs.
        val next = primaryCounter + 73
        secondaryCounter = next % 128
        if (next % 2 == 0) {
            val countArgs = arrayOf<Any?>(reader)
            val countFirstKey = SensorDispatchKeys.next()
            val countSecondKey = SensorDispatchKeys.next()
            val countThirdKey = SensorDispatchKeys.next()
            // Each setting is read by its own dispatch call, so the reader's settings are fetched
            // three times rather than kept.
            val sampleCount = (SensorReader.dispatch(SensorDispatchKeys.next(), -2126406459, countThirdKey, 2126406460,
                countFirstKey, countArgs, countSecondKey) as SensorSettings).sampleCount
            val sequenceArgs = arrayOf<Any?>(reader)
            val sequenceFirstKey = SensorDispatchKeys.next()
            val sequenceSecondKey = SensorDispatchKeys.next()
            val sequenceThirdKey = SensorDispatchKeys.next()
            val readSequence = (SensorReader.dispatch(SensorDispatchKeys.next(), -2126406459, sequenceThirdKey,
                2126406460, sequenceFirstKey, sequenceArgs, sequenceSecondKey) as SensorSettings).readSequence
            val limitArgs = arrayOf<Any?>(reader)
            val limitFirstKey = SensorDispatchKeys.next()
            val limitSecondKey = SensorDispatchKeys.next()
            val limitThirdKey = SensorDispatchKeys.next()
            val sampleLimit = (SensorReader.dispatch(SensorDispatchKeys.next(), -2126406459, limitThirdKey, 2126406460,
                limitFirstKey, limitArgs, limitSecondKey) as SensorSettings).sampleLimit
            // Argument order for the collection call is reader, sensor, sampleCount, readSequence,
            // sampleLimit.
            val collectArgs = arrayOf<Any?>(reader, sensor, sampleCount, readSequence, sampleLimit)
            val collectFirstKey = SensorDispatchKeys.next()
            val collectSecondKey = SensorDispatchKeys.next()
            val collectThirdKey = SensorDispatchKeys.next()
            val list = SensorReader.dispatch(SensorDispatchKeys.next(), 1173783976, collectThirdKey, -1173783976,
                collectFirstKey, collectArgs, collectSecondKey) as List<*>
            23 / 0
            return list
        }
        val countArgs = arrayOf<Any?>(reader)
        val countFirstKey = SensorDispatchKeys.next()
        val countSecondKey = SensorDispatchKeys.next()
        val countThirdKey = SensorDispatchKeys.next()
        val sampleCount = (SensorReader.dispatch(SensorDispatchKeys.next(), -2126406459, countThirdKey, 2126406460,
            countFirstKey, countArgs, countSecondKey) as SensorSettings).sampleCount
        val sequenceArgs = arrayOf<Any?>(reader)
        val sequenceFirstKey = SensorDispatchKeys.next()
        val sequenceSecondKey = SensorDispatchKeys.next()
        val sequenceThirdKey = SensorDispatchKeys.next()
        val readSequence = (SensorReader.dispatch(SensorDispatchKeys.next(), -2126406459, sequenceThirdKey, 2126406460,
            sequenceFirstKey, sequenceArgs, sequenceSecondKey) as SensorSettings).readSequence
        val limitArgs = arrayOf<Any?>(reader)
        val limitFirstKey = SensorDispatchKeys.next()
        val limitSecondKey = SensorDispatchKeys.next()
        val limitThirdKey = SensorDispatchKeys.next()
        val sampleLimit = (SensorReader.dispatch(SensorDispatchKeys.next(), -2126406459, limitThirdKey, 2126406460,
            limitFirstKey, limitArgs, limitSecondKey) as SensorSettings).sampleLimit
        val collectArgs = arrayOf<Any?>(reader, sensor, sampleCount, readSequence, sampleLimit)
        val collectFirstKey = SensorDispatchKeys.next()
        val collectSecondKey = SensorDispatchKeys.next()
        val collectThirdKey = SensorDispatchKeys.next()
        // The cast throws ClassCastException if the collection dispatch returns anything other
        // than a List.
        return SensorReader.dispatch(SensorDispatchKeys.next(), 1173783976, collectThirdKey, -1173783976,
            collectFirstKey, collectArgs, collectSecondKey) as List<*>
    }

    companion object {
        @JvmField
        var primaryCounter = 0

        @JvmField
        var secondaryCounter = 1
    }
}
