/*
 * Models a server-defined status message together with targeting rules, and keeps a per-screen
 * display history so repeat showings can be limited. Records arrive as nested maps that init
 * unwraps from an android key, and toAttributes writes the same shape back. save stores that shape
 * as JSON in the preference store, under a key built from infoFor plus a currency or exchange
 * code. shouldShow runs the Validations filters against app version, time window, login state and
 * the current user, then checks throttling against the record lastSavedAppStatusInfo reads from
 * that same key. markAsDisplayed and markAsDismissed set the counters and call save, so each key
 * holds only the last status written to it.
 */
package com.taldaria.wazirx.models

import unnamed.GsonUtils
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.BaseAction
import unnamed.DateParser
import com.google.gson.annotations.SerializedName
import unnamed.PreferenceStore
import unnamed.AppPreferenceStore
import unnamed.ServiceLocator
import java.io.Serializable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App status
 */

class StatusInfo(
    @field:SerializedName("id") var id: String
) : Serializable {

    /**
     * Serialized by its string value; a string that matches no entry reads back as GENERAL.
     */
    var type: StatusType = StatusType.GENERAL
    var titleEmoji: String? = null
    var title: String? = null
    var message: String? = null
    /**
     * Read from either a nested map or a JSON string under the action key, and written back
     * through the action's own toAttributes.
     */
    var action: BaseAction<*>? = null
    /**
     * When null, shouldShow returns shouldDisplay false with a count of 0.
     */
    var validation: Validations? = null
    /**
     * Part of the storage key only when infoFor is CURRENCY.
     */
    var currencyType: String? = null
    /**
     * Part of the storage key only when infoFor is SPOT_EXCHANGE or FUTURES_EXCHANGE.
     */
    var exchangeCode: String? = null
    /**
     * Chooses the preference key the display history is kept under; UNDEFINED gets a shared
     * fallback key.
     */
    var infoFor: StatusInfoFor = StatusInfoFor.UNDEFINED
    var actionDisplayType: StatusActionDisplayType = StatusActionDisplayType.BUTTON
    var mode: StatusMode  = StatusMode.COMPACT
    /**
     * Set only by markAsDisplayed. The saved text format has no milliseconds, so a reloaded value
     * is cut to whole seconds before the displayInterval check.
     */
    var lastDisplayTime: Date? = null
    /**
     * Set from the argument of markAsDisplayed, not incremented here; shouldShow reads it from the
     * saved record, not from this field.
     */
    var displayCount: Int = 0
    var dismissCount: Int = 0
    var isPersistent: Boolean = false
    var statusColor: String? = null

    /**
     * find compares strings exactly, so "positive" matches no entry and returns GENERAL.
     */
    enum class StatusType(var value: String) {
        GENERAL("General"),
        POSITIVE("Positive"),
        NEGATIVE("Negative"),
        WARNING("Warning"),
        MUTED("Muted");

        companion object {
            fun find(value: String): StatusType {
                entries.forEach { type ->
                    if (value == type.value) {
                        return type
                    }
                }
                return GENERAL
            }
        }
    }

    /**
     * The integer value is what gets serialized under infoFor. find turns any number outside 0 to
     * 13, such as 20, into UNDEFINED.
     */
    enum class StatusInfoFor(var value: Int) {
        UNDEFINED(0),
        APP_LAUNCH(1),
        HOME(2),
        CURRENCY(3),
        SPOT_TAB(4),
        SPOT_EXCHANGE(5),
        SPOT_FUNDS(6),
        SPOT_FUNDS_BANNER(7),
        SPOT_PNL(8),
        FUTURES_TAB(9),
        FUTURES_EXCHANGE(10),
        FUTURES_FUNDS(11),
        FUTURES_FUNDS_BANNER(12),
        FUTURES_PNL(13);

        companion object {
            fun find(value: Int): StatusInfoFor {
                entries.forEach { sInfoFor ->
                    if (value == sInfoFor.value) {
                        return sInfoFor
                    }
                }
                return UNDEFINED
            }
        }
    }

    /**
     * A string that matches no entry falls back to BUTTON.
     */
    enum class StatusActionDisplayType(var value: String) {
        BUTTON("Button"),
        LINK("Link");

        companion object {
            fun find(value: String): StatusActionDisplayType {
                entries.forEach { type ->
                    if (value == type.value) {
                        return type
                    }
                }
                return BUTTON
            }
        }
    }

    /**
     * A string that matches no entry falls back to COMPACT.
     */
    enum class StatusMode(var value: String) {
        COMPACT("Compact"),
        EXPANDED("Expanded");

        companion object {
            fun find(value: String): StatusMode {
                entries.forEach { mode ->
                    if (value == mode.value) {
                        return mode
                    }
                }
                return COMPACT
            }
        }
    }


    // Logic methods

    data class DisplayResult(
        val shouldDisplay: Boolean,
        val displayedCount: Int?,
        val dismissCount: Int? = 0
    )

    // Stores the given dismiss count and saves
    fun markAsDismissed(dismissedCount: Int) {
        /**
         * Only the dismiss counter changes; lastDisplayTime keeps its earlier value, so the
         * interval check still measures from the last display.
         */
        dismissCount = dismissedCount
        save()
    }

    // Stores the given display count with the current time and saves
    fun markAsDisplayed(displayedCount: Int) {
        displayCount = displayedCount
        lastDisplayTime = Date()
        save()
    }

    /**
     * for storing the current Status
     */
    fun save(): Boolean {
        // Any exception from building the key, the JSON helper or the preference store is
        // swallowed and reported as false.
        try {
            // lastSavedAppStatusInfo reads this same key, so saving replaces whatever record the
            // slot held, even one with a different id.
            val key = getLastDisplayedAppStatusKey(infoFor, currencyType, exchangeCode)
            // The stored JSON is the toAttributes map wrapped under android, the shape init
            // expects when it reads the record back.
            AppPreferenceStore.putString(key, ServiceLocator.getInstance().jsonHelper.toJson(toAttributes()))
            return true
        } catch (ex: Exception) {
            return false
        }
    }

    /**
     * Checks run in order, and the first one that fails returns shouldDisplay false with a null
     * count. Passing every check returns true with the saved counts, or zeros for a new status.
     */
    fun shouldShow(): DisplayResult {

        // One timestamp serves every time-based check below, so they all agree on the current
        // moment.
        val date = Date()

        validation?.let {

            it.minAppVersion?.let { minAppVersion ->
                ServiceLocator.getInstance()
                // Hidden when the version check reports that minAppVersion is above the running
                // app; maxAppVersion gets the mirror check just below.
                if (WazirApp.isAboveCurrentVersion(minAppVersion)) {
                    return DisplayResult(false, null)
                }
            }

            it.maxAppVersion?.let { maxAppVersion ->
                ServiceLocator.getInstance()
                if (WazirApp.isBelowCurrentVersion(maxAppVersion)) {
                    return DisplayResult(false, null)
                }
            }

            // Hidden before validFrom and after validTill; a time exactly equal to either bound
            // still passes.
            it.validFrom?.let { validFrom ->
                if (validFrom > date) {
                    return DisplayResult(false, null)
                }
            }

            it.validTill?.let { validTill ->
                if (validTill < date) {
                    return DisplayResult(false, null)
                }
            }

            // Only the exact strings LoggedIn and NonLoggedIn filter; any other value imposes no
            // login rule.
            it.sessionState?.let { sessionState ->
                if (sessionState == "LoggedIn") {
                    if (!ServiceLocator.getInstance().isLoggedIn()) {
                        return DisplayResult(false, null)
                    }
                } else if (sessionState == "NonLoggedIn") {
                    if (ServiceLocator.getInstance().isLoggedIn()) {
                        return DisplayResult(false, null)
                    }
                }
            }

            // The user-based filters run only when there is a current user; without one, the KYC,
            // country, portfolio and creditor rules are all skipped.
            ServiceLocator.getInstance().currentUser?.let { userProfile ->

                if (it.kycStatuses.isNotEmpty()) {
                    // An empty list means no KYC restriction; otherwise the user's state must be
                    // one of those listed.
                    if (!it.kycStatuses.contains(userProfile.kycState)) {
                        return DisplayResult(false, null)
                    }
                }

                // An empty list means no country restriction; otherwise the user's country code
                // must match one entry exactly.
                if (it.countries.isNotEmpty()) {
                    if (!it.countries.contains(userProfile.countryCode)) {
                        return DisplayResult(false, null)
                    }
                }

                // Applied only when both minPortfolio and minPortfolioCurrency are set. The wallet
                // value is converted into that currency first, and an equal balance passes.
                it.minPortfolio?.let { minPortfolio ->

                    it.minPortfolioCurrency?.let { minPortfolioCurrency ->
                        val balance = ServiceLocator.getInstance().walletsAssistant.convertPortfolioValue(minPortfolioCurrency)
                        if (balance < minPortfolio) {
                            return DisplayResult(false, null)
                        }
                    }
                }

                // Null means no creditor rule; otherwise the user's flag must equal it.
                it.isCreditor?.let { isCreditor ->
                    if (isCreditor != userProfile.isCreditor) {
                        return DisplayResult(false, null)
                    }
                }
            }

            // Throttling history comes from the record saved for this slot, not from this object's
            // own counters.
            val lastInfo = Companion.lastSavedAppStatusInfo(infoFor, currencyType, exchangeCode)
            val lastInfoValidation: Validations? = lastInfo?.validation

            // History applies only when the saved record has the same id and has validations;
            // otherwise the status counts as new.
            if (lastInfo != null && lastInfoValidation != null && id == lastInfo.id) {
                // Limits come from this object's validation, not the saved one, and 0 means
                // unlimited. Example: maxDisplayCount 3 with a saved displayCount of 3 hides the
                // status.
                if (it.maxDisplayCount > 0 && lastInfo.displayCount >= it.maxDisplayCount) {
                    return DisplayResult(false, null)
                }

                lastInfo.lastDisplayTime?.let { lastDisplayTime ->
                    if ((date.time - lastDisplayTime.time) <= (it.displayInterval * 1000L)) {  // coverting secs to millis for delta time diff calculation
                        return DisplayResult(false, null)
                    }
                }

                if (it.maxDismissCount > 0 && lastInfo.dismissCount >= it.maxDismissCount) {
                    return DisplayResult(false, null)
                }

                // Passes back the saved counts, because this object's own counters are not loaded
                // from storage.
                return DisplayResult(true, lastInfo.displayCount, lastInfo.dismissCount)
            }

            // No matching saved record: shown, with both counts starting at zero.
            return DisplayResult(true, 0, 0)

        } ?: return DisplayResult(false, 0)
    }


    // model to save status info

    fun toAttributes(): Map<String, Any> {

        // Fields go into the inner map, and the outer map wraps them under android, the shape init
        // unwraps. Null optionals are left out rather than written as null.
        val info = mutableMapOf<String, Any>()
        val attributes = mutableMapOf<String, Any>()

        attributes["id"] = id
        attributes["type"] = type.value

        titleEmoji?.let {
            attributes["emoji"] = it
        }

        title?.let {
            attributes["title"] = it
        }

        message?.let {
            attributes["message"] = it
        }

        action?.let {
            // The action is nested as its own attribute map, which init can read back as a map.
            attributes["action"] = it.toAttributes()
        }

        currencyType?.let {
            attributes["currencyType"] = it
        }

        exchangeCode?.let {
            attributes["exchangeCode"] = it
        }

        // Written as the enum's integer so StatusInfoFor.find can restore it.
        attributes["infoFor"] = infoFor.value

        validation?.let {
            attributes["validations"] = it.toAttributes()
        }

        attributes["displayCount"] = displayCount
        attributes["dismissCount"] = dismissCount
        attributes["actionDisplayType"] = actionDisplayType.value
        attributes["mode"] = mode.value

        lastDisplayTime?.let {
            // The pattern keeps seconds and a numeric zone offset. init parses with the same
            // pattern, so the two must change together.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            attributes["lastDisplayTime"] = sdf.format(it) ?: ""
        }

        attributes["isPersistent"] = isPersistent

        statusColor?.let {
            attributes["statusColor"] = it
        }

        info["android"] = attributes

        return info
    }


    /**
     * Rules read by shouldShow. For the three integer limits, 0 means no display cap, no interval
     * and no dismiss cap.
     */
    class Validations : Serializable {
        var displayInterval: Int = 0
        var maxDisplayCount: Int = 0
        var maxDismissCount: Int = 0
        var minAppVersion: String? = null
        var maxAppVersion: String? = null
        var validFrom: Date? = null
        var validTill: Date? = null
        var sessionState: String? = null       //LoggedIn,NonLoggedIn
        /**
         * Entries whose text matches no KycState are dropped when read by init.
         */
        var kycStatuses: MutableList<VerificationStage.KycState> = mutableListOf()
        /**
         * The reference is fixed, but init fills its contents.
         */
        val countries: MutableList<String> = mutableListOf()
        var minPortfolio: BigDecimal? = null
        var minPortfolioCurrency: String? = null
        var isCreditor: Boolean? = null

        /**
         * Keys here must match those read by init: kycStatus and country are singular even though
         * the fields are plural.
         */
        fun toAttributes(): Map<String, Any> {

            val attributes = mutableMapOf<String, Any>()

            attributes["displayInterval"] = displayInterval
            attributes["maxDisplayCount"] = maxDisplayCount
            attributes["maxDismissCount"] = maxDismissCount

            minAppVersion?.let {
                attributes["minAppVersion"] = it
            }

            maxAppVersion?.let {
                attributes["maxAppVersion"] = it
            }

            validFrom?.let {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                attributes["validFrom"] = sdf.format(it)
            }

            validTill?.let {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                attributes["validTill"] = sdf.format(it)
            }

            sessionState?.let {
                attributes["sessionState"] = it
            }

            // KYC states are written by their value so that KycState.find can map them back.
            val kycList = kycStatuses.map { it.value }.toList()
            attributes["kycStatus"] = kycList

            val countryList = countries.toList()
            attributes["country"] = countryList

            minPortfolio?.let {
                // Written as a string because init only reads minPortfolio when it is a String.
                attributes["minPortfolio"] = it.toString()
            }

            minPortfolioCurrency?.let {
                attributes["minPortfolioCurrency"] = it
            }

            isCreditor?.let {
                attributes["isCreditor"] = it
            }

            return attributes
        }

        companion object {
            /**
             * Null input gives null. Every key is optional, and a value of the wrong type is
             * skipped, leaving the default. A date string that fails to parse throws, and
             * StatusInfo.init catches that and discards the whole status.
             */
            fun init(attributes: Map<String, Any?>?): Validations? {
                attributes ?: return null
                val validation = Validations()
                (attributes["displayInterval"] as? Number)?.let {
                    validation.displayInterval = it.toInt()
                }
                (attributes["maxDisplayCount"] as? Number)?.let {
                    validation.maxDisplayCount = it.toInt()
                }

                (attributes["maxDismissCount"] as? Number)?.let {
                    validation.maxDismissCount = it.toInt()
                }
                (attributes["minAppVersion"] as? String)?.let {
                    validation.minAppVersion = it
                }
                (attributes["maxAppVersion"] as? String)?.let {
                    validation.maxAppVersion = it
                }
                (attributes["validFrom"] as? String)?.let {
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                    validation.validFrom = sdf.parse(it)
                }
                (attributes["validTill"] as? String)?.let {
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                    validation.validTill = sdf.parse(it)
                }
                (attributes["sessionState"] as? String)?.let {
                    validation.sessionState = it
                }

                (attributes["kycStatus"] as? List<String>)?.let {
                    it.forEach { state ->
                        VerificationStage.KycState.find(state)?.let { kycState ->
                            validation.kycStatuses.add(kycState)
                        }
                    }
                }

                (attributes["country"] as? List<String>)?.let {

                    it.forEach { country ->
                        validation.countries.add(country)
                    }
                }

                (attributes["minPortfolio"] as? String)?.let {
                    // If this yields null, minPortfolio stays null and the portfolio rule is not
                    // applied.
                    DateParser.parseDecimal(it)?.let { decimal ->
                        validation.minPortfolio = decimal
                    }
                }

                (attributes["minPortfolioCurrency"] as? String)?.let {
                    validation.minPortfolioCurrency = it
                }

                (attributes["isCreditor"] as? Boolean)?.let {
                    validation.isCreditor = it
                }

                return validation
            }
        }
    }


    companion object {

        /**
         * Returns null for null input, for a missing or non-map android entry, or for a missing id
         * or type. Any exception during parsing also returns null instead of a partly built
         * status.
         */
        fun init(attributes: Map<*, *>?): StatusInfo? {

            try {

                attributes ?: return null

                (attributes["android"] as? Map<String, Any?>)?.let {

                    // id and type are the only required fields; everything else keeps its default
                    // when absent.
                    val id = it["id"] as? String ?: return null

                    val type = it["type"] as? String ?: return null

                    val statusInfo = StatusInfo(id = id)

                    // An unknown type string becomes GENERAL instead of rejecting the record.
                    statusInfo.type = StatusInfo.StatusType.find(type)

                    (it["displayCount"] as? Number)?.let { count ->
                        statusInfo.displayCount = count.toInt()
                    }

                    (it["dismissCount"] as? Number)?.let { count ->
                        statusInfo.dismissCount = count.toInt()
                    }

                    // A present value that is not a String sets the field to null rather than
                    // leaving it unchanged.
                    it["emoji"]?.let { emoji ->
                        statusInfo.titleEmoji = emoji as? String
                    }

                    it["title"]?.let { statusTitle ->
                        statusInfo.title = statusTitle as? String
                    }

                    it["message"]?.let { statusMsg ->
                        statusInfo.message = statusMsg as? String
                    }

                    (it["lastDisplayTime"] as? String)?.let { time ->
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                        // A string in another format throws here, and the catch below turns that
                        // into a null result.
                        statusInfo.lastDisplayTime = sdf.parse(time)
                    }

                    //MARK: Action Parsing
                    BaseAction.parseAction(it["action"] as? Map<String, Any>)?.let { _action ->
                        statusInfo.action = _action
                    }

                    ((it["action"] as? String)?.let { actionStr ->
                        GsonUtils.fromJsonMap(actionStr)
                    })?.let { actionMap ->
                        BaseAction.parseAction(actionMap)?.let { _action ->
                            statusInfo.action = _action
                        }
                    }
                    //MARK: Action Parsing: end

                    //MARK: Validation Parsing
                    (it["validations"] as? Map<String, Any?>)?.let {
                        // Validations.init returns null only for a null map, so any map here
                        // yields a Validations object, even one with only unknown keys.
                        Validations.init(it)?.let { validations ->
                            statusInfo.validation = validations
                        }
                    }
                    //MARK: Validation Parsing: end

                    it["currencyType"]?.let { currencyType ->
                        statusInfo.currencyType = currencyType as? String
                    }

                    it["exchangeCode"]?.let { exchange ->
                        statusInfo.exchangeCode = exchange as? String
                    }

                    (it["infoFor"] as? Number)?.let {
                        // An unknown number becomes UNDEFINED, which also moves the record to the
                        // fallback storage key.
                        statusInfo.infoFor = StatusInfoFor.find(it.toInt())
                    }

                    (it["isPersistent"] as? Boolean)?.let {
                        statusInfo.isPersistent = it
                    }

                    (it["statusColor"] as? String)?.let {
                        statusInfo.statusColor = it
                    }

                    (it["actionDisplayType"] as? String)?.let {
                        statusInfo.actionDisplayType = StatusActionDisplayType.find(it)
                    }

                    (it["mode"] as? String)?.let {
                        statusInfo.mode = StatusMode.find(it)
                    }

                    return statusInfo
                }

            } catch (ex: Exception) {
                return null
            }

            // Reached when the android entry is absent or is not a map.
            return null
        }

        /**
         * Each slot has one fixed key, except CURRENCY and the two exchange slots, which append
         * currencyType or exchangeCode so each currency or exchange keeps its own history. A null
         * suffix becomes empty, so such keys end in a bare hyphen.
         */
        private fun getLastDisplayedAppStatusKey(
            infoFor: StatusInfoFor,
            currencyType: String?,
            exchangeCode: String?
        ): String {

            // Every entry except UNDEFINED has its own branch, so only UNDEFINED reaches the else.
            return when (infoFor) {
                StatusInfoFor.APP_LAUNCH -> {
                    "WZLastDisplayedAppStatus-app-launch"
                }
                StatusInfoFor.HOME -> {
                    "WZLastDisplayedAppStatus-home-tab"
                }
                StatusInfoFor.CURRENCY -> {
                    "WZLastDisplayedAppStatus-currency-${currencyType ?: ""}"
                }
                StatusInfoFor.SPOT_TAB -> {
                    "WZLastDisplayedAppStatus-spot-tab"
                }
                StatusInfoFor.SPOT_FUNDS -> {
                    "WZLastDisplayedAppStatus-funds"
                }
                StatusInfoFor.SPOT_FUNDS_BANNER -> {
                    "WZLastDisplayedAppStatus-spot-funds-banner"
                }
                StatusInfoFor.SPOT_EXCHANGE -> {
                    "WZLastDisplayedAppStatus-spot-exchange-${exchangeCode ?: ""}"
                }
                StatusInfoFor.SPOT_PNL -> {
                    "WZLastDisplayedAppStatus-spot-pnl"
                }
                StatusInfoFor.FUTURES_TAB -> {
                    "WZLastDisplayedAppStatus-futures-tab"
                }
                StatusInfoFor.FUTURES_FUNDS -> {
                    "WZLastDisplayedAppStatus-futures-funds"
                }
                StatusInfoFor.FUTURES_FUNDS_BANNER -> {
                    "WZLastDisplayedAppStatus-futures-funds-banner"
                }
                StatusInfoFor.FUTURES_EXCHANGE -> {
                    "WZLastDisplayedAppStatus-futures-exchange-${exchangeCode ?: ""}"
                }
                StatusInfoFor.FUTURES_PNL -> {
                    "WZLastDisplayedAppStatus-futures-pnl"
                }
                else -> {
                    "WZLastDisplayedAppStatus-undefined"
                }
            }

        }

        /**
         * Reverse of save: reads the JSON for the slot key, parses it into a map and rebuilds the
         * status through init. Empty or missing text, an unparseable map or a rejected record all
         * give null. An exception is printed to standard output and also gives null, so shouldShow
         * then treats the status as new.
         */
        fun lastSavedAppStatusInfo(
            infoFor: StatusInfoFor,
            currencyType: String?,
            exchangeCode: String?
        ): StatusInfo? {
            return try {
                val key = getLastDisplayedAppStatusKey(infoFor, currencyType, exchangeCode)
                val value = AppPreferenceStore.getString(key)
                if (!value.isNullOrEmpty()) {
                    val attributes = GsonUtils.fromJsonMap(value)
                    if (attributes != null) {
                        val statusInfo = StatusInfo.init(attributes)
                        if (statusInfo != null) {
                            statusInfo
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }

            } catch (ex: Exception) {
                println("WARNING >>> Not able to read saved App Status object :O")
                null
            }
        }

    }

}
