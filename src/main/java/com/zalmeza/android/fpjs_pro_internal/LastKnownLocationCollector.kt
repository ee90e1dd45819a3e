/*
 * For each provider reported by the owner's location source, fetches the last known location and
 * passes it through a reflectively resolved method. It then turns the location into a CellSnapshot
 * with the given precision and appends it to the caller's collected list. That list is shared with
 * the caller and only grows, and null snapshots are skipped. The timeout check runs before each
 * lookup and again before the snapshot is stored. The companion counters, and LocationSource's,
 * advance on each step, and their parity chooses between the normal path and one that throws
 * NullPointerException.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.lang.reflect.Method

internal class LastKnownLocationCollector(
    val owner: LocationSignalCollector,
    val precision: Int,
    val collected: ArrayList<CellSnapshot>
) : Function1<SafeWithTimeoutProContext, Unit> {

    fun collectLocations(context: SafeWithTimeoutProContext) {

        val h = stateB
        // Equals stateB + 75. With stateB 1 this is 76, which is even, so the loop runs.
        val i = (h xor 0x4b) + ((h and 0x4b) shl 1)
        stateA = i % 128

        if (i % 2 != 0) {

            LocationSignalCollector.locationSource(owner).providers().iterator()

            throw NullPointerException()
        }

        for (provider in LocationSignalCollector.locationSource(owner).providers().iterator()) {

            stateB = (stateA + 109) % 128

            SafeWithTimeoutProContext.checkTimeout()

            // Failures of getLastKnownLocation, such as a missing permission, are captured here
            // instead of ending the loop over providers.
            val lastKnown = Result.runCatching {

                val source = LocationSignalCollector.locationSource(owner)
                val g = LocationSource.stateB
                val i3 = (g and 0x77) + (g or 0x77)
                LocationSource.stateA = i3 % 128

                val locationManager = source.locationManager
                if (i3 % 2 != 0) {

                    locationManager.getLastKnownLocation(provider)

                    throw NullPointerException()
                }

                locationManager.getLastKnownLocation(provider)
            }

            if (lastKnown.isSuccess) {
                val g = stateA
                stateB = (((g or 0x23) shl 1) - (g xor 0x23)) % 128
            }

            val lastKnownResult = lastKnown.toResult2()

            // Looked up reflectively and cached by id.
            val resolved = try {
                // The method is resolved once and reused through MethodCache. Errors from the
                // reflective call are rethrown as their cause, so callers see the underlying
                // exception.
                val method = MethodCache.lookup(-823294480) ?: MethodCache.resolve(
                    1148 - Gravity.getAbsoluteGravity(0, 0),
                    51 - TextUtils.indexOf("", '0'),
                    (28075 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                    -1989186294,
                    "setPivotYN16904",
                    arrayOf<Class<*>>(Result2::class.java)
                )
                @Suppress("UNCHECKED_CAST")
                (method as Method).invoke(null, lastKnownResult) as Result2<Location?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // getOrDefault turns a failed result into a null location, which is still passed to
            // createSnapshot along with the provider name.
            val locationSnapshot = LocationSignalCollector.createSnapshot(
                owner, ContextBinder.getOrDefault(resolved, null), provider, precision
            )

            SafeWithTimeoutProContext.checkTimeout()

            if (locationSnapshot != null) {

                stateB = (stateA + 9) % 128

                this.collected.add(locationSnapshot)

                stateB = (stateA + 119) % 128
            }
        }
    }

    override fun invoke(context: SafeWithTimeoutProContext) {

        val h = stateB
        stateA = ((h xor 0x61) + ((h and 0x61) shl 1)) % 128

        this.collectLocations(context)

        stateA = (stateB + 123) % 128
    }

    companion object {

        @JvmField
        var stateA = 0

        @JvmField
        var stateB = 1
    }
}
