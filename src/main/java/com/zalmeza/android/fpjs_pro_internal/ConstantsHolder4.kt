/*
 * Holds one label string, read from StringTable when the object first initializes.
 */
package com.zalmeza.android.fpjs_pro_internal

object ConstantsHolder4 {
    @JvmField
    val label: String = StringTable.ConstantsLabel.value()
}
