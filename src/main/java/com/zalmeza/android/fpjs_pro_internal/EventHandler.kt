/*
 * Ignores the level argument, and each call mixes DataSource2.current() into the owning
 * SignalSnapshot.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class EventHandler(
    private val owner: SignalSnapshot
) : (Int) -> Unit {

    override fun invoke(level: Int) {
        val now = DataSource2.current()
        owner.mixFields(now)
    }
}
