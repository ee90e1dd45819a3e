package com.zalmeza.android.fpjs_pro_internal

object ConfigHolder {

    /**
     * Resolved from StringTable once, when the object is first initialized.
     */
    @JvmField
    val label: String = StringTable.configHolderLabel.entry.resolve()
}
