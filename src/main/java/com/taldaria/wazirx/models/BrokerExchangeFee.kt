package com.taldaria.wazirx.models

import java.math.BigDecimal

import nd.c_2

/**
 * Fields are filled by init from a map; values that are missing or of the wrong type keep their
 * defaults of zero and an empty string.
 */
class BrokerExchangeFee {
    @c_2("feePercent")
    private var makerFee: BigDecimal = BigDecimal.ZERO

    @c_2("tds")
    var tds: BigDecimal = BigDecimal.ZERO

    @c_2("fee")
    var feeLabel: String = ""

    companion object {
        fun init(attributes: Map<String, Any>): BrokerExchangeFee? {
            return try {
                val brokerExchangeFee = BrokerExchangeFee()
                (attributes["feePercent"] as? Double)?.let {
                    // Going through toString() keeps the short decimal form, so 0.1 becomes
                    // exactly 0.1, not the double's long binary value.
                    brokerExchangeFee.makerFee = BigDecimal(it.toString())
                }
                (attributes["tds"] as? Double)?.let {
                    brokerExchangeFee.tds = BigDecimal(it.toString())
                }
                (attributes["fee"] as? String)?.let {
                    brokerExchangeFee.feeLabel = it
                }
                brokerExchangeFee
            } catch (e: Exception) {
                null
            }
        }
    }
}
