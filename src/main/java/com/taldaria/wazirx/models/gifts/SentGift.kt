/*
 * Builds a sent gift from a loosely typed attribute map and returns null when a required field is
 * missing or has the wrong type. The required fields are id, amount, currency, receiverEmail,
 * status and createdAt, while artwork, message, display status and update time are optional.
 */
package com.taldaria.wazirx.models.gifts

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SentGift(
    id: Int,
    receiverEmail: String,
    amount: BigDecimal,
    currency: String,
    status: Gift.GiftStatus,
    message: String?,
    artworkUrl: String?,
    displayStatus: String?,
    createdAt: Date,
    updatedAt: Date?
) : Gift(
    id = id,
    senderName = "",
    receiverEmail = receiverEmail,
    amount = amount,
    currency = currency,
    status = status,
    message = message,
    artworkUrl = artworkUrl,
    displayStatus = displayStatus,
    createdAt = createdAt,
    updatedAt = updatedAt
) {
    companion object {
        fun init(attributes: Map<String, Any>?): SentGift? {
            attributes ?: return null
            // Any Number is accepted, and toInt later narrows it, so 3.0 becomes 3 and a
            // fractional id is truncated.
            val id = (attributes["id"] as? Number) ?: return null
            // The amount stays a string until construction, where toBigDecimal throws on a
            // malformed value instead of returning null.
            val amount = (attributes["amount"] as? String) ?: return null
            val currency = (attributes["currency"] as? String) ?: return null
            val receiverEmail = (attributes["receiverEmail"] as? String) ?: return null
            // A null from find rejects the whole gift.
            val status = (Gift.GiftStatus.find(attributes["status"] as? String)) ?: return null
            val artworkUrl = attributes["artworkUrl"] as? String
            val message = attributes["message"] as? String
            val displayStatus = attributes["displayStatus"] as? String
            // The pattern has no zone, so the time is read in the default time zone. Trailing text
            // such as fractional seconds is ignored, and a non-matching start makes parse throw
            // ParseException.
            val createdAt = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault()
            ).parse(
                (attributes)["createdAt"] as? String ?: return null
            ) ?: return null
            // A missing update time leaves the gift without one
            val updatedAt = ((attributes)["updatedAt"] as? String)?.let {
                // Uses the same pattern and zone rules as createdAt, so a malformed value throws
                // rather than becoming null.
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.getDefault()
                ).parse(it)
            }
            return SentGift(
                id = id.toInt(),
                receiverEmail = receiverEmail,
                amount = amount.toBigDecimal(),
                currency = currency,
                status = status,
                artworkUrl = artworkUrl,
                message = message,
                displayStatus = displayStatus,
                createdAt = createdAt,
                updatedAt = updatedAt
            )
        }
    }
}
