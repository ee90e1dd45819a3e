/*
 * Holds one label string, resolved once when the object is first initialized.
 */
package com.zalmeza.android.fpjs_pro_internal

object ConfigHolder5 {

    @JvmField
    val label: String = StringTable.configHolder5Label.entry.resolve()
}
