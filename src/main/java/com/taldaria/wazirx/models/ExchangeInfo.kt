/*
 * Fills a caller-supplied ExchangeInfo for a trading pair from an attribute map and the list of
 * known currency configs. Both asset names must be strings that match some config's currencyType.
 * If either check fails, init returns null before it changes info.
 */
package com.taldaria.wazirx.models

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class ExchangeInfo {
    lateinit var exchange: String
    var hidden: Boolean = false
    lateinit var baseCurrency: CurrencyConfig
    lateinit var quoteCurrency: CurrencyConfig
    var launchDate: Date? = null

    companion object{
        fun init(
            info: ExchangeInfo,
            attributes: Map<String, Any>,
            currencyConfigs: List<CurrencyConfig>
        ): ExchangeInfo? {

            val baseAssetName = attributes["baseAsset"] as? String ?: return null
            val quoteAssetName = attributes["quoteAsset"] as? String ?: return null
            val baseCurrency = currencyConfigs.find {
                it.currencyType == baseAssetName
            } ?: return null
            val quoteCurrency = currencyConfigs.find {
                it.currencyType == quoteAssetName
            } ?: return null

            // The pair name is the two asset names joined with no separator, so base btc and quote
            // inr give btcinr.
            info.exchange = baseAssetName + quoteAssetName
            info.baseCurrency = baseCurrency
            info.quoteCurrency = quoteCurrency

            (attributes["isHidden"] as? Boolean)?.let {
                info.hidden = it
            }

            (attributes["launchDate"] as? String)?.let {
                // Each call creates a new formatter. A date that does not fit the pattern makes
                // parse throw ParseException, which init does not catch, even though the other
                // fields are already set by then.
                info.launchDate = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ssZ",
                    Locale.getDefault()
                ).parse(it)
            }

            return info
        }
    }
}
