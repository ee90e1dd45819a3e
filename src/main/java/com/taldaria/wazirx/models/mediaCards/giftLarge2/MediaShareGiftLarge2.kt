/*
 * Carries a currency name and artwork URL for a gift share card; init reads them from a
 * string-keyed attribute map and toAttributes writes them back under the same keys, so the two
 * round-trip.
 */
package com.taldaria.wazirx.models.mediaCards.giftLarge2

import com.taldaria.wazirx.models.mediaCards.BaseMediaShare

class MediaShareGiftLarge2(@JvmField val currencyName: String,
                           @JvmField val artworkUrl: String) : BaseMediaShare() {

    companion object {

        /**
         * A null map, a missing key or a non-String value all yield null.
         */
        fun init(attributes: Map<String, Any?>?): MediaShareGiftLarge2? {
            if (attributes == null) return null
            val currencyName = attributes["currencyName"] as? String ?: return null
            val artworkUrl = attributes["artworkUrl"] as? String ?: return null

            return MediaShareGiftLarge2(currencyName, artworkUrl)
        }
    }

    override fun toAttributes(): Map<String, Any?> {
        val d = mutableMapOf<String, Any?>()
        d += super.toAttributes()
        d["currencyName"] = currencyName
        d["artworkUrl"] = artworkUrl
        return d
    }

    init {
        itemType = MediaShareType.MEDIA_SHARE_GIFT_LARGE2
    }
}
