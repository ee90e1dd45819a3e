/*
 * Converts an Int probe result into a signal component under one label: the value on success, or
 * an EmptyComponent with CommonError on failure.
 */
package com.zalmeza.android.fpjs_pro_internal

object ResultMapperPrimary {

    @JvmField
    val label: String = StringTable.PrimarySignalKey.value()

    @JvmStatic
    fun toErrorResult(result: ProbeResult<Int>): SignalComponent {
        return when (result) {
            is ProbeSuccess -> {
                CollectedValues(
                    value = result.value.toInt(),
                    key = label
                )
            }

            is ProbeFailure -> {
                // The failure's error is dropped here.
                EmptyComponent(label, null, ReadErrors.ErrorStatus.CommonError)
            }
        }
    }
}
