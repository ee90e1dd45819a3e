/*
 * Carries a portfolio gain string and a list of currency entries for a share card; init reads the
 * list from "currencies" through MediaSharePnlCurrency.init, and toAttributes writes it back under
 * that key as a list of maps.
 */
package com.taldaria.wazirx.models.mediaCards.pnlLarge1

import com.taldaria.wazirx.models.mediaCards.BaseMediaShare
import com.taldaria.wazirx.models.mediaCards.shared.MediaSharePnlCurrency

class MediaSharePnlLarge1(@JvmField val portfolioGainInPercent: String,
                          @JvmField val currencyList: List<MediaSharePnlCurrency>) : BaseMediaShare() {

    companion object {

        fun init(attributes: Map<String, Any?>?): MediaSharePnlLarge1? {
            if (attributes == null) return null
            val portfolioGainInPercent = attributes["portfolioGainInPercent"] as? String ?: return null

            // Currencies are optional: a missing or non-List value gives an empty list, and
            // entries rejected by init are skipped, so three entries with one rejected yield two.
            val currencyList = mutableListOf<MediaSharePnlCurrency>()
            (attributes["currencies"] as? List<Map<String, Any>>)?.forEach {
                val currency = MediaSharePnlCurrency.init(it) ?: return@forEach
                currencyList += currency
            }

            return MediaSharePnlLarge1(portfolioGainInPercent, currencyList)
        }
    }

    override fun toAttributes(): Map<String, Any?> {
        val d = mutableMapOf<String, Any?>()
        d += super.toAttributes()
        d["portfolioGainInPercent"] = portfolioGainInPercent
        d["currencies"] = currencyList.map { it.toAttributes() }

        return d
    }

    init {
        itemType = MediaShareType.MEDIA_SHARE_PNL_LARGE1
    }
}
