/*
 * Maps an integer probe result to a Signal: the value on success, Failed with no data for any
 * error.
 */
package com.zalmeza.android.fpjs_pro_internal

object StatusMapper {

    val tag: String = StringTable.statusMapperTag.encoded.decode()

    fun toResult(a: ProbeResult<Int>): Signal {
        return when (a) {
            is ProbeSuccess -> ValueSignal(
                data = a.value,
                tag = tag,
            )
            is ProbeError -> ErrorSignal(
                tag = tag,
                data = null,
                errorInfo = SignalError.Reason.Failed,
            )
        }
    }
}
