/*
 * Holds an exchange's maker, taker and tds fee rates plus a fee label and percent. Gson can fill
 * it through the SerializedName keys, or init can build it from an untyped attribute map, where
 * absent or differently typed keys keep their defaults.
 */
package com.taldaria.wazirx.models

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class ExchangeFee{
    @SerializedName("maker")
    var maker: BigDecimal? = null
    @SerializedName("taker")
    var taker: BigDecimal? = null
    @SerializedName("tds")
    var tds : BigDecimal = BigDecimal.ZERO
    @SerializedName("feeLabel")
    var feeLabel: String = ""
    @SerializedName("feePercent")
    var feePercent: BigDecimal = BigDecimal.ZERO

    companion object {
        fun init(attributes: Map<String, Any>?): ExchangeFee? {
            if (attributes == null) return null
            // If any decimal string is malformed, the BigDecimal constructor throws
            // NumberFormatException, and the whole fee becomes null instead of a partly filled
            // object.
            return try {
                val fee = ExchangeFee()
                (attributes["maker"] as? String)?.let{
                    fee.maker = BigDecimal(it)
                }
                (attributes["taker"] as? String)?.let{
                    fee.taker = BigDecimal(it)
                }
                (attributes["tds"] as? String)?.let{
                    fee.tds = BigDecimal(it)
                }
                (attributes["feeLabel"] as? String)?.let{
                    fee.feeLabel = it
                }
                (attributes["feePercent"] as? Double)?.let{
                    // Going through toString keeps the short decimal form: 0.2 stays 0.2, while
                    // BigDecimal(0.2) would hold the double's full binary expansion.
                    fee.feePercent = BigDecimal(it.toString())
                }
                fee
            } catch (e: Exception) {
                null
            }
        }
    }
}
