/*
 * Reads the battery health code from an Intent obtained through ContextProvider.dispatch and
 * returns it, or logs "Health unavailable" and returns null. invoke wraps readBatteryHealth, and
 * both advance the shared companion counters stateA and stateB, whose parity decides which
 * branches run.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent
import unnamed.FailureThrower

internal class BatteryHealthSupplier(val context: ContextProvider) : Function0<Int?> {

    fun readBatteryHealth(): Int? {

        val f = stateB
        // Equals stateB + 21. From a fresh start, invoke sets stateB to 61, so this gives 82,
        // which is even, and the throwing branch is skipped.
        val i1 = (f xor 0x15) + ((f and 0x15) shl 1)
        stateA = i1 % 128
        val i2 = i1 % 2

        val provider = context
        if (i2 != 0) {
            val args = arrayOf<Any?>(provider)
            val first = NoiseSource.sample()
            ContextProvider.dispatch(
                -635737090, NoiseSource.sample(), NoiseSource.sample(), 635737093, first, args, NoiseSource.sample()
            ) as Intent?
            throw NullPointerException()
        }

        val args = arrayOf<Any?>(provider)
        val first = NoiseSource.sample()
        val intent = ContextProvider.dispatch(
            -635737090, NoiseSource.sample(), NoiseSource.sample(), 635737093, first, args, NoiseSource.sample()
        ) as Intent?

        var batteryHealthOrError = -1
        if (intent != null) {
            // -1 is kept when the extra is absent, and a negative value later counts as
            // unavailable.
            batteryHealthOrError = intent.getIntExtra("health", -1)
            stateA = (stateB + 77) % 128
        } else {
            stateB = (stateA + 67) % 128
        }

        var isAvailable = false
        if (batteryHealthOrError >= 0) {
            val e = stateA
            val i5 = ((e or 0x13) shl 1) - (e xor 0x13)
            stateB = i5 % 128
            // A non-negative health is returned only when stateA + 19 is odd. For example, stateA
            // 10 gives 29, so the value is returned.
            isAvailable = i5 % 2 != 0
        }

        if (isAvailable) {
            return batteryHealthOrError
        }
        FailureThrower.log("Health unavailable")
        return null
    }

    override fun invoke(): Int? {

        val e = stateA
        stateB = ((e and 0x3d) + (e or 0x3d)) % 128

        val result = readBatteryHealth()

        val e1 = stateA
        val i = ((e1 or 0x13) shl 1) - (e1 xor 0x13)
        stateB = i % 128

        if (i % 2 == 0) {
            5 / 0
        }
        return result
    }

    companion object {

        @JvmField
        var stateA = 0

        @JvmField
        var stateB = 1
    }
}
