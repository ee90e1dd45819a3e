/*
 * Asks a location client for a location and reports the outcome to an awaiter. On success, the
 * result, which may be null, goes through LocationResultHandler to onLocation. On failure,
 * onLocation receives null, so a caller waiting on the awaiter gets a call in both of these cases.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener
import unnamed.Delimiter
import unnamed.LocationRequest
import unnamed.LocationServicesClient
import unnamed.TaskDispatcher2

internal class LocationFetchTask(
    private val locationClient: LocationServicesClient,
    private val request: LocationRequest
) : Function1<LocationAwaiter, Unit> {

    override fun invoke(awaiter: LocationAwaiter) {
        requestLocation(awaiter)
    }

    fun requestLocation(awaiter: LocationAwaiter) {
        // Call with method key 2415, dispatched through the request
        val call = Delimiter.builder()
            .apply {
                dispatcher = TaskDispatcher2(7, request, null)
                code = 2415
            }
            .build()
        // The listeners are attached to the task the client returns, so they still fire if that
        // task has already completed.
        locationClient.execute(0, call)
            .addOnSuccessListener(OnSuccessListener(LocationResultHandler(awaiter)))
            .addOnFailureListener { awaiter.onLocation(null) }
    }

    /**
     * Adapts a success callback's Location, possibly null, into an awaiter call so it can be
     * wrapped as an OnSuccessListener.
     */
    class LocationResultHandler(
        private val callback: LocationAwaiter
    ) : Function1<Location?, Unit> {

        override fun invoke(location: Location?) {
            callback.onLocation(location)
        }
    }
}
