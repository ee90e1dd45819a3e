/*
 * Asks the location client for the last known location and suspends until the pending result is
 * awaited. Both listeners share one PendingLocation through pendingRef, and run then awaits that
 * object's awaiter. Only the success listener receives locationRef, which is how a location
 * reaches the caller.
 */
package unnamed

import android.location.Location
import com.huawei.hms.location.FusedLocationProviderClient
import kotlin.jvm.internal.Ref

/** Requests the last known location and awaits the pending result. */
class LastLocationCoroutine(
    val locationClient: FusedLocationProviderClient,
    val locationRef: Ref.ObjectRef<Location>
) {
    suspend fun run() {
        val pendingRef = Ref.ObjectRef<PendingLocation>()
        // The PendingLocation must exist before the listeners are attached, because they and the
        // await below use this same instance.
        pendingRef.element = PendingLocation()
        locationClient.lastLocation
            .addOnSuccessListener(LocationSuccessListener(pendingRef, locationRef))
            .addOnFailureListener(LocationFailureListener(pendingRef))
        pendingRef.element.awaiter.await()
    }
}
