/*
 * Models the first small portfolio profit-and-loss share card. init turns an attribute map into
 * the card, or null when either gain string is absent, and collects the parsable currencies. The
 * init block fixes the card type, and toAttributes rebuilds a map with the same keys on top of the
 * base class attributes.
 */
package com.taldaria.wazirx.models.mediaCards.pnlSmall1

import com.taldaria.wazirx.models.mediaCards.BaseMediaShare
import com.taldaria.wazirx.models.mediaCards.shared.MediaSharePnlCurrency

/**
- MediaShare Type : Portfolio PNL | Small
- MediaShare Sub Type: Small 1
 */
class MediaSharePnlSmall1 (
    @JvmField val portfolioGain: String,
    @JvmField val portfolioGainInPercent: String,
    @JvmField val currencyList: List<MediaSharePnlCurrency>
) : BaseMediaShare() {
    companion object {
        fun init(attributes: Map<String, Any>?): MediaSharePnlSmall1? {
            return attributes?.let {
                // The return null leaves init entirely, not just the let lambda, so a wrong type
                // for either gain field yields no card at all.
                val gain =  attributes["portfolioGain"] as? String ?: return null
                val gainInPercent = attributes["portfolioGainInPercent"] as? String ?: return null
                val currencyList = ArrayList<MediaSharePnlCurrency>()
                (attributes["currencies"] as? List<Map<String, Any>>)?.let {
                    for (map in it) {
                        MediaSharePnlCurrency.init(map)?.let { c -> currencyList.add(c) }
                    }
                }
                MediaSharePnlSmall1(gain,  gainInPercent, currencyList)
            }
        }
    }

    init {
        // Every instance carries this card type, whichever path created it.
        itemType = MediaShareType.MEDIA_SHARE_PNL_SMALL1
    }

    override fun toAttributes(): Map<String, Any?> {
        // The base map is copied into a mutable map so these keys can be added without changing
        // what the superclass returned.
        val map = super.toAttributes().toMutableMap()
        map["portfolioGain"] = portfolioGain
        map["portfolioGainInPercent"] = portfolioGainInPercent
        map["currencies"] = currencyList.map { it.toAttributes() }
        return map
    }
}
