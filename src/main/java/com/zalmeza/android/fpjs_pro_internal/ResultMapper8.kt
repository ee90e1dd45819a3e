/*
 * Turns a probe result into an integer-valued option under one fixed decoded label, or into a
 * default-group error option on failure.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ResultMapper8 {
    private val label: String = StringTable.INT_OPTION_NAME.value.decode()

    fun <T> mapResult(result: ProbeResult<T, *>): Option? {
        return when (result) {
            is ProbeSuccess -> ValueOption((result.value as Number).toInt(), label)
            is ProbeFailure -> ErrorOption(label, null, OptionError.Group.Default)
        }
    }
}
