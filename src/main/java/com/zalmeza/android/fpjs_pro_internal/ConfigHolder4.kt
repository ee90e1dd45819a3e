/*
 * Holds one label string, resolved once when the object is first initialized.
 */
package com.zalmeza.android.fpjs_pro_internal

object ConfigHolder4 {

    @JvmField
    val label: String = StringTable.configHolder4Label.entry.resolve()
}
