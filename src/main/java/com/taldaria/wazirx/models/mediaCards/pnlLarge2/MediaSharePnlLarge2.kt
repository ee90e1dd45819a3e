/*
 * Models the second large portfolio profit-and-loss share card. The companion init builds it from
 * an attribute map and gives null when either gain string is absent. The instance init block tags
 * the card type, and toAttributes writes the same keys back over the base class map, with each
 * currency nested as its own map.
 */
package com.taldaria.wazirx.models.mediaCards.pnlLarge2

import com.taldaria.wazirx.models.mediaCards.BaseMediaShare
import com.taldaria.wazirx.models.mediaCards.shared.MediaSharePnlCurrency

/**
- MediaShare Type : Portfolio PNL | Large
- MediaShare Sub Type: Large 2
*/
class MediaSharePnlLarge2(
    @JvmField val portfolioGain: String,
    @JvmField val portfolioGainInPercent: String,
    @JvmField val currencyList: List<MediaSharePnlCurrency>
) : BaseMediaShare() {
    companion object {
        fun init(attributes: Map<String, Any>?): MediaSharePnlLarge2? {
            return attributes?.let {
                // Because let is inlined, this return null exits init itself, so a missing or
                // non-String portfolioGain or portfolioGainInPercent rejects the whole card.
                val gain = attributes["portfolioGain"] as? String ?: return null
                val gainInPercent = attributes["portfolioGainInPercent"] as? String ?: return null
                // If currencies is missing or not a list, the list stays empty, and entries that
                // MediaSharePnlCurrency.init rejects are dropped. For example, three entries with
                // one invalid give two currencies.
                val currencyList = ArrayList<MediaSharePnlCurrency>()
                (attributes["currencies"] as? List<Map<String, Any>>)?.let {
                    for (map in it) {
                        MediaSharePnlCurrency.init(map)?.let { c -> currencyList.add(c) }
                    }
                }
                MediaSharePnlLarge2(gain, gainInPercent, currencyList)
            }
        }
    }

    init {
        // Runs on every construction, so the type is set whether the object comes from init or
        // from a direct constructor call.
        itemType = MediaShareType.MEDIA_SHARE_PNL_LARGE2
    }

    override fun toAttributes(): Map<String, Any?> {
        // Copies the base attributes first so that the card fields are layered on top under the
        // keys init reads.
        val map = super.toAttributes().toMutableMap()
        map["portfolioGain"] = portfolioGain
        map["portfolioGainInPercent"] = portfolioGainInPercent
        map["currencies"] = currencyList.map { it.toAttributes() }
        return map
    }
}
