/*
 * Carries sender name, currency name and artwork URL for a small gift share card; init reads them
 * from an attribute map and toAttributes writes them back under the same three keys.
 */
package com.taldaria.wazirx.models.mediaCards.giftSmall3

import com.taldaria.wazirx.models.mediaCards.BaseMediaShare

class MediaShareGiftSmall3(@JvmField val senderName: String,
                           @JvmField val currencyName: String,
                           @JvmField val artworkUrl: String) : BaseMediaShare() {

    companion object {

        /**
         * Checks the keys in order and returns null at the first one that is missing or not a
         * String; a null map also returns null.
         */
        fun init(attributes: Map<String, Any?>?): MediaShareGiftSmall3? {
            if (attributes == null) return null
            val senderName = attributes["senderName"] as? String ?: return null
            val currencyName = attributes["currencyName"] as? String ?: return null
            val artworkUrl = attributes["artworkUrl"] as? String ?: return null

            return MediaShareGiftSmall3(senderName, currencyName, artworkUrl)
        }
    }

    override fun toAttributes(): Map<String, Any?> {
        val d = mutableMapOf<String, Any?>()
        d += super.toAttributes()
        d["senderName"] = senderName
        d["currencyName"] = currencyName
        d["artworkUrl"] = artworkUrl
        return d
    }

    init {
        itemType = MediaShareType.MEDIA_SHARE_GIFT_SMALL3
    }
}
