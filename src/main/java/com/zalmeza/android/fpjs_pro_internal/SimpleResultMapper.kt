/*
 * Maps a CodedValue probe result to a Signal, storing the value's code on success and reporting
 * any error as Failed.
 */
package com.zalmeza.android.fpjs_pro_internal

object SimpleResultMapper {

    val tag: String = StringTable.simpleMapperTag.encoded.decode()

    fun toResult(a: ProbeResult<CodedValue>): Signal = when (a) {
        is ProbeSuccess -> {
            ValueSignal(
                data = a.value.toCode(),
                tag = tag,
            )
        }
        is ProbeError -> {
            ErrorSignal(
                tag = tag,
                data = null,
                errorInfo = SignalError.Reason.Failed
            )
        }
    }
}
