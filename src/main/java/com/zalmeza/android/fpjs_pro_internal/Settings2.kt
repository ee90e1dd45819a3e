/*
 * Holds one label string, read from StringTable when the object first initializes.
 */
package com.zalmeza.android.fpjs_pro_internal

object Settings2 {
    @JvmField
    val label = StringTable.SettingsLabel.entry.value()
}
