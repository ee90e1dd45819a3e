/*
 * Maps a Result2 to a ProbeOutcome under this object's label: a value, cast to a list, becomes
 * CollectedValues, and a failure becomes EmptyComponent with a null second argument and an error
 * status.
 */
package com.zalmeza.android.fpjs_pro_internal

object ListResultMapper {
    @JvmField
    val label = StringTable.ListResultLabel.entry.value()

    @JvmStatic
    fun mapResult(result: Result2): ProbeOutcome = when (result) {
        is ValueResult -> CollectedValues(result.value as List<*>, label)
        is FailureResult -> {
            val error = result.error as Throwable
            EmptyComponent(
                label,
                null,
                when {
                    // Only the error and its direct cause are checked, so a deeper
                    // SdkStateException yields CommonError.
                    error is SdkStateException -> ReadErrors.ErrorStatus.NetworkError
                    error.cause is SdkStateException -> ReadErrors.ErrorStatus.NetworkError
                    else -> ReadErrors.ErrorStatus.CommonError
                }
            )
        }
    }
}
