/*
 * Models a crypto deposit-address card. The init block tags it SHARE_DEPOSIT_ADDRESS. toAttributes
 * adds four string fields to the base "type" map, and the companion init rebuilds the card from
 * those same keys, returning null if any is absent or not a String.
 */
package com.taldaria.wazirx.models.mediaCards.depositAddress

import com.taldaria.wazirx.models.mediaCards.BaseMediaShare

import unnamed.AttributeMaps

class ShareDepositAddress(
    @JvmField val currencyCode: String,
    @JvmField val currencyName: String,
    @JvmField val networkName: String,
    @JvmField val address: String
) : BaseMediaShare() {

    init {
        itemType = MediaShareType.SHARE_DEPOSIT_ADDRESS
    }

    override fun toAttributes(): Map<String, Any?> {
        val m: MutableMap<String, Any?> = AttributeMaps.toMutableMap(super.toAttributes())
        m["currencyCode"] = currencyCode
        m["currencyName"] = currencyName
        // Stored under "network" rather than the property name; init reads the same key, so the
        // two must change together.
        m["network"] = networkName
        m["address"] = address
        return m
    }

    companion object {
        /**
         * Every one of the four keys is required, e.g. a map lacking "address" yields null; "type"
         * is not checked here because BaseMediaShare.init has already matched it.
         */
        fun init(attributes: Map<String, Any>?): ShareDepositAddress? {
            attributes ?: return null
            val currencyCode = attributes["currencyCode"] as? String ?: return null
            val currencyName = attributes["currencyName"] as? String ?: return null
            val networkName = attributes["network"] as? String ?: return null
            val address = attributes["address"] as? String ?: return null
            return ShareDepositAddress(
                currencyCode, currencyName, networkName, address
            )
        }
    }
}
