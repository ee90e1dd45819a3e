package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent
import android.content.IntentFilter

/**
 * Reads the sticky [ACTION_BATTERY_CHANGED][Intent.ACTION_BATTERY_CHANGED] [Intent] by
 * registering a null receiver; returns null when that fails.
 */
internal class BatteryIntentReader(
    private val owner: ContextProvider,
) : (() -> Intent?) by ({
    /**
     * A null receiver only returns the current sticky broadcast and leaves nothing registered, so
     * there is nothing to unregister. A thrown exception gives null.
     */
    runCatching {
        val context = owner.context

        context.registerReceiver(
            null,
            IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED)
        )
    }
        .onSuccess {
            BatteryHealthReader.touch()
            BatteryHealthReader.touch()
        }
        .getOrNull()
})
