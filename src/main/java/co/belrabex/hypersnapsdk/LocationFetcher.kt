/*
 * Obtains a single device location from the fused location provider and reports it either as a
 * LocationFetchResult from a suspending call or through a plain callback. getCurrentLocation
 * checks permissions first, then tries the cached last location, and only then requests one fresh
 * high-accuracy fix bounded by a configurable timeout. fetchLocation runs that logic inside a
 * caller-supplied scope, which createScope can build and cancelScope can tear down. Error results
 * carry code 1 for missing permission, 2 for provider or library failure, and 3 for timeout.
 */
package co.belrabex.hypersnapsdk

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig
import co.belrabex.hypersnapsdk.utils.HVLogUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback as LocationCallbackBase
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

// Fetches the device's current location through the fused location provider, bridging its
// callback API to suspending calls with suspendCancellableCoroutine.
internal object LocationFetcher {

    /**
     * Because this is a fun interface, Java and Kotlin callers can pass a lambda; it receives null
     * whenever the fetch did not end in Success.
     */
    fun interface LocationCallback {
        fun onLocation(location: Location?)
    }

    /**
     * Returns the last known location if it is at most an hour old; otherwise requests a single
     * high-accuracy fix, giving up after the configured timeout.
     */
    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocation(context: Context): LocationFetchResult {
        HVLogUtils.d("LocationFetcher", "dbeb4a3f2963aba8b6f2eb74b28a6f40ac3a2fff2dae4639c26f2571bc6a54ee")

        // Permission: ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION.
        val hasFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Either permission alone is enough; only when both are missing does the method return
        // code 1, before any Play services call is made.
        if (!hasFine && !hasCoarse) {
            HVLogUtils.d("LocationFetcher", "b7028de21cd9dfe5b82a78bf8dc3ae4ecdcc3a0954b7ed3f98499258aa7e586a")
            return LocationFetchResult.Error(1, "Permission denied")
        }

        // NoClassDefFoundError is caught here so that a build without the Play services location
        // classes yields an Error with code 2 instead of crashing.
        try {
            val fused = LocationServices.getFusedLocationProviderClient(context)

            // Use the last known location if it is at most an hour old.
            val last = awaitLastLocation(fused)
            if (last != null) {
                val ageMs = System.currentTimeMillis() - last.time
                // A fix taken 40 minutes ago gives ageMs = 2,400,000, which is within the limit
                // and is returned at once; one taken 61 minutes ago gives 3,660,000 and falls
                // through to a fresh request.
                if (ageMs <= 3_600_000L) {
                    HVLogUtils.d(
                        "LocationFetcher",
                        "59a5453809e72bce5ca443f3047a9e543b45308655a7c12c9ebc0d04e125f6c3" + ageMs
                    )
                    // A location with no provider name is labelled "fused".
                    return LocationFetchResult.Success(last, last.provider ?: "fused")
                } else {
                    HVLogUtils.d(
                        "LocationFetcher",
                        "0536faeb8dc76b4d188e2b2e920285f7e4c1f7e4903f6cc9ed6065597f62db09" + ageMs +
                            "329b85c010bfe42d36581fbdf15f589644a22c4c45b8b1083029d4441bd5009b"
                    )
                }
            } else {
                HVLogUtils.d("LocationFetcher", "390b66cd80098219c1b76f241332e6b972ef496b944b13ac2fd41408576bedf1")
            }

            // An interval of 0 combined with setMaxUpdates(1) asks for exactly one update as soon
            // as one is available.
            val request = LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY,
                0L
            ).setMaxUpdates(1).build()
            val timeoutMs = SDKInternalConfig.getInstance().getLocationFetchTimeoutMs().toLong()
            HVLogUtils.d("LocationFetcher", "90f9279ac99daa532d3dd0910a6dfb092cc55582ad17269ba965310e2b7407b9" + timeoutMs)

            // On timeout, withTimeoutOrNull cancels the inner suspension, which runs the
            // invokeOnCancellation handler below, and then yields null instead of throwing.
            val result = withTimeoutOrNull(timeoutMs) {
                suspendCancellableCoroutine<LocationFetchResult> { cont ->
                    val callback = object : LocationCallbackBase() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            val location = locationResult.lastLocation
                            HVLogUtils.d("LocationFetcher", "ea463c42fcc8ca19db81b3eb69918ac6ed990fd52067ced556df8524b532624e")
                            // This guard stops a late delivery from resuming a continuation that
                            // has already completed or been cancelled, because a second resume
                            // would throw.
                            if (!cont.isActive) return
                            if (location != null) {
                                cont.resume(LocationFetchResult.Success(location, location.provider ?: "fused"))
                            } else {
                                HVLogUtils.w("LocationFetcher", "7d21aa2cb8fe447875a3fabc1847d94cda17492cc138ad45cdae8e01800d4cdc")
                                cont.resume(LocationFetchResult.Error(2, "No location in result"))
                            }
                        }
                    }

                    // The handler is registered before the request starts, so a timeout or an
                    // outer cancellation always unregisters the callback and ends further updates.
                    cont.invokeOnCancellation {
                        HVLogUtils.d("LocationFetcher", "2db2392543e8b5b7ca71ca2b8c01cd6605728a1bca43bc19ec6803874655af6a")
                        try {
                            fused.removeLocationUpdates(callback)
                        } catch (t: Throwable) {
                            // Best-effort removal of the location updates.
                        }
                    }

                    // Callbacks are delivered on the main looper, so this path needs that looper
                    // to be running.
                    fused.requestLocationUpdates(request, callback, Looper.getMainLooper())
                        .addOnFailureListener { e ->
                            HVLogUtils.e("LocationFetcher", "a33f34515876267e26bfc57fd111bf9356fc95481785437264571b4b6b24914f" + e.message)
                            // A failed request Task resolves the wait with code 2 and uses the
                            // exception message when there is one.
                            if (cont.isActive) {
                                cont.resume(LocationFetchResult.Error(2, e.message ?: "Fused failed"))
                            }
                        }
                }
            }

            // null can only come from the timeout, because every other path inside the block
            // resumes with a non-null result.
            if (result == null) {
                HVLogUtils.d(
                    "LocationFetcher",
                    "6266cfddbc208517b4fc87acb32eda51ea5e747805b469cbabc17134aeae4fda" + timeoutMs +
                        "f785c3ce1d580c8f22c1db8a14cf1268e44279ff5d461361dbbfaf19e8b11578"
                )
                return LocationFetchResult.Error(3, "Location fetch timed out")
            }
            return result
        } catch (e: NoClassDefFoundError) {
            HVLogUtils.e("LocationFetcher", "f33c502254a58dffc263829ff73edf93af4a3b16ecd574a7ff5b9de7ae6c8878")
            return LocationFetchResult.Error(2, "GMS location library not available")
        }
    }

    /**
     * Fetches the location in [scope] and passes it to [callback], or null if none was obtained.
     */
    @JvmStatic
    fun fetchLocation(
        context: Context,
        scope: CoroutineScope,
        callback: LocationCallback
    ) {
        scope.launch {
            val result = getCurrentLocation(context)
            // Any Error, whatever its code, is reduced to null, so the callback cannot tell a
            // denied permission from a timeout.
            callback.onLocation((result as? LocationFetchResult.Success)?.location)
        }
    }

    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        // The method returns false when the system service is missing or is not a LocationManager.
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return try {
            // The result is true if either the GPS or the network provider is enabled, and any
            // exception counts as disabled.
            lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (t: Throwable) {
            false
        }
    }

    /** Creates the coroutine scope for one-shot location usage. */
    @JvmStatic
    fun createScope(): CoroutineScope {
        // SupervisorJob keeps one failing child from cancelling its siblings, and Main means the
        // launched work and the callback run on the UI thread.
        return CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    /**
     * The Task resolves to null on failure or cancellation, and success may also deliver null when
     * nothing is cached; each of these sends getCurrentLocation on to a fresh request.
     */
    @SuppressLint("MissingPermission")
    private suspend fun awaitLastLocation(fused: FusedLocationProviderClient): Location? =
        suspendCancellableCoroutine { cont ->
            fused.getLastLocation()
                .addOnSuccessListener { location -> cont.resume(location) }
                .addOnFailureListener { cont.resume(null) }
                .addOnCanceledListener { cont.resume(null) }
        }

    /** Cancels an external scope's in-flight work. */
    @JvmStatic
    fun cancelScope(scope: CoroutineScope) {
        // Cancelling the scope also cancels any fetchLocation still suspended in it, so that
        // fetch's callback is never invoked.
        scope.cancel()
    }
}
