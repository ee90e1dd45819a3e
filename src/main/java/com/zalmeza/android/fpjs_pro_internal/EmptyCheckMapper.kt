/*
 * Maps a list check to a signal outcome under one shared label: an empty list becomes a common
 * error, and any other list becomes a success.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object EmptyCheckMapper {

    val label = fQ24217.s2.e.vD14832N6715()

    fun toResult(field: NotEmptyCheckResult<List<String>>): SignalOutcome<List<String>?> =
        if (field.value.isEmpty()) {
            ErrorResult(label, errorStatus = ResultStatus.ErrorStatus.CommonError())
        } else {
            SignalSuccess(field.value, label)
        }
}
