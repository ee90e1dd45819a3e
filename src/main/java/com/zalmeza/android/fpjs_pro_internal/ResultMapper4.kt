/*
 * Maps an integer probe result to a Signal. Success carries the value, while an error is
 * classified by the exception type of the error or its direct cause.
 */
package com.zalmeza.android.fpjs_pro_internal

object ResultMapper4 {

    val tag: String = StringTable.resultMapperTag.encoded.decode()

    fun toResult(a: ProbeResult<Int>): Signal = when (a) {
        is ProbeSuccess -> ValueSignal(
            data = a.value,
            tag = tag,
        )
        is ProbeError -> {
            val error = a.error
            // Only the error and its immediate cause are checked; deeper causes are ignored.
            val disabledException = error as? DisabledException ?: error.cause as? DisabledException
            val unavailableException = error as? UnavailableException ?: error.cause as? UnavailableException

            // NotPermitted takes priority, e.g. a DisabledException caused by a
            // NotPermittedException gives NotPermitted, not Disabled.
            val errorInfo = if (error is NotPermittedException || error.cause is NotPermittedException) {
                SignalError.Reason.NotPermitted
            } else {
                when {
                    disabledException != null -> SignalError.Reason.Disabled
                    unavailableException != null -> SignalError.Reason.Unavailable
                    else -> SignalError.Reason.Failed
                }
            }
            ErrorSignal(
                tag = tag,
                data = null,
                errorInfo = errorInfo,
            )
        }
    }
}
