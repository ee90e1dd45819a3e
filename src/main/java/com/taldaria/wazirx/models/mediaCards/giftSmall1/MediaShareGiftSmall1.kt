/*
 * Carries sender, amount, currency code and artwork URL for a small gift share card, all as
 * strings; init parses them from an attribute map and toAttributes emits them under the same four
 * keys.
 */
package com.taldaria.wazirx.models.mediaCards.giftSmall1

import com.taldaria.wazirx.models.mediaCards.BaseMediaShare

class MediaShareGiftSmall1(@JvmField val senderName: String,
                           @JvmField val amount: String,
                           @JvmField val currencyCode: String,
                           @JvmField val artworkUrl: String) : BaseMediaShare() {

    companion object {

        fun init(attributes: Map<String, Any?>?): MediaShareGiftSmall1? {
            if (attributes == null) return null
            val senderName = attributes["senderName"] as? String ?: return null
            // Amount is accepted only as a String, so a numeric value under "amount" fails the
            // cast and makes init return null.
            val amount = attributes["amount"] as? String ?: return null
            val currencyCode = attributes["currencyCode"] as? String ?: return null
            val artworkUrl = attributes["artworkUrl"] as? String ?: return null

            return MediaShareGiftSmall1(senderName, amount, currencyCode, artworkUrl)
        }
    }

    override fun toAttributes(): Map<String, Any?> {
        val d = mutableMapOf<String, Any?>()
        // Base entries go in first, so these four keys replace any base entry with the same name.
        d += super.toAttributes()
        d["senderName"] = senderName
        d["amount"] = amount
        d["currencyCode"] = currencyCode
        d["artworkUrl"] = artworkUrl
        return d
    }

    init {
        itemType = MediaShareType.MEDIA_SHARE_GIFT_SMALL1
    }
}
