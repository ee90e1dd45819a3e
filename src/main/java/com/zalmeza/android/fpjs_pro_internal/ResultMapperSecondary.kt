/*
 * Same mapping as ResultMapperPrimary but under its own label: success keeps the Int value, and
 * failure becomes an EmptyComponent marked CommonError.
 */
package com.zalmeza.android.fpjs_pro_internal

object ResultMapperSecondary {

    @JvmField
    val label: String = StringTable.SecondarySignalKey.value()

    @JvmStatic
    fun mapErrorResult(result: ProbeResult<Int>): SignalComponent {
        return when (result) {

            is ProbeSuccess -> {
                CollectedValues(
                    value = result.value.toInt(),
                    key = label
                )
            }

            is ProbeFailure -> {
                // The captured error is not carried into the component.
                EmptyComponent(label, null, ReadErrors.ErrorStatus.CommonError)
            }
        }
    }
}
