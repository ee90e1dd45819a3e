package com.zalmeza.android.fpjs_pro_internal

object ResultMapper2 {

    @JvmField
    val label: String = StringTable.resultMapper2Label.entry.resolve()

    @JvmStatic
    fun invoke(result: Result): SignalResult {
        // A Success whose value is not a Boolean throws ClassCastException. Every Failure becomes
        // a general-failure EmptyComponent.
        return when (result) {
            is Success<*> -> {
                CollectedValues(
                    result.value as Boolean,
                    label
                )
            }
            is Failure -> {
                EmptyComponent(
                    label,
                    null,
                    ErrorCode.Failure.General
                )
            }
        }
    }
}
