/*
 * Wraps a string probe value as a result named with a label resolved once, on first access.
 */
package com.zalmeza.android.fpjs_pro_internal

object StringResultFactory {

    val value: String

    init {
        val decryptor = ClientInfo.stringResult

        value = decryptor.label.resolve()

    }

    fun createResult(result: String?): ResultBase<*> {
        val name: String = value
        // Null or empty input yields a common error without a payload; any other input becomes
        // collected values named with the label.
        return if (result.isNullOrEmpty()) ErrorResult(
            name,
            null,
            ResultStatus.ErrorStatus.CommonError.instance
        )
        else CollectedValues(result, name)
    }
}
