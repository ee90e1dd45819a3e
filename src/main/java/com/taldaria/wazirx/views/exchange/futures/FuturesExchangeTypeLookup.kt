/*
 * Returns the FuturesTab entry whose value equals the given string, or null when none matches.
 */
package com.taldaria.wazirx.views.exchange.futures

import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity.FuturesTab

object FuturesExchangeTypeLookup {
    @JvmStatic
    fun fromValue(value: String?): FuturesTab? {
        return FuturesTab.entries.firstOrNull { it.value == value }
    }
}
