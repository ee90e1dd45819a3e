/*
 * Caches the string from ClientInfo.keyLabelB, computed once when the object is first used.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ConstantsHolderB {
    val value: String = ClientInfo.keyLabelB.encoded.value()
}
