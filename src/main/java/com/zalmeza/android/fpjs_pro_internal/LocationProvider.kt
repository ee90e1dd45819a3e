/*
 * Gathers the last known location fix time for each location provider and turns each one into a
 * NamedTimestamp. Every LocationManager or Location call is wrapped in runSafely.
 * SafeResults.getOrDefault then unwraps the result, falling back to an empty provider list, a null
 * location or a 0 timestamp. Null locations and those rejected by LocationUtils.isUsable are
 * dropped. Each kept location is labelled with its provider name, or with a string-table name for
 * the passive-provider lookup.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1

/**
 * Lint's location-permission check is silenced for the getLastKnownLocation calls, and this class
 * performs no permission check itself.
 */
@SuppressLint("MissingPermission")
class LocationProvider(private val context: Context, private val locationManager: LocationManager) {

    companion object {

        // Runs the block through the shared safe-call helper, which is looked up reflectively and cached;
        // the underlying cause of a failed invocation is rethrown.
        private fun runSafely(block: Function1<Any?, Any?>): SafeResult {
            try {
                // The argument order matches, one for one, the parameter types handed to resolve,
                // with the block in fourth place.
                val args = arrayOf<Any?>(0L, false, false, block, 7, null)
                // The cached method is reused when present; otherwise it is resolved from these
                // fixed keys.
                val method = ReflectionCache.cached(1664389433)
                    ?: ReflectionCache.resolve(
                        787,
                        52,
                        52278.toChar(),
                        615938499,
                        "D8871",
                        arrayOf<Class<*>>(
                            Long::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!,
                            Function1::class.java,
                            Int::class.javaPrimitiveType!!,
                            Any::class.java
                        )
                    )
                // The null receiver means the method is invoked as a static.
                return (method as Method).invoke(null, *args) as SafeResult
            } catch (e: Throwable) {
                // Reflection wraps the callee's exception in InvocationTargetException, so the
                // cause is rethrown, or e itself if there is none.
                throw e.cause ?: e
            }
        }

        private fun timestampOf(location: Location): Long {
            // A failed read yields 0, so a timestamp of 0 cannot be told apart from a failure.
            return (SafeResults.getOrDefault(runSafely { location.time }, 0L) as Number).toLong()
        }

        private fun toNamedTimestamp(location: Location?, name: String): NamedTimestamp? {
            if (location != null && LocationUtils.isUsable(location)) {
                return NamedTimestamp(name, timestampOf(location))
            }
            return null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun collectLocations(): ArrayList<NamedTimestamp> {
        // allProviders also lists disabled providers, which usually yield no fix and are then
        // skipped.
        val providers = SafeResults.getOrDefault(
            runSafely { locationManager.allProviders },
            emptyList<String>()
        ) as List<String>
        val list = ArrayList<NamedTimestamp>()
        // The result keeps the provider order, and it may be empty if no provider has a usable
        // fix.
        for (provider in providers) {
            val location = SafeResults.getOrDefault(
                runSafely { locationManager.getLastKnownLocation(provider) },
                null
            ) as Location?
            val namedTimestamp = toNamedTimestamp(location, provider)
            if (namedTimestamp != null) {
                list.add(namedTimestamp)
            }
        }
        return list
    }

    fun getLastLocation(): NamedTimestamp? {
        // The passive provider reports fixes already obtained by other requesters without starting
        // a new one.
        val location = SafeResults.getOrDefault(
            runSafely { locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) },
            null
        ) as Location?
        return toNamedTimestamp(location, StringTable.currentLocationName.encoded.decode())
    }
}
