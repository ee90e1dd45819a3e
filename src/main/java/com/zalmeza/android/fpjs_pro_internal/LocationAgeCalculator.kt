/*
 * Computes how old a Location fix is, in milliseconds, by comparing it with the current elapsed
 * realtime clock.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.SystemClock
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LocationAgeCalculator(private val location: Location) :
    Lambda<Long>(1), Function1<SafeWithTimeoutProContext, Long> {
    override fun invoke(context: SafeWithTimeoutProContext): Long {
        return calculateAge(context)
    }

    // Age of the location fix in milliseconds
    fun calculateAge(context: SafeWithTimeoutProContext): Long {
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        // Both values count nanoseconds since boot, so wall-clock changes do not affect the
        // result. Example: (5_000_000_000 - 2_000_000_000) / 1_000_000 = 3000 ms, and the division
        // truncates any leftover fraction of a millisecond.
        return (elapsedRealtimeNanos - location.elapsedRealtimeNanos) / 1000000L
    }
}
