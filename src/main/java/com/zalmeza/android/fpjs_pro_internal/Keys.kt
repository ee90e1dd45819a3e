/*
 * Holds one label string, read from StringTable when the object first initializes.
 */
package com.zalmeza.android.fpjs_pro_internal

object Keys {
    @JvmField
    val label = StringTable.KeysLabel.entry.value()
}
