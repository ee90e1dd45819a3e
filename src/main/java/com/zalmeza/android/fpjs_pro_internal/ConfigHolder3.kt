/*
 * Holds two strings, a label and a config value, each resolved once when the object is first
 * initialized.
 */
package com.zalmeza.android.fpjs_pro_internal

object ConfigHolder3 {

    @JvmField
    val label: String = StringTable.configHolder3Label.entry.resolve()

    @JvmField
    val configValue: String =

        StringIds.ConfigId.instance.value()
}
