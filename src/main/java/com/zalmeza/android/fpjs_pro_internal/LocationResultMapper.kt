/*
 * Turns a location probe result into a Signal carrying this mapper's tag. A successful probe with
 * permission, at least one active provider and a known location yields a ValueSignal whose map
 * holds the coordinates and the other details built by LocationDetails. Every other successful
 * probe yields an ErrorSignal whose reason reflects whether permission, active providers or the
 * location itself is missing. A failed probe always yields Failed with no data.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

object LocationResultMapper {

    val tag: String = StringTable.locationMapperTag.encoded.decode()

    fun toResult(a: ProbeResult<LocationState>): Signal = when (a) {
        is ProbeSuccess -> run {
            val data = a.value
            val geoLocation: Location? = data.location
            val hasAccess = data.hasPermission()
            val providers = data.providers
            val time = data.time
            val timestamps = data.timestamps
            // Whether location services count as on depends on activeProviders, not on the full
            // providers list.
            val hasGeoservices = data.activeProviders().isNotEmpty()

            if (hasAccess && hasGeoservices) {
                checkLocationSupport()
                checkLocationSupport()
                if (geoLocation != null) {
                    // LocationDetails combines the location with the provider list, time and
                    // timestamps into the fields placed in the map below.
                    val parts = LocationDetails.create(geoLocation, providers, time, timestamps)
                    // return@run leaves the run block with this value, so the error cases below
                    // are only reached when no location was reported.
                    return@run ValueSignal(
                        data = mapOf(
                            StringTable.coordinatesKey.encoded.decode() to "${parts.latitude},${parts.longitude}",
                            StringTable.altitudeKey.encoded.decode() to parts.altitude,
                            StringTable.accuracyKey.encoded.decode() to parts.accuracy,
                            StringTable.speedKey.encoded.decode() to parts.speed,
                            StringTable.mockKey.encoded.decode() to parts.isMock,
                            StringTable.providerKey.encoded.decode() to parts.provider,
                            StringTable.timeKey.encoded.decode() to parts.time,
                            StringTable.satelliteCountKey.encoded.decode() to parts.satelliteCount,
                            StringTable.ageKey.encoded.decode() to parts.age,
                            StringTable.timestampsFirstKey.encoded.decode() to parts.timestamps.first,
                            StringTable.timestampsSecondKey.encoded.decode() to parts.timestamps.second,
                        ),
                        tag = tag,
                    )
                }
            }

            when {
                // No location, but permission and providers are present, so the error still
                // carries the provider code, time and timestamps from LocationSummary.
                hasAccess && hasGeoservices && geoLocation == null -> {
                    ErrorSignal(
                        tag = tag,
                        data = LocationSummary(
                            providerCode(providers),
                            time,
                            timestamps,
                        ).toMap(),
                        errorInfo = SignalError.Reason.Unavailable,
                    )
                }
                // Only permission is missing; when providers are missing too, the else branch
                // applies instead.
                !hasAccess && hasGeoservices -> {
                    ErrorSignal(
                        tag = tag,
                        data = null,
                        errorInfo = SignalError.Reason.NotPermitted,
                    )
                }
                hasAccess && !hasGeoservices -> {
                    ErrorSignal(
                        tag = tag,
                        data = null,
                        errorInfo = SignalError.Reason.Disabled,
                    )
                }
                else -> {
                    // Only reached when both permission and active providers are missing, because
                    // the other combinations are matched above or returned earlier.
                    ErrorSignal(
                        tag = tag,
                        data = null,
                        errorInfo = SignalError.Reason.Failed,
                    )
                }
            }
        }
        is ProbeError -> ErrorSignal(
            tag = tag,
            data = null,
            errorInfo = SignalError.Reason.Failed,
        )
    }

}
