/*
 * Parses a trending market entry from a map and returns null unless all three strings are present.
 */
package com.taldaria.wazirx.models

class TrendingMarket(
    val exchange: String,
    val baseCurrency: String,
    val quoteCurrency: String
) {

    companion object {
        fun init(attributes: Map<String, Any>?): TrendingMarket? {
            // The exchange property comes from the "symbol" key, and the two currencies come from
            // the base asset and quote asset keys.
            val exchange = attributes?.get("symbol") as? String ?: return null
            val baseCurrency = attributes["baseAsset"] as? String ?: return null
            val quoteCurrency = attributes["quoteAsset"] as? String ?: return null
            return TrendingMarket(exchange, baseCurrency, quoteCurrency)
        }
    }
}
