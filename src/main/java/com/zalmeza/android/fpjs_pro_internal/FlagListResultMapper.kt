/*
 * Turns a Result2 holding a list of FlagEntry into a SignalSuccess of name and enabled maps, or
 * any Err into an ErrorResult, both under one shared tag.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object FlagListResultMapper {

    val tag = ClientInfo.flagsTag.encoded.value()

    @Suppress("UNCHECKED_CAST")
    fun toPayload(outcome: Result2): SignalResult {
        return when (outcome) {
            is Ok<*> -> {
                // The cast is unchecked, so a list holding other types throws ClassCastException
                // only when map reads an element.
                val flags = (outcome.value as List<FlagEntry>).map { flag ->
                    mapOf(ClientInfo.keyFlagName.encoded.value() to flag.name, ClientInfo.keyFlagEnabled.encoded.value() to flag.enabled)
                }
                SignalSuccess(flags, tag)
            }
            is Err<*> -> {
                val throwable = outcome.value as Throwable
                // Every failure maps to the same result, with a null second argument and the
                // common error status.
                ErrorResult(tag, null, ResultStatus.ErrorStatus.CommonError.instance)
            }
        }
    }
}
