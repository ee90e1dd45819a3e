/*
 * Maps a string back to the SpotExchangeTab entry with that value, or null when none matches.
 */
package com.taldaria.wazirx.views.exchange.spot

import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity.SpotExchangeTab

object SpotExchangeTypeLookup {
    fun findByValue(
        value: String
    ): SpotExchangeTab? {
        // Declaration order decides, so the first entry with an equal value wins.
        SpotExchangeTab.entries.forEach { type ->
            if(type.value == value) return type
        }
        return null
    }
}
