/*
 * Converts probe results and generic results into result objects labelled with one of two strings.
 * It also keeps two counters, stateA and stateB, that convertResult updates on each call.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.CompatUtils

internal object ResultConverter {

    @JvmField
    val tag: String = fQ24217.re.e.vD14832N6715()

    @JvmField
    var stateA = 0

    @JvmField
    var stateB = 1

    /**
     * Read once at initialisation and shared by every result built by convertResult.
     */
    @JvmField
    val tagName: String = StringIds.ConverterId.instance.value()

    init {
        // 93 % 2 is 1, so this branch never throws.
        if (93 % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Success values are truncated to Int and labelled with tag. Every Error becomes a CommonError
     * result, and ProbeHooks.onError runs twice for each one.
     */
    fun convert(probeObtainedResult: ProbeResult<*>): Result2<*> {
        return when (probeObtainedResult) {
            is Success -> SuccessResult(
                (probeObtainedResult.value as Number).toInt(),
                tag
            )

            is Error -> {
                val result = ErrorResult(tag, null, ReadErrors.ErrorStatus.CommonError)
                ProbeHooks.onError()
                ProbeHooks.onError()
                result
            }
        }
    }

    @JvmStatic
    fun convertResult(source: Result2<*>): ConvertedResult? {

        val c = stateA
        // (c xor 0x65) + ((c and 0x65) shl 1) equals c + 101, so with stateA 0, stateB becomes
        // 101.
        stateB = ((c xor 0x65) + ((c and 0x65) shl 1)) % 128

        return when (source) {
            is Result0<*> -> {
                SignalSuccess(
                    (source.value as Number).toInt(),
                    tagName
                ).also {
                    val d1 = stateB
                    // This is stateB + 25: 101 + 25 = 126, giving stateA 126. Each step adds an
                    // odd number, so i keeps stateA's parity. Starting from 0, with only this
                    // method writing stateA, i stays even and the throw never happens.
                    val i = (d1 xor 0x19) + ((d1 and 0x19) shl 1)
                    stateA = i % 128

                    if (i % 2 != 0) {
                        throw NullPointerException()
                    }
                }
            }
            is ResultFailure<*> -> {
                val error = source.exception as Throwable

                ErrorResult(
                    tagName,
                    null,
                    ErrorReason.Kind.Generic.instance
                )
            }
            else -> {
                // Any other Result2 subtype yields null after the call to
                // CompatUtils.noWhenBranchMatched.
                CompatUtils.noWhenBranchMatched()
                null
            }
        }
    }
}
