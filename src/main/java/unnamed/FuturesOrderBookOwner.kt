package unnamed

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeTerminal

/** The futures order book's listener: the trade terminal hosting the book (its order form takes the tapped prices). */
class FuturesOrderBookOwner(@JvmField val target: FuturesTradeTerminal) : OrderBookListener
