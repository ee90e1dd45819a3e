/*
 * Models one device login session parsed from an attribute map, with enums for whether it is the
 * current device and for its platform. Assigning createdAt or lastActiveAt also refreshes the
 * matching display string. So when init parses the ISO-8601 text, it yields both the Date and its
 * formatted form. init takes the device state as an argument instead of reading it from the map.
 */
package com.taldaria.wazirx.models.settings.deviceSessions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DeviceSessionInfo {
    enum class CurrentDeviceState {
        ACTIVE, OTHERS;

        /**
         * ACTIVE maps to true and OTHERS to false, and fromBoolValue is the exact inverse.
         */
        val boolValue: Boolean
            get() {
                return when (this) {
                    ACTIVE -> true
                    OTHERS -> false
                }
            }

        companion object {
            fun fromBoolValue(value: Boolean): CurrentDeviceState {
                return if (value) {
                    ACTIVE
                } else {
                    OTHERS
                }
            }
        }
    }

    /**
     * type holds the raw value that find matches, case-sensitively: "android" gives ANDROID, but
     * "Android" gives null.
     */
    enum class Platform(val type: String) {
        IOS("iOS"),
        IPAD_OS("iPadOS"),
        ANDROID("android"),
        WEB("web"),
        OTHER("other");

        fun displayName(): String {
            return when (this) {
                IOS -> "iOS"
                IPAD_OS -> "iPadOS"
                ANDROID -> "Android"
                WEB -> "Web"
                OTHER -> "Other"
            }
        }

        /**
         * WEB and OTHER share the same glyph.
         */
        fun icon(): String {
            return when (this) {
                IOS -> "\uf120"
                IPAD_OS -> "\uf4f6"
                ANDROID -> "\uf11d"
                WEB -> "\uf324"
                OTHER -> "\uf324"
            }
        }

        companion object {
            fun find(value: String): Platform? {
                for (platform in entries) {
                    if (platform.type == value) {
                        return platform
                    }
                }
                return null
            }
        }
    }

    var id: Long? = null
    var platform: Platform? = null
    var deviceName: String? = null
    var browser: String? = null
    var osVersion: String? = null
    var browserVersion: String? = null
    var appVersion: String? = null
    var city: String? = null
    var deviceStatus: CurrentDeviceState? = null
    /**
     * init does not set this, so it stays 0 after parsing.
     */
    var activeApiKeys: Int = 0
    var ipAddress: String? = null
    /**
     * Only the lastActiveAt setter writes this, which keeps the two in step, and assigning null
     * clears it.
     */
    var displayLastActiveAt: String? = null
        private set

    var createdAt: Date? = null
        set(value) {
            field = value
            // Assigning null clears the display string as well.
            displaySessionCreatedAt = value?.let { formatDate(it) }
        }

    var displaySessionCreatedAt: String? = null
        private set
    var lastActiveAt: Date? = null
        set(value) {
            field = value
            displayLastActiveAt = value?.let { formatDate(it) }
        }

    companion object {

        private fun formatDate(date: Date): String {
            // Uses the device locale and time zone with a 12-hour clock, so 14:05 local time
            // renders as 02:05 PM in an English locale.
            val formatter = SimpleDateFormat("dd/MM/yyyy 'at' hh:mm a", Locale.getDefault())
            return formatter.format(date)
        }

        private fun parseISO8601(dateString: String): Date? {
            try {
                // Accepts only whole seconds followed by a literal Z, read as UTC. Text with
                // fractional seconds or a numeric offset fails to parse and yields null instead of
                // throwing.
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                return formatter.parse(dateString)
            } catch (e: Exception) {
                return null
            }
        }

        fun init(attributes: Map<String, Any>?, deviceStatus: CurrentDeviceState): DeviceSessionInfo? {
            if (attributes == null) {
                return null
            }

            // An id that is missing or not a Double, even an Int or Long, rejects the whole
            // session. A value of 42.0 becomes 42.
            val id = (attributes["id"] as? Double)?.toLong() ?: return null
            // An unknown platform string leaves platform null rather than mapping to OTHER.
            val platform = (attributes["platform"] as? String)?.let { Platform.find(it) }

            val sessionInfo = DeviceSessionInfo()
            sessionInfo.id = id
            sessionInfo.platform = platform
            sessionInfo.deviceName = attributes["deviceName"] as? String
            sessionInfo.browser = attributes["browser"] as? String
            sessionInfo.osVersion = attributes["osVersion"] as? String
            sessionInfo.browserVersion = attributes["browserVersion"] as? String
            sessionInfo.appVersion = attributes["appVersion"] as? String
            sessionInfo.city = attributes["city"] as? String
            sessionInfo.deviceStatus = deviceStatus
            sessionInfo.ipAddress = attributes["ipAddress"] as? String
            sessionInfo.createdAt = (attributes["createdAt"] as? String)?.let { parseISO8601(it) }
            sessionInfo.lastActiveAt = (attributes["lastActiveAt"] as? String)?.let { parseISO8601(it) }
            return sessionInfo
        }
    }
}
