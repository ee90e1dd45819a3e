package unnamed

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm

/**
 * Set by a futures buy/sell form as the listener of its limit and market order forms, so their
 * handlers can reach the enclosing form (target) and its listener.
 */
class FuturesFormOwner(@JvmField val target: FuturesTradeBuySellForm) : FuturesTradeFormListener
