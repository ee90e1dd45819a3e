/*
 * Maps a Result2 of string values to a ComponentResult carrying a tag decoded once from
 * StringTable.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ResultFactory {
    private val fingerprintTag = StringTable.resultTag.encoded.decode()

    fun toResult(result: Result2<Map<String, String>>): ComponentResult {
        return when (result) {
            is Result2.Success -> {
                CollectedValues(values = result.value, tag = fingerprintTag)
            }
            is Result2.Failure -> {
                // The failure's cause is dropped, and every failure becomes an empty component
                // with CommonError.
                EmptyComponent(fingerprintTag, null, ErrorStatus.CommonError)
            }
        }
    }
}
