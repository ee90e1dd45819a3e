/*
 * Resolves and caches two labels on first access, one from the client config and one from the
 * string table.
 */
package com.zalmeza.android.fpjs_pro_internal

object ConfigHolder {
    val value: String

    init {
        val decryptor = ClientInfo.config

        value = decryptor.label.resolve()

    }

    @JvmField
    val label: String = StringTable.configHolderLabel.entry.resolve()
}
