/*
 * Pairs a market, an optional symbol and an order side as one request key.
 */
package unnamed

data class RequestKey(val market: MarketId, val symbol: String?, val orderSide: OrderSideType) : BaseRequestKey()
