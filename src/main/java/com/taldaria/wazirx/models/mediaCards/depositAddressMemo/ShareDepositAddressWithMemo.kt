/*
 * Models a deposit-address card that also carries a memo. It mirrors ShareDepositAddress with a
 * fifth field and is tagged SHARE_DEPOSIT_ADDRESS_WITH_MEMO. toAttributes writes the base "type"
 * entry plus five strings, and the companion init reads those same keys back.
 */
package com.taldaria.wazirx.models.mediaCards.depositAddressMemo

import com.taldaria.wazirx.models.mediaCards.BaseMediaShare

import unnamed.AttributeMaps

class ShareDepositAddressWithMemo(
    @JvmField val currencyCode: String,
    @JvmField val currencyName: String,
    @JvmField val networkName: String,
    @JvmField val address: String,
    @JvmField val memo: String
) : BaseMediaShare() {

    init {
        itemType = MediaShareType.SHARE_DEPOSIT_ADDRESS_WITH_MEMO
    }

    override fun toAttributes(): Map<String, Any?> {
        val m: MutableMap<String, Any?> = AttributeMaps.toMutableMap(super.toAttributes())
        m["currencyCode"] = currencyCode
        m["currencyName"] = currencyName
        // Written under "network", not "networkName", matching the key that init reads.
        m["network"] = networkName
        m["address"] = address
        m["memo"] = memo
        return m
    }

    companion object {
        /**
         * All five keys must hold Strings, or the result is null; an empty memo "" is still
         * accepted because only the type is checked.
         */
        fun init(attributes: Map<String, Any>?): ShareDepositAddressWithMemo? {
            attributes ?: return null
            val currencyCode = attributes["currencyCode"] as? String ?: return null
            val currencyName = attributes["currencyName"] as? String ?: return null
            val networkName = attributes["network"] as? String ?: return null
            val address = attributes["address"] as? String ?: return null
            val memo = attributes["memo"] as? String ?: return null
            return ShareDepositAddressWithMemo(
                currencyCode, currencyName, networkName, address, memo
            )
        }
    }
}
