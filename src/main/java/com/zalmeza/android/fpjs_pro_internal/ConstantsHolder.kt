/*
 * Resolves the constants label once, on first access, and caches it.
 */
package com.zalmeza.android.fpjs_pro_internal

object ConstantsHolder {
    val value: String

    init {
        val decryptor = ClientInfo.constants

        value = decryptor.label.resolve()

    }
}
