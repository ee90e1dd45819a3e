/*
 * Converts a boolean check result into a component result under a fixed tag. A success carries the
 * boolean as the collected value, while a failure becomes an empty component whose error status
 * mirrors the failure kind.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ResultMapper6 {

    @JvmField
    val tag: String = fQ24217.k3.e.vD14832N6715()

    @JvmStatic
    fun mapResult(a1: Result2<*, *>): ComponentResult {
        val b2 = tag

        return when (a1) {
            is Success -> {
                val value = a1.value as Boolean

                CollectedValues(
                    value = value,
                    tag = b2
                )
            }

            is Failure -> {
                val error = a1.error as CachedUptimeClock
                // Network failures map to the network status and common failures to the common
                // status; this when has no else branch, so it must cover every failure kind.
                val errorStatus = when (error) {
                    CachedUptimeClock.NetworkError -> {
                        ReadErrors.ErrorStatus.NetworkError
                    }

                    CachedUptimeClock.CommonError -> {
                        ReadErrors.ErrorStatus.CommonError
                    }
                }

                EmptyComponent(
                    tag = b2,
                    collectionException = null,
                    errorStatus = errorStatus
                )
            }
        }
    }
}
