package com.taldaria.wazirx.views.exchange.spot.trade

import kotlinx.coroutines.delay
import unnamed.load

/**
 * Cancelling the caller's coroutine during this 100 ms delay skips the icon load.
 */
suspend fun TradeOrderBook.refreshIcon() {
    delay(100)
    binding.icon.load(viewType.icon(), null)
}
