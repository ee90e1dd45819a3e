/*
 * Caches the string from ClientInfo.keyLabelA, computed once when the object is first used.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ConstantsHolderA {
    val value: String = ClientInfo.keyLabelA.encoded.value()
}
