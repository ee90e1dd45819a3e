/*
 * Decides whether a piece of content may be shown now, using optional rules read from an attribute
 * map: app version range, validity dates, login state, KYC state, country, minimum portfolio, a
 * cap on showings, a gap between showings and daily time windows. init fills the rule fields,
 * shouldDisplay checks them against the session, the clock and the caller's count and last show
 * time, and toAttributes writes them back under the same keys. Rule fields are set only inside
 * init, so an absent rule stays null or empty and is skipped.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.app.WazirApp
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import unnamed.AppSessionManager
import unnamed.DateParser
import unnamed.DateUtils2

class DisplayValidations {

    companion object {
        /**
         * Returns null only for a null map; a missing or wrongly typed key leaves that rule at its
         * default. Any Number is truncated by toInt, so 2.7 becomes 2.
         */
        fun init(attributes: Map<String, Any>?): DisplayValidations? {
            attributes ?: return null
            return DisplayValidations().also { v ->
                (attributes["displayInterval"] as? Number)?.let { v.displayInterval = it.toInt() }
                (attributes["maxDisplayCount"] as? Number)?.let { v.maxDisplayCount = it.toInt() }
                (attributes["minAppVersion"] as? String)?.let { v.minAppVersion = it }
                (attributes["maxAppVersion"] as? String)?.let { v.maxAppVersion = it }
                (attributes["validFrom"] as? String)?.let {
                    // The pattern expects a numeric offset such as +0530; text that doesn't match
                    // makes parse throw, and the exception leaves init.
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                    val date = df.parse(it)
                    if (date != null) v.validFrom = date
                }
                (attributes["validTill"] as? String)?.let {
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                    val date = df.parse(it)
                    if (date != null) v.validTill = date
                }

                (attributes["sessionState"] as? String)?.let { v.sessionState = it }
                (attributes["kycStatus"] as? List<String>)?.let {
                    for (str in it) {
                        // Strings that find can't match are dropped, so unknown KYC states are
                        // ignored.
                        VerificationStage.KycState.find(str)?.let { state -> v.kycStatuses.add(state) }
                    }
                }
                (attributes["country"] as? List<String>)?.let {
                    for (str in it) v.countries.add(str)
                }

                (attributes["minPortfolio"] as? String)?.let {
                    // If parseDecimal gives no value, minPortfolio stays null and the portfolio
                    // rule is off.
                    DateParser.parseDecimal(it)?.let { value -> v.minPortfolio = value }
                }
                (attributes["minPortfolioCurrency"] as? String)?.let { v.minPortfolioCurrency = it }

                (attributes["preferredTimes"] as? List<Map<String, Any>>)?.let {
                    v.preferredTimes = mutableListOf<PreferredTime>().also { list ->
                        for (map in it) {
                            // Entries without string from and to are dropped; if all are dropped
                            // the list is empty, which later blocks display because no window can
                            // match.
                            PreferredTime.init(map)?.let { value -> list.add(value) }
                        }
                    }
                }
            }
        }
    }

    class PreferredTime(val startTime: String, val endTime: String) {

        companion object {
            /**
             * Builds today's date in the given zone with the clock set to the parsed time. It
             * needs exactly three integer parts within 0-23, 0-59 and 0-59, else null, so
             * "24:00:00" or "9:30" give null. An offset like "+05:30" becomes zone GMT+05:30, and
             * a null zone means the device default.
             */
            fun dateWithTimeAndZone(timeString: String, timezone: String?): Date? {
                val components =
                    ArrayList(timeString.split(":").map { str -> str.toIntOrNull() })

                if (components.size != 3) return null
                val hour = components[0]
                val min = components[1]
                val sec = components[2]
                if (hour == null || min == null || sec == null) return null
                if (hour < 0 || hour >=24 || min < 0 || min >=60 || sec < 0 || sec >=60) return null

                val zone = timezone?.let {
                    var z = it
                    if (!z.startsWith("GMT")) z = "GMT$z"
                    TimeZone.getTimeZone(z)
                } ?: TimeZone.getDefault()
                val cal = Calendar.getInstance(zone)
                cal[Calendar.HOUR_OF_DAY] = hour
                cal[Calendar.MINUTE] = min
                cal[Calendar.SECOND] = sec
                cal[Calendar.MILLISECOND] = 0

                return cal.time
            }

            fun init(attributes: Map<String, Any>): PreferredTime? {
                val startTime = (attributes["from"] as? String) ?: return null
                val endTime = (attributes["to"] as? String) ?: return null
                return PreferredTime(startTime, endTime).also {
                    it.timezone = attributes["timezone"] as? String
                }
            }
        }

        var timezone: String? = null

        /**
         * True when now lies between today's start and end in the window's zone, both ends
         * included; an unparsable time gives false. For example, 09:00:00 to 17:30:00 at +05:30
         * matches only during those hours in GMT+05:30.
         */
        fun isCurrentTimeValid(): Boolean {
            val now = Date()
            val fromTime = dateWithTimeAndZone(startTime, timezone) ?: return false
            val toTime = dateWithTimeAndZone(endTime, timezone) ?: return false
            return now >= fromTime && now <= toTime
        }

        fun toAttributes(): Map<String, Any?> {
            val attributes = mutableMapOf<String, Any?>(
                "from" to startTime,
                "to" to endTime
            )
            (timezone)?.let { attributes["timezone"] = it }
            return attributes
        }
    }

    /**
     * Minimum gap between showings in seconds; shouldDisplay multiplies it by 1000.
     */
    var displayInterval = 0
        private set

    /**
     * With the default 0, any non-negative count blocks display.
     */
    var maxDisplayCount = 0
        private set

    var minAppVersion: String? = null
        private set

    var maxAppVersion: String? = null
        private set

    var validFrom: Date? = null
        private set

    var validTill: Date? = null
        private set

    var sessionState: String? = null
        private set

    var kycStatuses = mutableListOf<VerificationStage.KycState>()
        private set

    val countries = mutableListOf<String>()

    var minPortfolio: BigDecimal? = null
        private set

    var minPortfolioCurrency: String? = null
        private set

    var preferredTimes: List<PreferredTime>? = null
        private set

    data class DisplayResult(val shouldDisplay: Boolean, val displayedCount: Int)

    /**
     * Checks the rules in a fixed order and returns at the first that fails, passing the caller's
     * count back unchanged, except that the minimum version check returns 0. The count is never
     * incremented here.
     */
    fun shouldDisplay(displayedCount: Int = 0, lastDisplayTime: Date?): DisplayResult {
        val now = Date()
        var showCount = displayedCount
        minAppVersion?.let {
            if (WazirApp.isAboveCurrentVersion(it))
                return DisplayResult(false, 0)
        }
        maxAppVersion?.let {
            if (WazirApp.isBelowCurrentVersion(it))
                return DisplayResult(false, showCount)
        }
        validFrom?.let { if (it > now) return DisplayResult(false, showCount) }
        validTill?.let { if (it < now) return DisplayResult(false, showCount) }

        sessionState?.let {
            if (it == "LoggedIn" && !AppSessionManager.shared().isLoggedIn())
                return DisplayResult(false, showCount)
            else if (it == "NonLoggedIn" && AppSessionManager.shared().isLoggedIn())
                return DisplayResult(false, showCount)
        }
        /**
         * With no user profile, the KYC, country and portfolio rules are all skipped.
         */
        val profile = AppSessionManager.shared().userProfile
        profile?.let { user ->
            if (kycStatuses.isNotEmpty() && !kycStatuses.contains(user.kycState))
                return DisplayResult(false, showCount)

            if (countries.isNotEmpty() && !countries.contains(user.countryCode))
                return DisplayResult(false, showCount)

            // Applies only when both amount and currency were given; the wallet value is converted
            // to that currency before comparing.
            minPortfolio?.let { value ->
                minPortfolioCurrency?.let {
                    val portfolio = AppSessionManager.shared().getWalletsAssistant().convertPortfolioValue(it)
                    if (portfolio < value)
                        return DisplayResult(false, showCount)
                }
            }
        }

        if (showCount >= maxDisplayCount) return DisplayResult(false, showCount)

        // check display interval
        val intervalInMs = displayInterval * 1000L
        /**
         * An elapsed time equal to the interval still blocks: with displayInterval 3600, a last
         * show 3,600,000 ms ago or less returns false.
         */
        if (lastDisplayTime != null && now.time - lastDisplayTime.time <= intervalInMs) return DisplayResult(false, showCount)

        /**
         * A null list means no time restriction; otherwise at least one window must contain the
         * current time.
         */
        preferredTimes?.let {
            var match = false
            for (time in it) if (time.isCurrentTimeValid()) match = true
            if (!match) return DisplayResult(false, showCount)
        }
        return DisplayResult(true, showCount)
    }

    /**
     * Absent optional rules are left out, but kycStatus and country are always written, even as
     * empty lists.
     */
    fun toAttributes(): Map<String, Any?> {
        val attributes = mutableMapOf<String, Any?>(
            "displayInterval" to displayInterval,
            "maxDisplayCount" to maxDisplayCount
        )
        minAppVersion?.let { attributes.put("minAppVersion", it) }
        maxAppVersion?.let { attributes.put("maxAppVersion", it) }
        validFrom?.let { attributes.put("validFrom", DateUtils2.formatDate(it, "yyyy-MM-dd'T'HH:mm:ssZ")) }
        validTill?.let { attributes.put("validTill", DateUtils2.formatDate(it, "yyyy-MM-dd'T'HH:mm:ssZ")) }
        sessionState?.let { attributes.put("sessionState", it) }
        attributes["kycStatus"] = kycStatuses.map { e -> e.value }
        attributes["country"] = countries.map { s -> s }
        minPortfolio?.let { attributes.put("minPortfolio", it.toString()) }
        minPortfolioCurrency?.let { attributes.put("minPortfolioCurrency", it) }
        preferredTimes?.let {
            attributes.put("preferredTimes", it.map { e -> e.toAttributes() })
        }
        return attributes
    }
}
