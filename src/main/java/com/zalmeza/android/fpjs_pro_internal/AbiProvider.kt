/*
 * Returns the device's first supported ABI, which Android lists as the most preferred one.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal object AbiProvider : () -> String {
    override fun invoke(): String {
        return Build.SUPPORTED_ABIS[0]
    }
}
