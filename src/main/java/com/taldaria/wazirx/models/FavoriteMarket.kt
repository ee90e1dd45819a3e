/*
 * Identifies a favourited market by its name, market type and an active flag, and converts to and
 * from an attribute map. Equality and hashing use only market, so entries for the same market with
 * different types count as equal in sets and maps.
 */
package com.taldaria.wazirx.models

import unnamed.GeneralUtils

class FavoriteMarket(val market: String, val marketType: Exchange.MarketExchangeType) {

    override fun equals(other: Any?): Boolean {
        return market == (other as? FavoriteMarket)?.market
    }

    override fun hashCode(): Int = market.hashCode()

    /**
     * Unlike equality, this key also depends on marketType.value, passed with "-" to
     * GeneralUtils.concatThree.
     */
    fun favouritesKey(): String = GeneralUtils.concatThree(market, "-", marketType.value)

    var isActive: Boolean = true

    companion object {
        fun init(attributes: Map<String, Any>?): FavoriteMarket? {
            attributes ?: return null
            val market = attributes["market"] as? String ?: return null
            val marketType = Exchange.MarketExchangeType.find(attributes["marketType"] as? String)
                ?: return null
            val favoriteMarket = FavoriteMarket(
                market,
                marketType
            )
            // If isActive is missing or not a Boolean, the whole entry is rejected instead of
            // keeping the default true.
            favoriteMarket.isActive = attributes["isActive"] as? Boolean ?: return null
            return favoriteMarket
        }
    }

    fun toAttributes(): Map<String, Any> {
        val attributes = mutableMapOf<String, Any>()
        attributes["market"] = market
        attributes["marketType"] = marketType.value
        attributes["isActive"] = isActive
        return attributes
    }
}
