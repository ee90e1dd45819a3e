package com.zalmeza.android.fpjs_pro_internal

internal object ResultMapper2 {

    val label = fQ24217.p5.e.vD14832N6715()

    /**
     * Both branches carry the same label; a failure keeps its error inside CommonError.
     */
    fun toResult(field: Result2<Int?>): SignalOutcome<Int?> = when (field) {
        is Result2.Success -> SignalSuccess(field.value, label)
        is Result2.Failure -> ErrorResult(
            label,
            errorStatus = ResultStatus.ErrorStatus.CommonError(field.error)
        )
    }
}
