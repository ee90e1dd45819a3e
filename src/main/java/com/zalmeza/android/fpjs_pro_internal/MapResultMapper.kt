/*
 * Turns a probe outcome into a result named with a label that is resolved once, on first access.
 */
package com.zalmeza.android.fpjs_pro_internal

object MapResultMapper {
    val value: String

    init {
        val decryptor = ClientInfo.mapResult

        value = decryptor.label.resolve()

    }

    /**
     * A success becomes collected values with its value cast to a nullable map; any failure
     * becomes a common error with no payload, whatever its error was.
     */
    fun mapMapOutcome(outcome: ProbeResult<*, *>): ResultBase<*> {
        return when (outcome) {
            is ProbeSuccess -> {
                CollectedValues(
                    outcome.value as Map<String, Any?>?,
                    value
                )
            }
            is ProbeFailure -> {
                ErrorResult(
                    value,
                    null,
                    ResultStatus.ErrorStatus.CommonError.instance
                )
            }
        }
    }

}
