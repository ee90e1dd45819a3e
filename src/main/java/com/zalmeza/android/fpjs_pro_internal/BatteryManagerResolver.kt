/*
 * Resolves the platform BatteryManager from the context that ContextProvider.resolveContext gives
 * for the owner, and serves as the block that BatteryManagerLookup runs under a timeout.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.BatteryManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class BatteryManagerResolver(
    private val owner: ContextProvider,
) : (SafeWithTimeoutProContext) -> BatteryManager? {

    private fun resolveBatteryManager(context: SafeWithTimeoutProContext): BatteryManager? {
        // The safe cast gives null instead of throwing when the service is missing or of another
        // type.
        return ContextProvider.resolveContext(owner)
            .getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
    }

    override fun invoke(context: SafeWithTimeoutProContext): BatteryManager? {
        return resolveBatteryManager(context)
    }
}
