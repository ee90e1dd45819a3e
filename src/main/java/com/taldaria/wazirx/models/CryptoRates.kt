/*
 * Holds exchange rates as a two-level map from a source currency symbol to a CryptoRate, whose own
 * map goes from a target symbol to a rate. Instances come from JSON text or from an attribute map
 * through the companion init functions. Each of those parses every entry with CryptoRate.init and
 * keeps only the entries that parse. getExchangeRate reads a direct rate or inverts the reverse
 * one, and updateWithCryptoRates merges a newer CryptoRates into this one in place.
 */
package com.taldaria.wazirx.models

import com.google.gson.JsonParser
import java.io.Serializable
import java.math.BigDecimal

class CryptoRates : Serializable {

    var cryptoRates: MutableMap<String, CryptoRate?> = LinkedHashMap()

    companion object {

        /**
         * init from json
         */
        fun init(json: String): CryptoRates? {
            // Any parse failure is caught and gives a null result rather than an empty set of
            // rates, including top-level JSON that is not an object.
            return try {
                // parse string
                val jsonElement = JsonParser.parseString(json)
                val jsonObject = jsonElement.asJsonObject

                val cryptoRateMap: HashMap<String, CryptoRate?> = hashMapOf()

                jsonObject.entrySet().forEach {
                    val cryptoSymbol = it.key
                    val cryptoJson = it.value.toString()
                    // Each value is turned back into text and parsed on its own. If a value is not
                    // a JSON object, CryptoRate.init returns null and that symbol is left out of
                    // the map.
                    CryptoRate.init(cryptoJson)?.let {
                        cryptoRateMap[cryptoSymbol] = it
                    }
                }

                val cr = CryptoRates()
                // The default LinkedHashMap is replaced by a HashMap, so the order of the JSON
                // keys is not kept.
                cr.cryptoRates = cryptoRateMap
                cr
            } catch (e: java.lang.Exception) {
                null
            }
        }

        fun init(attributes: Map<String, Any>?): CryptoRates? {
            if (attributes == null) return null

            val cryptoRateMap: HashMap<String, CryptoRate?> =  hashMapOf()

            attributes.entries.forEach {
                val cryptoSymbol = it.key
                // Each value's toString() is handed to CryptoRate.init as JSON text. Values it
                // cannot parse are skipped instead of failing the whole call.
                val cryptoJson = it.value.toString()
                CryptoRate.init(cryptoJson)?.let {
                    cryptoRateMap.put(cryptoSymbol, it)
                }
            }

            val cr = CryptoRates()
            cr.cryptoRates = cryptoRateMap
            return cr
        }
    }

    /**
     * get the exchange rate for target market
     */
    fun getExchangeRate(sourceMarket: String, targetMarket: String): BigDecimal? {

        // A source entry that exists returns here even when it lacks the target. In that case
        // CryptoRate.getExchangeRate gives zero and the inverse lookup below is not tried.
        // Example: with btc holding inr at 2000000, getExchangeRate("btc", "inr") is 2000000.
        if (cryptoRates.containsKey(sourceMarket)) {
            cryptoRates[sourceMarket]?.let {
                return it.getExchangeRate(targetMarket)
            }
        }

        // Reached only when the source key is absent or maps to null. The result is then 1 divided
        // by the target entry's rate for the source, floored to 10 decimal places. Example: with
        // inr holding btc at 4, getExchangeRate("btc", "inr") is 1 / 4 = 0.2500000000.
        if (cryptoRates.containsKey(targetMarket)) {
            cryptoRates[targetMarket]?.let {
                val rate = it.getExchangeRate(sourceMarket)?.toDouble()

                if (rate == null || BigDecimal.ZERO.toDouble() != rate ) {
                    return BigDecimal.ONE.divide(it.getExchangeRate(sourceMarket), 10, BigDecimal.ROUND_FLOOR)
                }
            }
        }

        // Zero, not null, is what callers get when neither direction gave a rate.
        return BigDecimal.ZERO
    }

    /**
     * update the existing rate map with the new rates dict
     */
    fun updateWithCryptoRates(cryptoRateUpdate: CryptoRates) {
        // Incoming target rates are merged into the CryptoRate already held for that currency,
        // or the incoming CryptoRate is kept when none is held yet.
        // Existing targets are overwritten and other targets are kept.
        cryptoRateUpdate.cryptoRates.entries.forEach {
            val currency = it.key
            val rates = it.value

            // When nothing is held yet, the incoming CryptoRate instance itself is stored, so from
            // then on the same object is shared with cryptoRateUpdate.
            val rate = this.cryptoRates[currency] ?: rates
            rates?.rates?.let { newRates ->
                newRates.entries.forEach {
                    rate?.rates?.put(it.key, it.value)
                }
            }
            // If both the held and the incoming value are null, the key is still written, with
            // null.
            this.cryptoRates[currency] = rate
       }
    }

    /**
     * structure to hold a target currency rate dictionary
     */
    class CryptoRate private constructor(rates: MutableMap<String, BigDecimal>) : Serializable {

        var rates: MutableMap<String, BigDecimal> = LinkedHashMap()

        init {
            this.rates = rates
        }

        companion object {
            fun init(json: String): CryptoRate? {

                // Returns null when the text is not a JSON object. A single value that cannot be
                // read as a BigDecimal is only logged and skipped, so the remaining rates still
                // load.
                try {
                    // parse string
                    val jsonElement = JsonParser.parseString(json)
                    val jsonObject = jsonElement.asJsonObject

                    val cryptoRateMap: HashMap<String, BigDecimal> = hashMapOf()

                    jsonObject.entrySet().forEach {
                        val cryptoSymbol = it.key
                        try {
                            cryptoRateMap[cryptoSymbol] = it.value.asBigDecimal
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    return CryptoRate(cryptoRateMap)
                } catch (e: java.lang.Exception) {
                    return null
                }
            }
        }

        /**
         * get the rate for target market
         */
        fun getExchangeRate(targetMarket: String): BigDecimal? {
            // An unknown target yields BigDecimal.ZERO rather than null, and
            // CryptoRates.getExchangeRate returns that zero as its answer.
            if (rates.containsKey(targetMarket)) {
                return rates[targetMarket]
            }

            return BigDecimal.ZERO
        }
    }

}
