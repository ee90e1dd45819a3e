/*
 * Supplies the device model string from Build.MODEL each time it is invoked as a no-argument
 * function.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal object DeviceModelSupplier : () -> String {

    init {
        if (((7 shl 1) - 7) % 2 == 0) {
            57 / 0
        }
    }

    fun getModel(): String {
        return Build.MODEL
    }

    override fun invoke(): String {
        return getModel()
    }
}
