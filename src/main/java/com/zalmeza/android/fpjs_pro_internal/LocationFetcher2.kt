package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

/**
 * Reads the last known location through the owner ([LocationDataSource]) and turns it into
 * a [CellSnapshot].
 */
internal class LocationFetcher2(
    private val owner: LocationDataSource,
    private val priority: Int,
) : ((SafeWithTimeoutProContext) -> CellSnapshot?) by ({ context ->
    val lastKnownLocation: Location? = LocationReader.lastKnownLocation(owner.locationManager())
    /**
     * The timeout is checked after the location read and before the location is turned into a
     * snapshot.
     */
    SafeWithTimeoutProContext.checkTimeout()
    /**
     * The location may be null; it is passed on unchanged along with the given priority.
     */
    owner.checkedGeoLocation(lastKnownLocation, fQ24217.j4.e.vD14832N6715(), priority)
})
