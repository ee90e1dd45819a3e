/*
 * Records whether ML Kit setup succeeded. The first initMLKit call sets both flags and reports any
 * failure to SDKInternalConfig, and the getters only read those flags, so both return false until
 * initMLKit runs.
 */
package co.belrabex.hypersnapsdk.utils

import android.content.Context
import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig
import unnamed.ee5
import unnamed.fe5
import unnamed.nv7

object HVMLKitManager {

    private var initialised = false
    private var available = false

    @JvmStatic
    fun initMLKit(context: Context) {
        if (initialised) return
        // This is set before the attempt, so later calls return at once and a failed setup is
        // never retried.
        initialised = true
        available = try {
            val googleApiAvailability = ee5.e.d(context, fe5.a)
            if (googleApiAvailability == 0) {
                // Initialise the ML Kit context once, guarded by its lock
                synchronized(nv7.b) {
                    if (nv7.c == null) {
                        nv7.d(context)
                    }
                }
                true
            }else{
                throw IllegalArgumentException("Google Play Services not available")
            }
        } catch (e: Throwable) {
            // A nonzero check result throws just above and lands here too, so it also leaves
            // available false.
            false
        }
        SDKInternalConfig.getInstance().setMLKitUnavailable(!available)
    }

    @JvmStatic
    fun isAvailable(): Boolean {
        return available
    }

    @JvmStatic
    fun isInitialised(): Boolean {
        return initialised
    }
}
