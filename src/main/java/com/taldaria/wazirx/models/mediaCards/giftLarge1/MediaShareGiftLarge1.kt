/*
 * Models a large gift card holding the sender name, amount, currency code and artwork URL, all as
 * strings. It is tagged MEDIA_SHARE_GIFT_LARGE1, whose "type" string is "giftCardLarge1".
 * toAttributes and the companion init use the same four keys, so a map produced by one can be read
 * back by the other.
 */
package com.taldaria.wazirx.models.mediaCards.giftLarge1

import com.taldaria.wazirx.models.mediaCards.BaseMediaShare

import unnamed.AttributeMaps

class MediaShareGiftLarge1(
    @JvmField val senderName: String,
    @JvmField val amount: String,
    @JvmField val currencyCode: String,
    @JvmField val artworkUrl: String
) : BaseMediaShare() {

    init {
        itemType = MediaShareType.MEDIA_SHARE_GIFT_LARGE1
    }

    override fun toAttributes(): Map<String, Any?> {
        val m: MutableMap<String, Any?> = AttributeMaps.toMutableMap(super.toAttributes())
        m["senderName"] = senderName
        // amount is kept as a String, so no numeric parsing or formatting happens here.
        m["amount"] = amount
        m["currencyCode"] = currencyCode
        m["artworkUrl"] = artworkUrl
        return m
    }

    companion object {
        /**
         * Returns null if any of the four keys is missing or holds a non-String, e.g. an amount
         * stored as the number 5 fails the as? cast.
         */
        fun init(attributes: Map<String, Any>?): MediaShareGiftLarge1? {
            attributes ?: return null
            val senderName = attributes["senderName"] as? String ?: return null
            val amount = attributes["amount"] as? String ?: return null
            val code = attributes["currencyCode"] as? String ?: return null
            val artworkUrl = attributes["artworkUrl"] as? String ?: return null
            return MediaShareGiftLarge1(
                senderName = senderName,
                amount = amount,
                currencyCode = code,
                artworkUrl = artworkUrl
            )
        }
    }
}
