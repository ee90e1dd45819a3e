/*
 * Maps collection results to outputs tagged with this object's label.
 */
package com.zalmeza.android.fpjs_pro_internal

object ResultMapper2 {

    @JvmField
    val label: String = StringTable.resultMapper2Label.entry.resolve()

    @JvmStatic
    fun invoke(result: Result): SignalResult {
        return when (result) {
            is Success<*> -> {
                CollectedValues(
                    result.value as Boolean,
                    label
                )
            }
            is Failure -> {
                // Any failure becomes the general failure code and keeps no detail.
                EmptyComponent(
                    label,
                    null,
                    ErrorCode.Failure.General
                )
            }
        }
    }

    /**
     * A success passes its value through, null included. A failure keeps its original error inside
     * a CommonError status.
     */
    fun toResult(field: Result2<Int?>): SignalOutcome<Int?> = when (field) {
        is Result2.Success -> SignalSuccess(field.value, label)
        is Result2.Failure -> ErrorResult(
            label,
            errorStatus = ResultStatus.ErrorStatus.CommonError(field.error)
        )
    }
}
