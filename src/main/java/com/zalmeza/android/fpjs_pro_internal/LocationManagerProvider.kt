/*
 * Looks up the system location service on each call and ignores the timeout context; a failed cast
 * returns null instead of throwing.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.LocationManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class LocationManagerProvider(
    private val appContext: Context
) : Function1<SafeWithTimeoutProContext, LocationManager?> {

    override fun invoke(context: SafeWithTimeoutProContext): LocationManager? =
        appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
}
