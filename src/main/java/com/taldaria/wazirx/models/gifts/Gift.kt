/*
 * Models a gift of a currency amount from a named sender to a receiver email, with status checks
 * and display dates. The companion init turns a loosely typed map into a Gift and returns null
 * when a required field is missing or has the wrong type. Optional fields stay null. giftCurrency
 * reads AppSessionManager.lazyHolder and then resolves the currency code through the service
 * locator's dynamic config.
 */
package com.taldaria.wazirx.models.gifts

import com.taldaria.wazirx.models.CurrencyConfig

import java.io.Serializable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.ServiceLocator
import unnamed.AppSessionManager

open class Gift(var id: Int,
           var senderName: String,
           var receiverEmail: String,
           var amount: BigDecimal,
           var currency: String,
           var status: GiftStatus,
           var message: String? = null,
           var artworkUrl: String? = null,
           var displayStatus: String? = null,
           var createdAt: Date,
           var updatedAt: Date? = null): Serializable {
    enum class GiftStatus(var value: String) {
        INITIATED("INITIATED"),
        SENT("SENT"),
        ACCEPTED("ACCEPTED"),
        REJECTED("REJECTED"),
        CANCELLED("CANCELLED");

        companion object {
            /**
             * Matching is exact and case-sensitive, so "sent" finds nothing. A null argument also
             * returns null, since no constant has a null value.
             */
            fun find(value: String?) = values().find { it.value == value }
        }
    }

    fun giftCurrency(): CurrencyConfig? {
        // Reads the lazy holder before looking up the shared config
        AppSessionManager.lazyHolder
        return ServiceLocator.getInstance().dynamicConfig.getCurrency(currency)
    }

    /**
     * Only SENT counts as unopened. ACCEPTED, REJECTED and CANCELLED gifts, and INITIATED ones,
     * all return false.
     */
    fun isUnopened() = status == GiftStatus.SENT

    fun getDisplayDate(): String {
        // A fresh formatter per call avoids sharing a SimpleDateFormat across threads. Month names
        // follow the device locale and times the default time zone.
        val formatter = SimpleDateFormat("d MMM yyyy, h:mm a", Locale.getDefault())
        return formatter.format(createdAt)
    }

    fun getDisplayRejectedDate(): String {
        val formatter = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        // When updatedAt is null, the early return inside the argument yields an empty string
        // instead of formatting.
        return formatter.format(updatedAt ?: return "")
    }

    companion object {
        fun init(attributes: Map<String, Any?>?): Gift? {
            if (attributes == null) {
                return null
            }
            // Any Number is accepted because map parsers may produce Double or Long. toInt
            // truncates, so 12.0 becomes 12.
            val id = attributes["id"] as? Number ?: return null
            val amount = attributes["amount"] as? String ?: return null
            val currency = attributes["currency"] as? String ?: return null
            val senderName = attributes["senderName"] as? String ?: return null
            val receiverEmail = attributes["receiverEmail"] as? String ?: return null
            // A missing status or one outside the five known names rejects the whole gift.
            val status = GiftStatus.find(attributes["status"] as? String) ?: return null
            val artworkUrl = attributes["artworkUrl"] as? String
            val message = attributes["message"] as? String
            val displayStatus = attributes["displayStatus"] as? String
            val createdAtStr = attributes["createdAt"] as? String ?: return null
            // The pattern has no zone, so the text is read in the device's default time zone. Text
            // the pattern cannot match throws ParseException out of init rather than returning
            // null.
            val createdAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(createdAtStr) ?: return null
            val updatedAtStr = attributes["updatedAt"] as? String
            val updatedAt = updatedAtStr?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(it) }
            // amount was only checked to be a String. toBigDecimal throws NumberFormatException on
            // non-numeric text such as "abc".
            return Gift(id = id.toInt(),
                    amount = amount.toBigDecimal(),
                    currency = currency,
                    senderName = senderName,
                    receiverEmail = receiverEmail,
                    status = status,
                    artworkUrl = artworkUrl,
                    message = message,
                    displayStatus = displayStatus,
                    createdAt = createdAt,
                    updatedAt = updatedAt)
        }
    }
}
