/*
 * Returns the total byte count from the stats source's StatFs.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class StorageTotalProvider(private val stats: StatsSource) : () -> Long {

    override fun invoke(): Long = getTotalBytes()

    /**
     * Throws a NullPointerException when statFs is null.
     */
    private fun getTotalBytes(): Long = stats.statFs!!.totalBytes
}
