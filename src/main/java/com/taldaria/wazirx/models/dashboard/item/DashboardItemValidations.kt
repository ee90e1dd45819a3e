/*
 * Builds a dashboard item's display conditions from a loosely typed attribute map: app version
 * bounds, a validity window, a session state, accepted KYC states, countries and a creditor flag.
 * The companion init is the only place that sets the private-set fields. It fills a field only
 * when its key holds a value of the expected type, and leaves the rest at null or empty.
 */
package com.taldaria.wazirx.models.dashboard.item

import com.taldaria.wazirx.models.VerificationStage
import unnamed.DateParser
import java.util.Date

class DashboardItemValidations {
    enum class SessionState(val value: String) {
        LoggedIn("LoggedIn"),
        NonLoggedIn("NonLoggedIn");

        companion object {
            /**
             * Matches the raw string exactly, so a null or unknown value gives null.
             */
            fun find(value: String?): SessionState? {
                return values().find { it.value == value }
            }
        }
    }

    companion object {
        fun init(attributes: Map<String, Any?>?): DashboardItemValidations? {
            if (attributes == null) return null

            val validations = DashboardItemValidations()
            (attributes["minAndroidAppVersion"] as? String)?.let { validations.minAppVersion = it }
            (attributes["maxAndroidAppVersion"] as? String)?.let { validations.maxAppVersion = it }
            (attributes["validFrom"] as? String)?.let {
                // If DateParser cannot read the string, validFrom stays null and init still
                // succeeds; validTill works the same way.
                DateParser.parse(it, "yyyy-MM-dd'T'HH:mm:ssZ")?.let { d -> validations.validFrom = d }
            }
            (attributes["validTill"] as? String)?.let {
                DateParser.parse(it, "yyyy-MM-dd'T'HH:mm:ssZ")?.let { d -> validations.validTill = d }
            }
            SessionState.find(attributes["sessionState"] as? String)?.let {
                validations.sessionState = it
            }
            (attributes["kycStatus"] as? List<String>)?.forEach {
                // KYC strings that match no known state are dropped, so the list holds only
                // recognised states.
                VerificationStage.KycState.find(it)?.let { state -> validations.kycStatuses.add(state) }
            }
            (attributes["country"] as? List<String>)?.forEach {
                validations.countries.add(it)
            }
            (attributes["isCreditor"] as? Boolean)?.let { validations.isCreditor = it }
            return validations
        }
    }

    var minAppVersion: String? = null
    var maxAppVersion: String? = null
    var validFrom: Date? = null
    var validTill: Date? = null
    var sessionState: SessionState? = null
        private set
    val kycStatuses: MutableList<VerificationStage.KycState> = arrayListOf()
    val countries: MutableList<String> = arrayListOf()
    var isCreditor: Boolean? = null
        private set
}
