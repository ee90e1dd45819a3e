/*
 * Exposes a single source name, read from the string table at class load.
 */
package com.zalmeza.android.fpjs_pro_internal

object Defaults {
    @JvmField
    val sourceName: String = StringTable.defaultSourceName.encoded.decode()
}
