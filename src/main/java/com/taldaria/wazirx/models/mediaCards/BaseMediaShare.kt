/*
 * Converts string-keyed attribute maps into typed share-card models and back. The companion init
 * reads the "type" string, resolves it through MediaShareType.find, and passes the whole map to
 * the matching subclass's init. A missing, non-String or unknown type gives null. Subclasses set
 * itemType in their init block. Their toAttributes overrides start from this class's map, which
 * supplies the "type" entry, and then add their own fields, so a map they produce carries the key
 * that init dispatches on.
 */
package com.taldaria.wazirx.models.mediaCards

import com.taldaria.wazirx.models.mediaCards.depositAddress.ShareDepositAddress
import com.taldaria.wazirx.models.mediaCards.depositAddressMemo.ShareDepositAddressWithMemo
import com.taldaria.wazirx.models.mediaCards.giftLarge1.MediaShareGiftLarge1
import com.taldaria.wazirx.models.mediaCards.giftLarge2.MediaShareGiftLarge2
import com.taldaria.wazirx.models.mediaCards.giftLarge3.MediaShareGiftLarge3
import com.taldaria.wazirx.models.mediaCards.giftSmall1.MediaShareGiftSmall1
import com.taldaria.wazirx.models.mediaCards.giftSmall2.MediaShareGiftSmall2
import com.taldaria.wazirx.models.mediaCards.giftSmall3.MediaShareGiftSmall3
import com.taldaria.wazirx.models.mediaCards.pnlLarge1.MediaSharePnlLarge1
import com.taldaria.wazirx.models.mediaCards.pnlLarge2.MediaSharePnlLarge2
import com.taldaria.wazirx.models.mediaCards.pnlSmall1.MediaSharePnlSmall1
import com.taldaria.wazirx.models.mediaCards.pnlSmall2.MediaSharePnlSmall2

import java.io.Serializable

open class BaseMediaShare : Serializable {

    /**
     * Stays null until a subclass init block assigns it; while null, toAttributes leaves out
     * "type" and the resulting map cannot be dispatched by init.
     */
    var itemType: MediaShareType? = null

    /**
     * Yields only the "type" entry, e.g. itemType MEDIA_SHARE_GIFT_LARGE1 gives {"type":
     * "giftCardLarge1"}; overrides build on this map before adding their own keys.
     */
    open fun toAttributes(): Map<String, Any?> {
        val m = mutableMapOf<String, Any?>()
        itemType?.let {
            m["type"] = it.value
        }
        return m
    }

    /**
     * value is the exact string stored under "type"; the PnL and deposit strings start with a
     * capital while the gift strings start lowercase, and matching is case-sensitive.
     */
    enum class MediaShareType(val value: String) {

        MEDIA_SHARE_PNL_LARGE1("PnlLarge1"),
        MEDIA_SHARE_PNL_LARGE2("PnlLarge2"),
        MEDIA_SHARE_PNL_SMALL1("PnlSmall1"),
        MEDIA_SHARE_PNL_SMALL2("PnlSmall2"),
        SHARE_DEPOSIT_ADDRESS("CryptoDepositAddress"),
        SHARE_DEPOSIT_ADDRESS_WITH_MEMO("CryptoDepositAddressWithMemo"),
        MEDIA_SHARE_GIFT_LARGE1("giftCardLarge1"),
        MEDIA_SHARE_GIFT_LARGE2("giftCardLarge2"),
        MEDIA_SHARE_GIFT_LARGE3("giftCardLarge3"),
        MEDIA_SHARE_GIFT_SMALL1("giftCardSmall1"),
        MEDIA_SHARE_GIFT_SMALL2("giftCardSmall2"),
        MEDIA_SHARE_GIFT_SMALL3("giftCardSmall3");

        companion object {
            /**
             * Scans the constants in declaration order and returns the first whose value equals
             * the argument exactly, so "GiftCardLarge1" returns null; the values are distinct, so
             * at most one can match.
             */
            fun find(value: String): MediaShareType? {
                for (mediaShareType in values()) {
                    if (mediaShareType.value == value) {
                        return mediaShareType
                    }
                }
                return null
            }
        }
    }

    companion object {
        /**
         * Returns null when attributes is null or the type cannot be resolved; otherwise it
         * returns whatever the subclass init returns, which is itself null if a required field is
         * missing. The when is used as an expression over an enum, so it must be exhaustive, and a
         * new MediaShareType constant will not compile without a branch here.
         */
        fun init(attributes: Map<String, Any>?): BaseMediaShare? {
            attributes ?: return null
            // as? turns a non-String value, such as the number 1, into null rather than throwing.
            val typeValue = attributes["type"] as? String ?: return null
            val type = MediaShareType.find(typeValue) ?: return null
            return when (type) {
                BaseMediaShare.MediaShareType.MEDIA_SHARE_PNL_LARGE1 -> MediaSharePnlLarge1.init(
                    attributes
                )
                BaseMediaShare.MediaShareType.MEDIA_SHARE_PNL_LARGE2 -> MediaSharePnlLarge2.init(
                    attributes
                )
                BaseMediaShare.MediaShareType.MEDIA_SHARE_PNL_SMALL1 -> MediaSharePnlSmall1.init(
                    attributes
                )
                BaseMediaShare.MediaShareType.MEDIA_SHARE_PNL_SMALL2 -> MediaSharePnlSmall2.init(
                    attributes
                )
                BaseMediaShare.MediaShareType.SHARE_DEPOSIT_ADDRESS -> ShareDepositAddress.init(
                    attributes
                )
                BaseMediaShare.MediaShareType.SHARE_DEPOSIT_ADDRESS_WITH_MEMO -> ShareDepositAddressWithMemo.init(
                    attributes
                )
                BaseMediaShare.MediaShareType.MEDIA_SHARE_GIFT_LARGE1 -> MediaShareGiftLarge1.init(
                    attributes
                )
                BaseMediaShare.MediaShareType.MEDIA_SHARE_GIFT_LARGE2 -> MediaShareGiftLarge2.init(
                    attributes
                )
                BaseMediaShare.MediaShareType.MEDIA_SHARE_GIFT_LARGE3 -> MediaShareGiftLarge3.init(
                    attributes
                )
                BaseMediaShare.MediaShareType.MEDIA_SHARE_GIFT_SMALL1 -> MediaShareGiftSmall1.init(
                    attributes
                )
                BaseMediaShare.MediaShareType.MEDIA_SHARE_GIFT_SMALL2 -> MediaShareGiftSmall2.init(
                    attributes
                )
                BaseMediaShare.MediaShareType.MEDIA_SHARE_GIFT_SMALL3 -> MediaShareGiftSmall3.init(
                    attributes
                )
            }
        }
    }
}
