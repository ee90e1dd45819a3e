/*
 * Holds a tag decoded from StringTable on first access.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object Constants3 {
    val tag = StringTable.constantsTag.encoded.decode()
}
