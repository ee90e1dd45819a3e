/*
 * Holds one label, decoded from the string table once when the object is first initialized.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StateHolder {
    val label: String = StringTable.STATE_HOLDER_NAME.value.decode()
}
