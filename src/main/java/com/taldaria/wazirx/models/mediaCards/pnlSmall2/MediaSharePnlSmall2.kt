/*
 * Models the second small portfolio profit-and-loss share card. The companion init reads the two
 * gain strings and a currency list from an attribute map, returning null if either string is
 * missing. The init block assigns the card type, and toAttributes emits the same keys, nesting
 * each currency's own attribute map.
 */
package com.taldaria.wazirx.models.mediaCards.pnlSmall2

import com.taldaria.wazirx.models.mediaCards.BaseMediaShare
import com.taldaria.wazirx.models.mediaCards.shared.MediaSharePnlCurrency

/**
- MediaShare Type : Portfolio PNL | Small
- MediaShare Sub Type: Small 2
 */
class MediaSharePnlSmall2(
    @JvmField val portfolioGain: String,
    @JvmField val portfolioGainInPercent: String,
    @JvmField val currencyList: List<MediaSharePnlCurrency>
) : BaseMediaShare() {
    companion object {
        fun init(attributes: Map<String, Any>?): MediaSharePnlSmall2? {
            return attributes?.let {
                // Since let is inline, this return null returns from init, so the card is rejected
                // outright when either gain field is not a String.
                val gain =  attributes["portfolioGain"] as? String ?: return null
                val gainInPercent = attributes["portfolioGainInPercent"] as? String ?: return null
                val currencyList = ArrayList<MediaSharePnlCurrency>()
                (attributes["currencies"] as? List<Map<String, Any>>)?.let {
                    for (map in it) {
                        MediaSharePnlCurrency.init(map)?.let { c -> currencyList.add(c) }
                    }
                }
                MediaSharePnlSmall2(gain,  gainInPercent, currencyList)
            }
        }
    }

    init {
        // Set during construction, so the type matches for both init-built and directly
        // constructed cards.
        itemType = MediaShareType.MEDIA_SHARE_PNL_SMALL2
    }

    override fun toAttributes(): Map<String, Any?> {
        // Starts from the base class attributes and adds the card fields under the same names init
        // expects.
        val map = super.toAttributes().toMutableMap()
        map["portfolioGain"] = portfolioGain
        map["portfolioGainInPercent"] = portfolioGainInPercent
        map["currencies"] = currencyList.map { it.toAttributes() }
        return map
    }
}
