/*
 * Holds a broker market's buy and sell limits, fees and auto-cancel time, filled either by Gson
 * through the @SerializedName keys or by init from an already decoded attribute map.
 */
package com.taldaria.wazirx.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigDecimal


class BrokerExchangeConfig : Serializable {

    @SerializedName("maxBuyAmount")
    var maxBuyAmount: BigDecimal? = null

    @SerializedName("maxSellAmount")
    var maxSellAmount: BigDecimal? = null

    @SerializedName("isHidden")
    var isHidden: Boolean = false

    @SerializedName("fee")
    var fee = "0"

    @SerializedName("feePercent")
    var feePercent: BigDecimal = BigDecimal.ZERO

    @SerializedName("autoCancelSeconds")
    var autoCancelSeconds: BigDecimal = BigDecimal(60)

    @SerializedName("askFee")
    var askTdsInfo: ExchangeFee? = null

    @SerializedName("bidFee")
    var bidTdsInfo: ExchangeFee? = null

    companion object {
        /**
         * Never returns null; keys that are absent keep the defaults, such as fee "0", a
         * feePercent of zero and 60 auto-cancel seconds.
         */
        fun init(attributes: Map<String, Any>): BrokerExchangeConfig {
            return BrokerExchangeConfig().apply {
                // Only Double values are read, so an Integer or Long keeps the default; going
                // through toString keeps the short decimal form, so 0.1 becomes 0.1 and not the
                // full binary expansion.
                maxBuyAmount = (attributes["maxBuyAmount"] as? Double)?.let { BigDecimal(it.toString()) } ?: this.maxBuyAmount
                maxSellAmount = (attributes["maxSellAmount"] as? Double)?.let { BigDecimal(it.toString()) } ?: this.maxSellAmount
                isHidden = attributes["isHidden"] as? Boolean ?: this.isHidden
                fee = attributes["fee"] as? String ?: this.fee
                feePercent = (attributes["feePercent"] as? Double)?.let { BigDecimal(it.toString()) } ?: this.feePercent
                autoCancelSeconds = (attributes["autoCancelSeconds"] as? Double)?.let { BigDecimal(it.toString()) } ?: this.autoCancelSeconds
                // The askFee and bidFee keys fill askTdsInfo and bidTdsInfo, matching the @SerializedName
                // names.
                askTdsInfo = ExchangeFee.init(attributes["askFee"] as? Map<String, Any>)
                bidTdsInfo = ExchangeFee.init(attributes["bidFee"] as? Map<String, Any>)
            }
        }
    }
}
