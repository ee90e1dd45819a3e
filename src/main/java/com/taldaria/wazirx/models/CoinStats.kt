/*
 * Parses a coin's supply figures, launch date, rank and per-currency market caps from
 * string-valued attributes. It also offers display lookups over them. Malformed numeric text makes
 * BigDecimal throw NumberFormatException, and a malformed date makes parse throw ParseException,
 * and both escape init. marketCap looks up the requested currency directly and falls back to
 * converting another currency's figure through CommonHelpers.multiplyByRate.
 */
package com.taldaria.wazirx.models

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.CommonHelpers

class CoinStats {

    var circulatingSupply: BigDecimal? = null
    var launchDate: Date? = null
    var maxSupply: BigDecimal? = null
    var popularityRank: String? = null
    var totalSupply: BigDecimal? = null
    /**
     * Keys are currency codes, matched exactly as they appear in the input map.
     */
    var marketCap: HashMap<String, BigDecimal> = HashMap()

    companion object {
        fun init(attributes: Map<String, Any>): CoinStats {

            val stats = CoinStats()

            (attributes["maxSupply"] as? String)?.let {
                stats.maxSupply = BigDecimal(it)
            }

            (attributes["circulatingSupply"] as? String)?.let {
                stats.circulatingSupply = BigDecimal(it)
            }

            (attributes["totalSupply"] as? String)?.let {
                stats.totalSupply = BigDecimal(it)
            }

            (attributes["popularityRank"] as? String)?.let {
                stats.popularityRank = it
            }

            (attributes["launchDate"] as? String)?.let {
                // The pattern has no zone, so the text is read in the default time zone.
                stats.launchDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(it)
            }

            (attributes["marketCap"] as? Map<*, *>)?.let { it ->
                it.forEach { (key, value) ->
                    (value as? String)?.let {
                        (stats.marketCap as MutableMap<Any?, BigDecimal>).put(key, BigDecimal(it))
                    }
                }
            }

            return stats
        }
    }

    /**
     * For example, marketCap("usdt") returns the "usd" entry when it exists. Other currencies are
     * looked up under their own code.
     */
    fun marketCap(currency: String): BigDecimal? {
        val searchKey = when (currency) {
            "usdt" -> "usd"
            else -> currency
        }

        marketCap[searchKey].let { marketCap ->
            if (marketCap != null) {
                return marketCap
            }
        }

        // No direct entry: convert the first non-zero market cap of another currency
        marketCap.forEach {
            // Zero entries give zero here and are skipped below. HashMap order is unspecified, so
            // which currency gets converted may vary.
            val cap = when (it.value == null || (it.value.compareTo(BigDecimal.ZERO) == 0))
            {
                true -> BigDecimal.ZERO
                false -> CommonHelpers.multiplyByRate(it.key, currency, it.value)
            }
            // A conversion that comes out as zero also moves on to the next entry.
            if (!(cap.compareTo(BigDecimal.ZERO) == 0)) {
                return cap
            }
        }

        // Reached when the map is empty or no entry converts to a non-zero value.
        return null
    }

    fun popularity(): String? {
        this.popularityRank?.let {
            // For example, a rank of "12" becomes "#12".
            return "#" + it
        }

        return null
    }

    fun yearIncorporated(): String? {
        launchDate?.let {
            // Gives only the four-digit year in the default locale.
            return SimpleDateFormat("yyyy", Locale.getDefault()).format(it)
        }

        return null
    }

}
