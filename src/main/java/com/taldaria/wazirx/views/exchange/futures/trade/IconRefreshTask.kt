/*
 * Suspends for 100 milliseconds, then loads the book's current view-type icon into its view-type
 * button.
 */
package com.taldaria.wazirx.views.exchange.futures.trade

import kotlinx.coroutines.delay
import unnamed.ImageLoader

class IconRefreshTask(private val book: FuturesTradeOrderBook) {
    suspend fun refresh() {
        delay(100)
        ImageLoader.loadIcon(book.binding.viewTypeButton, book.viewType.icon(), null)
    }
}
