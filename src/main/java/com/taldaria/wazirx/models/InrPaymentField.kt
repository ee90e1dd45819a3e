/*
 * Holds one INR payment detail as a key, a display name and a value, built from an attribute map.
 * The key string becomes a PaymentFieldKeys constant through its raw value, and an unknown string
 * leaves key null.
 */
package com.taldaria.wazirx.models

import java.io.Serializable

class InrPaymentField : Serializable{
    var key:PaymentFieldKeys? = null
    var name:String? = null
    var value:String? = null

    companion object{
        fun init(attributes: Map<String, Any>?): InrPaymentField? {
            attributes ?: return null
            val paymentField = InrPaymentField()
            (attributes["key"] as? String)?.let {
                paymentField.key = PaymentFieldKeys.find(it)
            }
            (attributes["name"] as? String)?.let {
                paymentField.name = it
            }
            (attributes["value"] as? String)?.let {
                paymentField.value = it
            }
            return paymentField
        }
    }

    enum class PaymentFieldKeys(val rawValue: String) {

        UPI_ID("upiId"),
        ACCOUNT_NUMBER("accountNumber"),
        IFSC_CODE("ifscCode"),
        ACCOUNT_TYPE("accountType");

        companion object {
            /**
             * A linear search over the four constants with an exact, case-sensitive match, so
             * "UPIID" returns null.
             */
            fun find(rawValue: String): PaymentFieldKeys? {
                return values().find { it.rawValue == rawValue }
            }
        }
    }
}
