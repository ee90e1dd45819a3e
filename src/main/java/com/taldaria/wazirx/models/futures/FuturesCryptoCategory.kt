/*
 * Describes a futures crypto category read from an attribute map, where id and name are required
 * and init returns null without them. The creation time string is parsed with either a UTC pattern
 * or an offset pattern. Any parse failure gives a null date instead of an error. Equality and
 * hashing use only the id, so two categories with the same id but different names compare equal.
 * isNew uses the parsed date to flag categories created within the last thirty days.
 */
package com.taldaria.wazirx.models.futures

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.text.Regex

class FuturesCryptoCategory(
    val id: Int,
    val name: String,
    val description: String? = null,
    val createdAt: Date? = null
) {
    companion object {
        fun init(attributes: Map<String, Any?>?): FuturesCryptoCategory? {
            if (attributes == null) return null
            val id = (attributes["id"] as? Number)?.toInt() ?: return null
            val name = attributes["name"] as? String ?: return null
            val description = attributes["description"] as? String
            val createdAt = parseCreatedAt(attributes["createdAt"] as? String)

            return FuturesCryptoCategory(id, name, description, createdAt)
        }

        private fun parseCreatedAt(rawDate: String?): Date? {
            if (rawDate == null) return null
            return try {
                when {
                    // A trailing Z is matched as a literal character, and the time is read as UTC.
                    rawDate.endsWith("Z") -> {
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                        format.timeZone = TimeZone.getTimeZone("UTC")
                        format.parse(rawDate)
                    }
                    else -> {
                        // Turn a trailing "+HH:mm" offset into "+HHmm" so the "Z" pattern accepts it
                        val normalised = rawDate.replace(
                            Regex("([+-]\\d{2}):(\\d{2})$"),
                            "$1$2"
                        )
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                        format.parse(normalised)
                    }
                }
            } catch (_: Exception) {
                null
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        val o = other as? FuturesCryptoCategory ?: return false
        return o.id == id
    }

    override fun hashCode(): Int {
        return id
    }

    // A category counts as new for 30 days after its creation
    fun isNew(): Boolean {
        val created = createdAt ?: return false
        val createdCal = Calendar.getInstance().apply { time = created }
        val now = Calendar.getInstance()
        val diffSeconds = ((now.timeInMillis - createdCal.timeInMillis) / 1000).toInt()
        // Thirty days is 2,592,000 seconds; a creation time in the future gives a negative
        // difference and so returns false.
        return diffSeconds in 0..30L * 24 * 60 * 60
    }
}
