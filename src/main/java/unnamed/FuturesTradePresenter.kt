package unnamed

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment

/** Presenter of the futures trade screen; its callbacks reach the screen through [fragment]. */
class FuturesTradePresenter : BasePresenter2() {
    val fragment: FuturesTradeFragment?
        get() = view as FuturesTradeFragment?
}
