package com.taldaria.wazirx.models

import java.io.Serializable
import java.math.BigDecimal

import unnamed.dya

class BrokerExchangeConfig : Serializable {

    @dya("maxBuyAmount")
    var maxBuyAmount: BigDecimal? = null

    @dya("maxSellAmount")
    var maxSellAmount: BigDecimal? = null

    @dya("isHidden")
    var isHidden: Boolean = false

    @dya("fee")
    var fee = "0"

    @dya("feePercent")
    var feePercent: BigDecimal = BigDecimal.ZERO

    @dya("autoCancelSeconds")
    var autoCancelSeconds: BigDecimal = BigDecimal(60)

    @dya("askFee")
    var askTdsInfo: ExchangeFee? = null

    @dya("bidFee")
    var bidTdsInfo: ExchangeFee? = null

    companion object {
        fun init(attributes: Map<String, Any>): BrokerExchangeConfig {
            return BrokerExchangeConfig().apply {
                // Numbers are read only as Double and go through toString, so 0.1 stays 0.1 rather
                // than its exact binary expansion; values of other types keep the defaults.
                maxBuyAmount = (attributes["maxBuyAmount"] as? Double)?.let { BigDecimal(it.toString()) } ?: this.maxBuyAmount
                maxSellAmount = (attributes["maxSellAmount"] as? Double)?.let { BigDecimal(it.toString()) } ?: this.maxSellAmount
                isHidden = attributes["isHidden"] as? Boolean ?: this.isHidden
                fee = attributes["fee"] as? String ?: this.fee
                feePercent = (attributes["feePercent"] as? Double)?.let { BigDecimal(it.toString()) } ?: this.feePercent
                autoCancelSeconds = (attributes["autoCancelSeconds"] as? Double)?.let { BigDecimal(it.toString()) } ?: this.autoCancelSeconds
                // The askFee and bidFee keys fill askTdsInfo and bidTdsInfo, matching the @dya
                // names.
                askTdsInfo = ExchangeFee.init(attributes["askFee"] as? Map<String, Any>)
                bidTdsInfo = ExchangeFee.init(attributes["bidFee"] as? Map<String, Any>)
            }
        }
    }
}
