/*
 * Maps a boolean probe outcome to a labelled result and tells network-type failures apart from
 * other errors.
 */
package com.zalmeza.android.fpjs_pro_internal

object ResultMapper {
    val value: String

    init {
        val decryptor = ClientInfo.booleanResult

        value = decryptor.label.resolve()

    }

    fun mapOutcome(outcome: ProbeResult<*, *>): ResultBase<*> {
        return when (outcome) {
            is ProbeSuccess -> {
                (outcome.value as Boolean?).let { flag ->
                    flag?.let {
                        CollectedValues(it, value)
                    }
                } ?: ErrorResult(
                    value,
                    null,
                    ResultStatus.ErrorStatus.CommonError.instance
                )
            }
            is ProbeFailure -> {
                ErrorResult(
                    value, null, when (val error = outcome.error as Throwable) {
                        is Hasher -> {
                            ResultStatus.ErrorStatus.NetworkError.instance
                        }
                        else -> {
                            if (error.cause is Hasher) {
                                ResultStatus.ErrorStatus.NetworkError.instance
                            } else {
                                ResultStatus.ErrorStatus.CommonError.instance
                            }
                        }
                    }
                )
            }
        }
    }

}
