/*
 * Passes each location, null included, to the holder cast to a LocationReceiver.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

class LocationForwarder(private val listener: CallbackHolder) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        (listener as LocationReceiver).onLocation(location)
    }
}
