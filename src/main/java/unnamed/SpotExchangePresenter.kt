/*
 * Drives the spot exchange screen for one market: it shows the market, keeps the favourite icon in
 * step with the session, and turns buy and sell taps into orders. Orders pass through
 * prepareOrder, which fills zero fields with market defaults, into submitOrder. submitOrder stores
 * the pending order, broadcasts a local update, and then either switches the advanced screen to
 * its order tab or places the order directly. showExchange also runs one-time start-up steps while
 * initialized is still false: it picks the tab from the saved sort mode and shows a status or
 * new-listing dialog.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.lifecycleScope

import android.content.Intent
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.SpotExchangeInfo
import com.taldaria.wazirx.models.TradeExperience
import com.taldaria.wazirx.models.action.PlaceSpotOrderAction
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import java.math.BigDecimal

class SpotExchangePresenter : BasePresenter3() {
    var marketExchange: MarketExchange? = null

    /**
     * onFirstLoad sets this before it calls showExchange, so the first-time steps in showExchange
     * are skipped on that call and run only when showExchange is called earlier.
     */
    var initialized = false

    /** The open update stream of [marketExchange]; closed before a new one is opened. */
    var socket: MarketSocket? = null

    override fun onFirstLoad() {
        this.initialized = true
        val marketExchange = this.marketExchange
        if (marketExchange != null) {
            showExchange(marketExchange)
        }
    }

    fun refreshTradeMode() {
        val marketExchange = this.marketExchange
        // Only re-reads whether the market is a favourite and updates the icon; nothing happens
        // without both a market and a view.
        if (marketExchange != null && this.view != null) {
            val spotView = this.view as SpotExchangeView?
            if (spotView != null) {
                val favorite = ServiceLocator.get().isFavorite(marketExchange)
                (spotView as SpotExchangeActivity).updateFavoriteIcon(favorite)
            }
        }
    }

    /**
     * Flips the market's favourite state: the icon changes at once, and shows the saved state again
     * when the request completes.
     */
    fun addOrRemoveFromFavorites() {
        val marketExchange = this.marketExchange ?: return
        val session = ServiceLocator.get()
        val favorite = session.isFavorite(marketExchange)
        // Both add and remove call this when done, so the icon is redrawn from the session's saved
        // state whatever the request's outcome.
        val done = { _: Any?, _: Any? -> refreshTradeMode() }
        if (favorite) {
            session.removeFavoriteMarket(marketExchange, done)
        } else {
            session.addFavoriteMarket(marketExchange, done)
        }
        (this.view as SpotExchangeActivity?)?.updateFavoriteIcon(!favorite)
    }

    /** The sell button: a new sell order on this market, as the buy button does for buying. */
    fun placeSellOrder() {
        val marketExchange = this.marketExchange
        if (marketExchange != null) {
            submitOrder(
                ServiceLocator.get().orderFactory.createOrder(
                    marketExchange.config,
                    OrderTransactionType.SELL,
                    null,
                ).apply { source = "buy/sell button" },
            )
        }
        // The click is tracked even when no market is set, since this call sits outside the null
        // check.
        AnalyticsHolder.instance?.analyticsTracker?.trackExchangeMenuClick("buy/sell")
    }

    /** Opens the selector of [type]: for the market, the menu to switch to another market. */
    fun showTransactionModal(type: SpotExchangeTransactionSelectorType) {
        val activity = this.view as SpotExchangeActivity? ?: return
        when (type) {
            SpotExchangeTransactionSelectorType.MARKET -> activity.binding.exchangeSwitchMenu.animateShow()
        }
    }

    fun prepareOrder(str: String?, spotOrder: Order) {
        val marketExchange = this.marketExchange ?: return
        val transactionType = spotOrder.transactionType
        // A buy is priced at the market's sell side and a sell at its buy side.
        val marketPrice = if (transactionType == OrderTransactionType.BUY) marketExchange.sell else marketExchange.buy

        // compareTo is used rather than equals so that a zero of any scale, such as 0.00, counts
        // as unset.
        if (spotOrder.price.compareTo(BigDecimal.ZERO) == 0) {
            spotOrder.price = marketPrice
        }
        if (spotOrder.stopPrice.compareTo(BigDecimal.ZERO) == 0) {
            val last = marketExchange.last
            // Default stop price sits a fixed margin away from the last traded price
            val stopPrice = if (spotOrder.transactionType == OrderTransactionType.BUY) {
                // With last at 100 and DEFAULT_MARGIN at 0.03, a buy stop becomes 103 and a sell
                // stop becomes 97.
                last.add(last.multiply(DEFAULT_MARGIN))
            } else {
                last.subtract(last.multiply(DEFAULT_MARGIN))
            }
            spotOrder.stopPrice = stopPrice
        }
        if (spotOrder.volume.compareTo(BigDecimal.ZERO) == 0) {
            spotOrder.volume = (if (spotOrder.transactionType == OrderTransactionType.BUY) {
                // The minimum is read from the order's own spotExchangeInfo, before the lines
                // below replace it with the market's config.
                spotOrder.spotExchangeInfo.minBuyAmount
            } else {
                spotOrder.spotExchangeInfo.minSellAmount
            })
        }
        spotOrder.spotExchangeInfo = marketExchange.config
        spotOrder.isQuickFillUsed = false
        spotOrder.source = str.orEmpty()
        submitOrder(spotOrder)
    }

    fun submitOrder(spotOrder: Order) {
        // The pending order is stored and the broadcast sent before the view is checked, so both
        // happen even with no view.
        ServiceLocator.get().spotOrdersAssistant.pendingOrder = spotOrder

        val intent = Intent("Current_Spot_Order_Updated")
        LocalBroadcastManager.getInstance(ServiceLocator.appContext()).sendBroadcast(intent)
        val spotView = this.view as SpotExchangeView?
        if (spotView != null) {
            val activity = spotView as SpotExchangeActivity
            // In the advanced experience the order is not placed here; tab 1 is selected instead
            // and the order stays pending.
            if (activity.tradeExperience == TradeExperience.Advanced) {
                activity.selectTab(1, false)
                return
            }
            // Every other experience places the order at once, with the Standard experience and no
            // callback.
            PlaceSpotOrderAction(spotOrder, TradeExperience.Standard).trigger(activity, null)
        }
    }

    fun showExchange(exchange: MarketExchange?) {
        val spotView = this.view as SpotExchangeView?
        if (spotView != null) {
            val activity = spotView as SpotExchangeActivity
            if (exchange != null) {
                // runOnUiThread runs the update at once when already on the UI thread and posts it
                // otherwise; the runnable built with 1 is handed over before the one built with 0.
                activity.runOnUiThread(ExchangeRunnable(activity, exchange, 1))
            }
        }
        val spotView2 = this.view as SpotExchangeView?
        if (spotView2 != null) {
            val activity = spotView2 as SpotExchangeActivity
            if (exchange != null) {
                activity.runOnUiThread(ExchangeRunnable(activity, exchange, 0))
            }
        }
        refreshTradeMode()
        if (!this.initialized) {
            val spotView3 = this.view as SpotExchangeView?
            if (spotView3 != null) {
                val marketSortMode = ServiceLocator.get().marketSortMode
                (spotView3 as SpotExchangeActivity).selectTab(marketSortMode.value, false)
            }
            // exchange is forced non-null here, so a null exchange before initialization throws
            // NullPointerException.
            val statusInfo = ServiceLocator.get().statusInfoConfig.spotMarkets[exchange!!.exchangeCode]
            if (statusInfo != null) {
                val result = statusInfo.shouldShow()
                if (result.shouldDisplay) {
                    val spotView4 = this.view as SpotExchangeView?
                    if (spotView4 != null) {
                        val activity = spotView4 as SpotExchangeActivity
                        activity.showStatusInfoDialog(statusInfo, DialogDismissHandler(activity, 28))
                    }
                    val displayedCount = result.displayedCount
                    // A null count is treated as 0, so the first showing records 1 and a stored
                    // count of 2 records 3.
                    statusInfo.markAsDisplayed((displayedCount ?: 0) + 1)
                    return
                }
            }
            // A due status dialog takes precedence; the new-listing check runs only when none was
            // shown.
            val exchangeInfo = ServiceLocator.get().dynamicConfig.getExchangeConfig(exchange.exchangeCode)
            if (exchangeInfo != null && exchangeInfo.isRecentlyListed()) {
                val status3 = SpotExchangeInfo.newlyLaunchedExchangeStatus()
                val spotView5 = this.view as SpotExchangeView?
                if (spotView5 != null) {
                    val activity = spotView5 as SpotExchangeActivity
                    activity.showStatusInfoDialog(status3, DialogDismissHandler(activity, 28))
                    return
                }
            } else {
                // The tab style coroutine is launched only for markets that are not recently
                // listed; a recently listed market with no view gets neither dialog nor launch.
                val spotView6 = this.view as SpotExchangeView?
                if (spotView6 != null) {
                    val activity = spotView6 as SpotExchangeActivity
                    CoroutineLauncher.launch(
                        activity.lifecycleScope,
                        null,
                        null,
                        SpotTabStyleBlock(activity),
                        3
                    )
                }
            }
        }
    }

    companion object {
        /**
         * A fractional margin: 0.03 moves a default stop price 3% away from the last price.
         */
        val DEFAULT_MARGIN = BigDecimal("0.03")
    }
}
