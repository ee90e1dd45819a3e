/*
 * Wraps a nullable string probe value as a result named with a label resolved on first access.
 */
package com.zalmeza.android.fpjs_pro_internal

object NullableStringResultFactory {
    val value: String

    init {
        val decryptor = ClientInfo.nullableStringResult

        value = decryptor.label.resolve()

    }

    fun createResult(result: String?): ResultBase<*> {
        val name: String = value
        // Null and empty strings both become a common error; any other string, such as "abc",
        // becomes collected values carrying the label.
        return if (result.isNullOrEmpty()) ErrorResult(
            name,
            null,
            ResultStatus.ErrorStatus.CommonError.instance
        )
        else CollectedValues(result, name)
    }
}
