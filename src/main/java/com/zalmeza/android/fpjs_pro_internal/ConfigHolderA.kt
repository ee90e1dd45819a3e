/*
 * Holds one tag string, decoded from StringTable when the object initializes.
 */
package com.zalmeza.android.fpjs_pro_internal

object ConfigHolderA {
    val tag: String = StringTable.configHolderATag.encoded.decode()
}
