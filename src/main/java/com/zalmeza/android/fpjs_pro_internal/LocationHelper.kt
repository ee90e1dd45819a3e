/*
 * Wraps a LocationManager and a Geocoder to list location providers, to check whether GPS or
 * network location is switched on, and to turn coordinates into country codes. The companion's
 * dispatch derives a branch number from its key arguments and runs one of several location
 * operations on args. Most branches read args[0] as a LocationHelper; the branch that reports
 * geocoder presence reads no args. The task branches run a task against a fresh
 * ProbingCoroutineScope and return the scope's result cast to Location?. The companion counters
 * flowCounter and flowMarker are shared by every instance and every dispatch call. Almost every
 * method here rewrites them, and several paths throw depending on whether a derived step value is
 * even or odd.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.WorkSource
import unnamed.Checks
import unnamed.GeneralUtils
import unnamed.LocationClientFactory
import unnamed.LocationPriority
import unnamed.LocationRequestConfig

class LocationHelper(
    val context: Context,
    private val locationManager: LocationManager,
    private val geocoder: Geocoder
) {

    /**
     * Builds a new ArrayList from the manager's provider list, so callers can search or change the
     * result without touching the manager's own list.
     */
    fun getAllProviders(): ArrayList<String> {
        flowMarker = (flowCounter + 65) % 128
        val providers = ArrayList(locationManager.allProviders)
        val counter = flowCounter
        val step = ((counter or 0x15) shl 1) - (counter xor 0x15)
        flowMarker = step % 128
        if (step % 2 == 0) {
            4 / 0
        }
        return providers
    }

    /**
     * Reverse-geocodes the point and gathers each address's country code in the geocoder's order.
     * Null addresses and null codes are skipped, and duplicates are kept, so codes "DE", null,
     * "DE" give ["DE", "DE"]. maxResults is passed straight to the geocoder. The !! turns a null
     * list from getFromLocation into a NullPointerException rather than an empty result.
     */
    fun getCountryCodes(latitude: Double, longitude: Double, maxResults: Int): ArrayList<String> {
        val addresses: List<Address?> = geocoder.getFromLocation(latitude, longitude, maxResults)!!
        val countryCodes = ArrayList<String>()
        val iterator = addresses.iterator()
        while (iterator.hasNext()) {
            val marker = flowMarker
            val step = (marker xor 0x6b) + ((marker and 0x6b) shl 1)
            flowCounter = step % 128
            if (step % 2 != 0) {
                iterator.next()
                throw NullPointerException()
            }
            val address = iterator.next()
            val countryCode: String?
            if (address != null) {
                countryCode = address.countryCode
            } else {
                val counter = flowCounter
                flowMarker = ((counter xor 0x3f) + ((counter and 0x3f) shl 1)) % 128
                countryCode = null
            }
            if (countryCode != null) {
                val counter = flowCounter
                val addStep = (counter xor 0x6d) + ((counter and 0x6d) shl 1)
                flowMarker = addStep % 128
                if (addStep % 2 == 0) {
                    countryCodes.add(countryCode)
                    throw NullPointerException()
                }
                countryCodes.add(countryCode)
                continue
            }
            flowCounter = (flowMarker + 83) % 128
        }
        val exitCounter = flowCounter
        flowMarker = ((exitCounter xor 0x45) + ((exitCounter and 0x45) shl 1)) % 128
        return countryCodes
    }

    /**
     * Returns true as soon as the GPS provider is enabled and otherwise falls back to the network
     * provider. It returns false only when both are disabled. The passive provider is never
     * checked.
     */
    fun isAnyProviderEnabled(): Boolean {
        val marker = flowMarker
        val step = ((marker or 0x3f) shl 1) - (marker xor 0x3f)
        flowCounter = step % 128
        if (step % 2 != 0) {
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            26 / 0
            if (gpsEnabled) {
                return true
            }
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true
        }
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            flowMarker = (flowCounter + 13) % 128
            return false
        }
        return true
    }

    companion object {
        // Opaque counters mixed into the control flow
        @JvmField
        var flowCounter: Int = 0
        @JvmField
        var flowMarker: Int = 1

        /**
         * Fixed order of preference for the newer-SDK path of branch 5. The first name here that
         * also appears in getAllProviders is chosen, so GPS wins over network, and network wins
         * over passive.
         */
        @JvmField
        val providerNames = listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
        )

        // Derives the requested operation from the key arguments and runs it on args
        @JvmStatic
        fun dispatch(
            noiseFirst: Int,
            noiseSecond: Int,
            key: Int,
            noiseThird: Int,
            noiseFourth: Int,
            args: Array<Any?>,
            keyComplement: Int
        ): Any? {
            // These bitwise terms combine key, keyComplement and noiseFirst. They feed the linear
            // expressions passed to resolveBranch together with mixed, and the branch number taken
            // below comes from resolveBranch.
            val notComplement = keyComplement.inv()
            val notFirst = noiseFirst.inv()
            val termAnd = (notComplement or notFirst).inv()
            val termOr = key or termAnd
            val notKey = key.inv()
            val termMixed = termAnd or (notKey or keyComplement).inv()
            val termParity = (noiseFirst or (notComplement or key)).inv() or (notKey or notComplement or notFirst).inv()
            val mixed = GeneralUtils.mixKey(noiseFourth, 68302741, -619979367 * noiseThird + (keyComplement + key + noiseSecond))
            val branch = GeneralUtils.resolveBranch(
                mixed,
                -118947840,
                -1175232947 * noiseFourth + (-1380774991 * noiseThird + (-96141863 * noiseSecond +
                        (termParity * 821 + (termMixed * -821 + (termOr * 1642 + (key * -96142684 +
                        (keyComplement * -96142684 - 56799437))))))),
                -1369505792,
                428933120 * mixed + (-1821507584 * noiseFourth + (1615200256 * noiseThird + (-231342080 * noiseSecond +
                        (-792646979 * termParity + (792646979 * termMixed + (-1585293958 * termOr +
                        (561304900 * key + (keyComplement * 561304900 + 382271488))))))))
            )
            return when (branch) {
                // Returns the helper's Android Context unchanged.
                1 -> {
                    val helper = args[0] as LocationHelper
                    val step = flowCounter + 9
                    flowMarker = step % 128
                    val helperContext = helper.context
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    helperContext
                }
                // Creates a location client for the helper's context and runs LocationUpdateTask
                // against it in a new scope. A null result from the scope passes through as a null
                // Location.
                2 -> {
                    val client = LocationClientFactory.create((args[0] as LocationHelper).context)
                    val task = LocationUpdateTask(client = client)
                    val scope = ProbingCoroutineScope()
                    task.invoke(scope)
                    val location = scope.getResult() as Location?
                    val step = flowCounter + 63
                    flowMarker = step % 128
                    if (step % 2 == 0) {
                        6 / 0
                    }
                    location
                }
                // Reports whether Geocoder.isPresent() finds a geocoding backend on the device.
                // This branch ignores args entirely.
                3 -> {
                    val marker = flowMarker
                    flowCounter = ((marker and 0x5b) + (marker or 0x5b)) % 128
                    val present = Geocoder.isPresent()
                    flowCounter = (flowMarker + 105) % 128
                    present
                }
                // args[1] may be any Number and is converted to Long, so an Int or a Long duration
                // both work.
                4 -> {
                    val helper = args[0] as LocationHelper
                    val durationMillis = (args[1] as Number).toLong()
                    val client = LocationClientFactory.create(helper.context)
                    LocationPriority.validate(100)
                    // The check gets false for a duration of zero or less, and it runs before any
                    // request config is built.
                    Checks.checkArgument("durationMillis must be greater than 0", durationMillis > 0L)
                    // The only caller-supplied value in this config is durationMillis; every other
                    // argument is fixed.
                    val config = LocationRequestConfig(10000L, 0, 100, durationMillis, false, 0, WorkSource(null), null)
                    val task = LocationFetchTask(client = client, config = config)
                    val scope = ProbingCoroutineScope()
                    task.invoke(scope)
                    val location = scope.getResult() as Location?
                    val counter = flowCounter
                    flowMarker = (((counter or 0x7d) shl 1) - (counter xor 0x7d)) % 128
                    location
                }
                // Splits on SDK level. The newer path picks the first available provider in
                // providerNames and asks for that provider's location through a nested dispatch
                // call. The older path only starts LocationProviderTask when GPS or network is
                // enabled.
                5 -> {
                    val helper = args[0] as LocationHelper
                    val marker = flowMarker
                    val step = (marker xor 0x4f) + ((marker and 0x4f) shl 1)
                    flowCounter = step % 128
                    val parity = step % 2
                    val sdkInt = Build.VERSION.SDK_INT
                    if (if (parity != 0) sdkInt >= 73 else sdkInt >= 30) {
                        flowCounter = (flowMarker + 79) % 128
                        val counter = flowCounter
                        flowMarker = (((counter or 0x29) shl 1) - (counter xor 0x29)) % 128
                        val available = helper.getAllProviders()
                        val iterator = providerNames.iterator()
                        val loopMarker = flowMarker
                        flowCounter = ((loopMarker xor 0x1d) + ((loopMarker and 0x1d) shl 1)) % 128
                        var providerName: String? = null
                        // Stops at the first candidate present in available. If none matches,
                        // providerName stays null and this path yields a null location without a
                        // nested call.
                        while (iterator.hasNext()) {
                            flowCounter = (flowMarker + 33) % 128
                            val candidate = iterator.next()
                            if (!available.contains(candidate)) {
                                continue
                            }
                            val found = flowCounter + 43
                            flowMarker = found % 128
                            if (found % 2 == 0) {
                                throw NullPointerException()
                            }
                            providerName = candidate
                            break
                        }
                        var location: Location? = null
                        if (providerName != null) {
                            flowMarker = (flowCounter + 29) % 128
                            // Re-enters dispatch with (helper, providerName), the same
                            // (LocationHelper, String) pair that the final else branch reads from
                            // args.
                            location = dispatch(
                                OpaqueValues.next(),
                                OpaqueValues.next(),
                                -747311471,
                                OpaqueValues.next(),
                                OpaqueValues.next(),
                                arrayOf<Any?>(helper, providerName),
                                747311471
                            ) as Location?
                        } else {
                            val missMarker = flowMarker
                            flowCounter = (((missMarker or 0x4b) shl 1) - (missMarker xor 0x4b)) % 128
                        }
                        val endMarker = flowMarker
                        flowCounter = ((endMarker xor 0x23) + ((endMarker and 0x23) shl 1)) % 128
                        location
                    } else {
                        val counter = flowCounter
                        val check = ((counter or 0x2f) shl 1) - (counter xor 0x2f)
                        flowMarker = check % 128
                        if (check % 2 == 0) {
                            helper.isAnyProviderEnabled()
                            throw NullPointerException()
                        }
                        val location: Location?
                        if (!helper.isAnyProviderEnabled()) {
                            val skip = flowMarker + 117
                            flowCounter = skip % 128
                            if (skip % 2 != 0) {
                                43 / 0
                            }
                            location = null
                        } else {
                            val task = LocationProviderTask(helper)
                            val scope = ProbingCoroutineScope()
                            task.invoke(scope)
                            location = scope.getResult() as Location?
                            val doneMarker = flowMarker
                            flowCounter = ((doneMarker xor 0x51) + ((doneMarker and 0x51) shl 1)) % 128
                        }
                        val exit = flowMarker + 85
                        flowCounter = exit % 128
                        if (exit % 2 != 0) {
                            throw NullPointerException()
                        }
                        location
                    }
                }
                else -> {
                    // Reads args as (LocationHelper, provider name).
                    val helper = args[0] as LocationHelper
                    val providerName = args[1] as String
                    val step = flowCounter + 113
                    flowMarker = step % 128
                    if (step % 2 == 0) {
                        helper.locationManager.isLocationEnabled
                        throw NullPointerException()
                    }
                    // Returns null at once when the device's location setting is off, so
                    // GetLastLocationTask only runs while location is enabled.
                    if (!helper.locationManager.isLocationEnabled) {
                        return null
                    }
                    val task = GetLastLocationTask(helper, providerName)
                    val scope = ProbingCoroutineScope()
                    task.invoke(scope)
                    val location = scope.getResult() as Location?
                    flowMarker = (flowCounter + 5) % 128
                    location
                }
            }
        }
    }
}
