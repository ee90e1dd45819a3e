/*
 * Works like the boolean supplier but reads element 1 of the feature-flag array, so the array
 * needs at least two entries; returns null when the source gives no array.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

internal class HardwareFlagSupplier(
    private val owner: HardwareHost
) : () -> Boolean? {
    override operator fun invoke(): Boolean? {
        return checkHardwareFlag()
    }

    fun checkHardwareFlag(): Boolean? {
        val source: SystemInfoSource = owner.systemInfoSource()
        val context: Context = owner.context()
        if (!CollectionGuard.isAllowed()) {
            throw CollectionBlockedException()
        }
        val flags: IntArray = source.getFeatureFlags(context)
            ?: return null
        return HardwareHost.toBoolean(flags[1])
    }
}
