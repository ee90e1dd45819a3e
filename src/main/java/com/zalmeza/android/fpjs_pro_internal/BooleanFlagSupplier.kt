/*
 * Reads element 0 of the feature-flag array from the host's source and converts it with
 * HardwareHost.toBoolean, or returns null when the source gives no array.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class BooleanFlagSupplier(
    private val owner: HardwareHost
) : () -> Boolean? {
    override operator fun invoke(): Boolean? {
        return checkBooleanFlag()
    }

    fun checkBooleanFlag(): Boolean? {
        val source = owner.systemInfoSource()
        val context = owner.context()
        // Checked after fetching source and context, before any flag is read.
        if (!CollectionGuard.isAllowed()) {
            throw CollectionBlockedException()
        }
        val flags: IntArray = source.getFeatureFlags(context)
            ?: return null
        return HardwareHost.toBoolean(flags[0])
    }
}
