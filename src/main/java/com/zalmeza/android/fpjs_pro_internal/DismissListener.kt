/*
 * Turns a collection Result into a SignalResult tagged with this object's label.
 */
package com.zalmeza.android.fpjs_pro_internal

object DismissListener {

    @JvmField
    val label: String = StringTable.dismissListenerLabel.entry.resolve()

    @JvmStatic
    fun invoke(result: Result): SignalResult {
        return when (result) {
            is Success<*> -> {
                // A success must carry a CodedValue, or the cast throws; its mapped code becomes
                // the collected value.
                CollectedValues(
                    CodedValueMapper.toCode(result.value as CodedValue),
                    label
                )
            }
            is Failure -> {
                // A failure keeps no detail from the result and always reports the general failure
                // code.
                EmptyComponent(
                    label,
                    null,
                    ErrorCode.Failure.General
                )
            }
        }
    }
}
