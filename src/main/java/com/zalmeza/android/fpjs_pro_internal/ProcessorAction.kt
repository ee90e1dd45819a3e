/*
 * Pushes a new integer into the id source, then marks it updated with the current clock value.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ProcessorAction(
    private val holder: PlatformIdSource
) : (Int) -> Unit {
    override fun invoke(p: Int) {
        holder.update(p)
        holder.markUpdated(clock())
    }
}
