/*
 * Maps a probe result to a float-valued option under one fixed decoded label, or to a
 * default-group error option on failure.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object SubmitCallback {

    private val label: String = StringTable.FLOAT_OPTION_NAME.value.decode()

    fun <T> mapToResult(result: ProbeResult<T, *>): Option? {
        // Any Number converts, e.g. Long 7 becomes 7.0f, and large Longs lose precision as Float.
        return when (result) {
            is ProbeSuccess -> ValueOption((result.value as Number).toFloat(), label)
            is ProbeFailure -> ErrorOption(label, null, OptionError.Group.Default)
        }
    }
}
