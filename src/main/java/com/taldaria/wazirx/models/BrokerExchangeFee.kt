/*
 * Holds a broker market's fee settings, filled either by Gson through the serialized names or by
 * init from a loosely typed map. Missing or wrongly typed entries keep the zero or empty defaults.
 */
package com.taldaria.wazirx.models

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal


class BrokerExchangeFee {
    @SerializedName("feePercent")
    private var makerFee: BigDecimal = BigDecimal.ZERO

    @SerializedName("tds")
    var tds: BigDecimal = BigDecimal.ZERO

    @SerializedName("fee")
    var feeLabel: String = ""

    companion object {
        fun init(attributes: Map<String, Any>): BrokerExchangeFee? {
            return try {
                val brokerExchangeFee = BrokerExchangeFee()
                (attributes["feePercent"] as? Double)?.let {
                    // Going through the Double's text gives 0.2 rather than that double's long
                    // binary expansion.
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
