/*
 * Fetches the last known location from the holder's source within the given timeout, then runs the
 * caller context's timeout check before returning it.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class LastLocationProvider2(
    private val holder: LocationFetcher,
    private val timeoutMs: Long
) : (SafeWithTimeoutProContext) -> Location? {
    override fun invoke(context: SafeWithTimeoutProContext): Location? {
        val location = getLastLocation(holder.locationSource, timeoutMs)
        // Runs after the fetch, so the check covers the time spent inside getLastLocation.
        context.checkTimeout()
        return location
    }

}
