/*
 * Reads device names from the holder and returns the subset that the resolved source's filterNames
 * keeps.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class DeviceNamesProvider(
    private val source: DeviceInfoHolder,
) : () -> List<String> {
    override fun invoke(): List<String> = getNames()

    private fun getNames(): List<String> {
        val sourceSystemInfo = source.resolveSource()
        val originalNames = source.readNames()

        // Both reads above run before this check, so they happen even when it throws.
        if (!AvailabilityCheck.isAvailable()) {
            throw NotAvailableException()
        }

        return sourceSystemInfo.filterNames(originalNames)
    }
}
