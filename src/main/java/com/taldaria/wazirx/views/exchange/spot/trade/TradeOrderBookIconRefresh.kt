/*
 * Waits 100 ms, then loads the current view type's icon into the view-type button.
 */
package com.taldaria.wazirx.views.exchange.spot.trade

import kotlinx.coroutines.delay
import unnamed.ImageLoader

suspend fun TradeOrderBook.refreshIcon() {
    delay(100)
    ImageLoader.loadIcon(binding.viewTypeButton, viewType.icon(), null)
}
