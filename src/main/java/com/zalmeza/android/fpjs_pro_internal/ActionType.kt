/*
 * Holds one label string, resolved once when the object is first initialized.
 */
package com.zalmeza.android.fpjs_pro_internal

object ActionType {

    @JvmField
    val label: String = StringTable.actionTypeLabel.entry.resolve()
}
