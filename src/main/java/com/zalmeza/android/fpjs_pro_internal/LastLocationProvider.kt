/*
 * Fetches the last known location synchronously: it gets a Context from LocationProvider.dispatch
 * for the wrapped provider, builds a location client from it, starts a LastLocationListener with
 * an AwaitingCallbackHolder and blocks in awaitResult until the callback reports.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.Location
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import unnamed.LocationClientFactory
import unnamed.LocationServicesClient

internal class LastLocationProvider(
    private val provider: LocationProvider
) : (SafeWithTimeoutProContext) -> Location? {

    override operator fun invoke(context: SafeWithTimeoutProContext): Location? {
        return getLastLocation(context)
    }

    private fun getLastLocation(context: SafeWithTimeoutProContext): Location? {
        val args = arrayOf<Any?>(provider)
        val firstKey = DeviceInfo.nextKey()
        val secondKey = DeviceInfo.nextKey()
        val client: LocationServicesClient = LocationClientFactory.create(
            LocationProvider.dispatch(
                173734971, DeviceInfo.nextKey(), secondKey, -173734970, DeviceInfo.nextKey(), args, firstKey
            ) as Context
        )
        val listener = LastLocationListener(client)
        val holder = AwaitingCallbackHolder()
        listener.invoke(holder)
        // A null result returns null; any result that is not a Location throws ClassCastException
        // here.
        return holder.awaitResult() as Location?
    }
}
