/*
 * Caches the string from ClientInfo.keyLabelC, computed once when the object is first used.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ConstantsHolderC {
    val value: String = ClientInfo.keyLabelC.encoded.value()
}
