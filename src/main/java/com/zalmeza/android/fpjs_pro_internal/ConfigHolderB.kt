/*
 * Holds one tag string, decoded from StringTable when the object initializes.
 */
package com.zalmeza.android.fpjs_pro_internal

object ConfigHolderB {
    val tag: String = StringTable.configHolderBTag.encoded.decode()
}
