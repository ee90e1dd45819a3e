/*
 * Builds a new Geocoder on every call, always fixed to the US locale whatever the device setting
 * is; the timeout context is not used.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.Geocoder
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.util.Locale

internal class GeocoderProvider(
    private val appContext: Context
) : Function1<SafeWithTimeoutProContext, Geocoder> {

    override fun invoke(context: SafeWithTimeoutProContext): Geocoder =
        Geocoder(appContext, Locale.US)
}
