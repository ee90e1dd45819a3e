/*
 * Returns a mutable copy of every provider name known to the source's location manager. The
 * timeout context is accepted but not read. Both methods advance this class's counters and
 * LocationProvider's, and their parity picks between returning and throwing.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class ProviderListCollector(val source: LocationProvider) :

    Function1<SafeWithTimeoutProContext, List<String>> {

    fun listProviders(context: SafeWithTimeoutProContext): List<String> {

        val f = stateB
        stateA = (((f or 0x5d) shl 1) - (f xor 0x5d)) % 128

        val i = LocationProvider.stateA + 81
        LocationProvider.stateB = i % 128
        // Based on LocationProvider.stateA + 81. With stateA 0 this is 81, which is odd, so the
        // provider list is read.
        val i1 = i % 2

        val locationManager = source.locationManager
        if (i1 == 0) {
            throw NullPointerException()
        }

        val providers = locationManager.allProviders
        val result = providers.toMutableList()

        val e = stateA
        val i2 = ((e or 0x49) shl 1) - (e xor 0x49)
        stateB = i2 % 128
        if (i2 % 2 == 0) {
            88 / 0
        }
        return result
    }

    override fun invoke(context: SafeWithTimeoutProContext): List<String> {

        val f = stateB
        stateA = ((f xor 0x6b) + ((f and 0x6b) shl 1)) % 128

        val result = listProviders(context)

        val f1 = stateB
        val i = (f1 xor 0x7b) + ((f1 and 0x7b) shl 1)
        stateA = i % 128

        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {

        @JvmField
        var stateA = 0

        @JvmField
        var stateB = 1

        @JvmField
        var counter = 0

        @JvmField
        var cachedCpuTime = 0

        @JvmStatic
        fun sampleCpuTime(): Int {
            if (counter++ % 9_646_843 == 0) {
                cachedCpuTime = Process.getElapsedCpuTime().toInt()
            }
            return cachedCpuTime
        }
    }
}
