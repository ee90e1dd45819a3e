package unnamed

import java.math.BigDecimal

/** Take-profit and stop-loss prices entered on a futures order form; null when not set. */
class TradeValues {
    var takeProfit: BigDecimal? = null
    var stopLoss: BigDecimal? = null
}
