/*
 * Turns app actions into Mixpanel events and user-profile properties through the MixpanelApi held
 * in mixpanelAPI. Most methods build a JSONObject of properties, call track with a fixed event
 * name, and print and swallow a JSONException; other exceptions reach the caller. onAppLaunch,
 * trackEvent, resetIdentity, updateUserProfile and identifyUser serve the AnalyticsTracker and
 * AnalyticsHook side, and the companion lets static callers reach the tracker held by
 * AnalyticsHolder. Launch reporting keeps its last day in lastLaunchDate and in
 * AppPreferenceStore, and the stored Mixpanel id flag is set to true by identifyUser and to false
 * by resetIdentity. mixpanelAPI must be assigned before any tracking call.
 */
package unnamed

import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.taldaria.wazirx.views.actionCard.BaseActionCard

import android.os.Build
import android.os.Message
import android.content.SharedPreferences
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderBookMode
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.action.BaseAction
import java.math.BigDecimal
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ExecutionException
import org.json.JSONException
import org.json.JSONObject

class MixpanelTracker : AnalyticsTracker, AnalyticsHook {
    /**
     * Cached date of the last reported launch. It is null until onAppLaunch first reads the stored
     * value, and it stays null if nothing is stored.
     */
    var lastLaunchDate: Date? = null
    /**
     * Assigned outside this class. Any method that touches it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mixpanelAPI: MixpanelApi

    companion object {
        /**
         * Reporting Recaptcha Error
         * */
        @JvmStatic
        fun reportRecaptchaError(errorMessage: String?) {
            // Reports "recaptcha-error" through the tracker held by AnalyticsHolder. If there is
            // no holder instance or no tracker, nothing is sent. A tracker of another type makes
            // the cast throw ClassCastException, which the catch below prints like any other
            // exception.
            try {
                val properties = LinkedHashMap<String, Any?>()
                // A null message leaves the map empty, so the event goes out without an
                // error_message property.
                errorMessage?.let { properties["error_message"] = it }
                (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackEvent(
                    "recaptcha-error",
                    properties
                )

            } catch (exception: Exception) {
                // This catches every Exception, unlike the instance methods, so a reporting
                // failure never throws to the static caller.
                exception.printStackTrace()
            }
        }
    }


    /**
     * JSONObject.put with a null value removes the key, so a null source sends "login success"
     * with no source property; the same holds for every nullable value put in this class.
     */
    fun trackLoginSuccess(s: String?) {
        try {
            val props = JSONObject()
            props.put("source", s)
            mixpanelAPI.track("login success", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackMainMenuClick(menuOption: String?) {
        try {
            val props = JSONObject()
            props.put("menu_option_clicked", menuOption)
            mixpanelAPI.track("main_menu_clicked", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackMainMenuPageLoaded(pageName: String?) {
        try {
            val props = JSONObject()
            props.put("page_name", pageName)
            mixpanelAPI.track("main_menu_page_loaded", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * After recording the sort field and quote string, this re-pushes the whole user profile when
     * one is logged in, so the people properties reflect current settings.
     */
    fun trackSortClick(sortName: String?, isBTC: String?) {
        try {
            val props = JSONObject()
            props.put("Sort Field", sortName)
            props.put("quote", isBTC)
            // IsBrowser is a boolean here, whereas the KYC events send the string "false".
            props.put("IsBrowser", false)
            mixpanelAPI.track("Click Sort", props)
            // updateUserProfile sits inside the try, but only JSONException is caught, so any
            // other failure there propagates to the caller.
            val userProfile = ServiceLocator.getInstance().userProfile
            if (userProfile != null) {
                updateUserProfile(userProfile)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Market is built as base/quote, e.g. base BTC and quote INR give "BTC/INR". The caller's s
     * becomes the source, not order.source.
     */
    fun trackOrderCancel(s: String?, order: Order) {
        try {
            val orderCancel = JSONObject()
            orderCancel.put(
                "market",
                String.format(
                    "%s/%s",
                    order.spotExchangeInfo.baseCurrency.currencyType,
                    order.spotExchangeInfo.quoteCurrency.currencyType
                )
            )
            orderCancel.put("side", order.transactionType.value)
            orderCancel.put("amount", order.volume)
            orderCancel.put("price", order.price)
            orderCancel.put("source", s)
            mixpanelAPI.track("order - cancel", orderCancel)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackCancelAllOrders(source: String?) {
        try {
            val orderCancel = JSONObject()
            orderCancel.put("source", source)
            mixpanelAPI.track("order - cancel all", orderCancel)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the same properties as trackOrderPlaced plus "final status" from statusMessage; keep
     * the two property lists in step when adding a field.
     */
    fun trackOrderProcessed(statusMessage: String?, order: Order) {
        try {
            val orderPlaced = JSONObject()
            orderPlaced.put(
                "market",
                java.lang.String.format(
                    "%s/%s",
                    order.spotExchangeInfo.baseCurrency.currencyType,
                    order.spotExchangeInfo.quoteCurrency.currencyType
                )
            )
            orderPlaced.put("base", order.spotExchangeInfo.baseCurrency.currencyType)
            orderPlaced.put("quote", order.spotExchangeInfo.quoteCurrency.currencyType)
            orderPlaced.put("side", order.transactionType.value)
            orderPlaced.put("amount", order.volume)
            orderPlaced.put("type", order.orderType)
            orderPlaced.put("price", order.price)
            orderPlaced.put("quote value", order.value)
            orderPlaced.put("source", order.source)
            orderPlaced.put("quick fill", order.isQuickFillUsed)
            // The percent is added only when quick fill was used, so the key is absent rather than
            // zero otherwise.
            if (order.isQuickFillUsed) {
                orderPlaced.put("quick fill percent", order.quickFillPercent)
            }
            // Skip confirmation is read from the current session setting when the event is sent,
            // not from the order.
            orderPlaced.put("skip confirmation", AppSessionManager.isSkipBuySellConfirm())
            orderPlaced.put("display quote enabled", order.isQuoteHelperEnabled)
            orderPlaced.put("final status", statusMessage)
            mixpanelAPI.track("order processed", orderPlaced)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Reports the order's fields with no outcome; trackOrderProcessed carries the same fields with
     * a final status.
     */
    fun trackOrderPlaced(order: Order) {
        try {
            val orderPlaced = JSONObject()
            orderPlaced.put(
                "market",
                java.lang.String.format(
                    "%s/%s",
                    order.spotExchangeInfo.baseCurrency.currencyType,
                    order.spotExchangeInfo.quoteCurrency.currencyType
                )
            )
            orderPlaced.put("base", order.spotExchangeInfo.baseCurrency.currencyType)
            orderPlaced.put("quote", order.spotExchangeInfo.quoteCurrency.currencyType)
            orderPlaced.put("side", order.transactionType.value)
            orderPlaced.put("amount", order.volume)
            orderPlaced.put("type", order.orderType)
            orderPlaced.put("price", order.price)
            orderPlaced.put("quote value", order.value)
            orderPlaced.put("source", order.source)
            orderPlaced.put("quick fill", order.isQuickFillUsed)
            if (order.isQuickFillUsed) {
                orderPlaced.put("quick fill percent", order.quickFillPercent)
            }
            orderPlaced.put("skip confirmation", AppSessionManager.isSkipBuySellConfirm())
            orderPlaced.put("display quote enabled", order.isQuoteHelperEnabled)
            mixpanelAPI.track("order placed", orderPlaced)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The same event name is used for both directions: true sends direction "expanded" and false
     * sends "collapsed".
     */
    fun trackPnlExpanded(isExpanded: Boolean) {
        try {
            val props = JSONObject()
            if (isExpanded) {
                props.put("direction", "expanded") // Value expanded
            } else {
                props.put("direction", "collapsed") // Value collapsed
            }
            mixpanelAPI.track("pnl_details_expanded", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The metric is sent as BigDecimal.toString text, which keeps every digit but can use exponent
     * form, e.g. new BigDecimal("1E+3") is sent as "1E+3".
     */
    fun trackPnlInfoIconClick(metricKey: String?, value: BigDecimal) {
        try {
            val props = JSONObject()
            props.put("metric_value", value.toString())
            props.put("info_icon_section", metricKey)
            mixpanelAPI.track("pnl_info_icon_clicked", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The source is attached only when something remains after trimming every char up to ' '. For
     * example, "  " sends the event without a source, while " app " is kept and sent untrimmed as
     * " app ".
     */
    fun trackRekycStarted(s: String?) {
        try {
            val rekycStarted = JSONObject()
            if (s != null && s.trim { it <= ' ' } != "") {
                rekycStarted.put("source", s)
            }
            mixpanelAPI.track("rekyc started", rekycStarted)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** A crypto withdrawal was requested (its 2FA step answered with a message). */
    fun trackWithdrawalRequested(withdrawal: com.taldaria.wazirx.models.Withdrawal) {
        // Currency and amount are sent as the Withdrawal model returns them, with no conversion or
        // formatting.
        try {
            val props = JSONObject()
            props.put("currency", withdrawal.currency)
            props.put("amount", withdrawal.amount)
            mixpanelAPI.track("withdrawal requested", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The event carries only a fixed platform value of "Android".
     */
    fun trackGiftFlowCompleted() {
        try {
            val giftFlowCompleted = JSONObject()
            giftFlowCompleted.put("platform", "Android")
            mixpanelAPI.track("send_gift_flow_completed", giftFlowCompleted)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackSignUpAttempt(source: String?) {
        try {
            val props = JSONObject()
            props.put("source", source)
            mixpanelAPI.track("sign up attempt", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Reports "app launch" at most once per UTC calendar day. On that same run it also refreshes
     * the Last App Opened and Latest Platform people properties.
     */
    @Synchronized
    override fun onAppLaunch() {
        val currentDate = Date()
        // The stored launch time, epoch milliseconds as text, is read only while the cache is
        // empty; afterwards lastLaunchDate already holds the last reported date.
        if (lastLaunchDate == null) synchronized(this) {
            if (lastLaunchDate == null) {
                val dateMillis =
                    AppPreferenceStore.getString("Wazirx_Last_App_Launched")
                lastLaunchDate = dateMillis?.let { Date(dateMillis.toLong()) }
            }
        }
        // Compares whole days since the epoch in UTC. For example, 86,399,999 ms and 86,400,000 ms
        // give days 0 and 1, so launches a millisecond apart across UTC midnight both report,
        // while a second launch on the same UTC day returns here.
        if (lastLaunchDate != null && (lastLaunchDate!!.time / (1000 * 60 * 60 * 24)) == (currentDate.time / (1000 * 60 * 60 * 24))) return
        // The cache and the stored copy are updated before sending, so another call on the same
        // day returns early even if the track below fails.
        lastLaunchDate = currentDate
        AppPreferenceStore.putString(
            "Wazirx_Last_App_Launched",
            java.lang.Long.toString(currentDate.time)
        )
        // setProperty takes the value first and the property name second, here and throughout this
        // class.
        mixpanelAPI.people.setProperty(
            Date(),
            "Last App Opened"
        ) // sends the last opened property to Mixpanel
        mixpanelAPI.people.setProperty(
            "Android",
            "Latest Platform"
        )
        try {
            val appLaunch = JSONObject()
            appLaunch.put("IsBrowser", false)
            mixpanelAPI.track("app launch", appLaunch)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Copies each entry into the JSON properties in the map's insertion order and returns true
     * once track is called. It returns false only when a JSONException is caught, e.g. a Double
     * NaN value makes put throw. A null map sends the event with no properties.
     */
    override fun trackEvent(
        eventName: String?,
        properties: LinkedHashMap<String, Any?>?
    ): Boolean {
        try {
            val props = JSONObject()
            properties?.forEach { (key, value) ->
                props.put(key, value)
            }
            mixpanelAPI.track(eventName, props)
            return true
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Clears the stored Mixpanel identity and re-registers the client under a fresh state, then
     * invokes onComplete. The steps run on the calling thread in the order shown.
     */
    override fun resetIdentity(userId: String, onComplete: () -> Unit) {
        val identity = mixpanelAPI.identity
        // Holds the identity's lock while its preferences are wiped and reloaded, so other code
        // locking on it never sees a half-cleared state.
        synchronized(identity) {
            try {
                // preferences is a future, so get blocks until the SharedPreferences are ready and
                // wraps a loader failure in ExecutionException. apply writes to disk in the
                // background, but the in-memory clear is immediate.
                val editor = (identity.preferences.get() as SharedPreferences).edit()
                editor.clear()
                editor.apply()
                identity.loadProperties()
                // Both loads run after the clear, so they read from the emptied preferences rather
                // than from the previous user's data.
                identity.loadIdentities()
            } catch (e: ExecutionException) {
                // The loader's own cause is rethrown unchecked, so the caller sees the underlying
                // error.
                throw RuntimeException(e.cause)
            } catch (e: InterruptedException) {
                // The thread's interrupt flag is restored before rethrowing, so code further up
                // can still detect the interruption.
                Thread.currentThread().interrupt()
                throw RuntimeException(e)
            }
        }
        val messages = mixpanelAPI.getMessages()
        val tokenMessage = TokenMessage(mixpanelAPI.token)
        val message = Message.obtain()
        message.what = 7
        message.obj = tokenMessage
        messages.worker.runMessage(message)
        // Identifies with the distinct id now held by the reloaded identity, passing false,
        // whereas identifyUser passes true.
        mixpanelAPI.identify(identity.getDistinctId(), false)
        mixpanelAPI.clearState()
        val session = mixpanelAPI.session
        session.handler.post(SessionTask(session, 0))
        // After clearState and the posted SessionTask, the identified flag is set to false.
        mixpanelAPI.identified.set(false)

        // clear registered mixpanel id flag
        AppPreferenceStore.putString("Wazirx_Mixpanel_id_register", false.toString())

        // onComplete runs only if every step above returns; an exception from the identity reload
        // skips it.
        onComplete()
    }

    /**
     * Pushes the profile and current app settings as people properties. Each call reads live
     * settings, which is why the sort, language and theme events call it again.
     */
    override fun updateUserProfile(userProfile: UserProfile) {
        val people = mixpanelAPI.people
        // "$first_name" and "$email" are Mixpanel's reserved people properties; the backslash only
        // escapes the dollar sign in the Kotlin string.
        people.setProperty(userProfile.name, "\$first_name")
        people.setProperty(userProfile.email, "\$email")
        people.setProperty(AppContextProvider.getApp().getVersionName(), "App Version")
        people.setProperty(
            ServiceLocator.getInstance().appLockType.DisplayName(),
            "App Lock Type"
        )
        people.setProperty(
            AppSessionManager.isSkipBuySellConfirm(),
            "Skip Confirmation Enabled - Android"
        )
        people.setProperty(
            AppSessionManager.isSkipFuturesBuySellConfirm(),
            "Skip Futures Confirmation Enabled - Android"
        )
        people.setProperty(
            ServiceLocator.getInstance().getThemeDisplayName().orEmpty().lowercase(Locale.getDefault()),
            "App Theme - Android"
        )
        // Maps the stored language code to its display label from string resources. A code that
        // matches neither the English nor the Hindi value sends null.
        people.setProperty(
            when (ServiceLocator.getInstance().getLanguage2()) {
                AppContextProvider.getApp().getString(R.string.language_settings_item_english_val) -> AppContextProvider.getApp()
                    .getString(R.string.language_settings_item_english)
                AppContextProvider.getApp().getString(R.string.language_settings_item_hindi_val) -> AppContextProvider.getApp()
                    .getString(R.string.language_settings_item_hindi)
                else -> null
            }, "App Language - Android"
        )
        // Creates the order-book settings singleton on first use, marked enabled, with the mode
        // from OrderBookMode.find on the stored preference; later calls reuse it.
        if (OrderBookModeStore.instance == null) {
            val orderBookModeSettings = OrderBookModeStore()
            orderBookModeSettings.enabled = true
            val mode = AppPreferenceStore.getString("Wazirx_Order_Book_Mode")
            orderBookModeSettings.mode = OrderBookMode.find(mode)
            OrderBookModeStore.instance = orderBookModeSettings
        }
        people.setProperty(
            OrderBookModeStore.instance!!.mode.displayString.lowercase(Locale.getDefault()), "Order Book Mode - Android"
        )
        people.setProperty(
            ServiceLocator.getInstance().quoteHelperEnabled,
            "Display Quote INR - Android"
        )
        // The ticker widget counts as on only for a non-empty string that parseBoolean accepts,
        // which is "true" in any letter case. For example, "TRUE" gives true, while "yes", "" or a
        // missing value give false.
        val tickerWidgetEnabled = AppPreferenceStore.getString("Wazirx_Ticker_Widget_Enabled")
        people.setProperty(
            !tickerWidgetEnabled.isNullOrEmpty() && java.lang.Boolean.parseBoolean(tickerWidgetEnabled),
            "Ticker Widget - Android"
        )
        people.setProperty(
            AppSessionManager.getTradeExperience().getName(AppContextProvider.getApp().applicationContext),
            "Preferred Trade Experience"
        )
        people.setProperty(
            ServiceLocator.getInstance().getPreferredQuote(),
            "Preferred Quote Currency"
        )
        // The notification setting is read from the system on each call and sent as 1 or 0, not as
        // a boolean.
        people.setProperty(
            if (NotificationManagerCompat.from(AppContextProvider.getApp().applicationContext).areNotificationsEnabled()) 1 else 0,
            "App Notifications Enabled"
        )
    }

    /**
     * Only LOGIN and SIGNUP identify the user; any other method just invokes onComplete. In both
     * paths onComplete runs once the body returns.
     */
    override fun identifyUser(userId: String, authMethod: AuthMethod, onComplete: () -> Unit) {
        if (authMethod == AuthMethod.LOGIN || authMethod == AuthMethod.SIGNUP) {
            val people =
                mixpanelAPI.people
            mixpanelAPI.identify(userId, true)
            val peopleApi = people.api as MixpanelApi
            // When tracking is enabled, this logs the deprecation warning. people.identify is
            // called only if userId equals the identity's distinct id; otherwise it logs a second
            // warning instead.
            if (!peopleApi.isTrackingDisabled()) {
                Log.w(
                    "MixpanelAPI.API",
                    "People.identify() is deprecated and calling it is no longer necessary, please use MixpanelAPI.identify() and set 'usePeople' to true instead"
                )
                if (userId != peopleApi.identity.getDistinctId()) {
                    Log.w(
                        "MixpanelAPI.API",
                        "Identifying with a distinct_id different from the one being set by MixpanelAPI.identify() is not supported."
                    )
                } else {
                    people.identify(userId)
                }
            }
            // Copies the Mixpanel distinct id into the "$onesignal_user_id" people property, then
            // stores the registered flag as "true"; resetIdentity later writes "false".
            people.setProperty(mixpanelAPI.identity.getDistinctId(), "\$onesignal_user_id")
            // set registered mixpanel id flag
            AppPreferenceStore.putString("Wazirx_Mixpanel_id_register", true.toString())
        }
        onComplete.invoke()
    }

    /**
     * Returns whatever distinct id the identity holds at call time.
     */
    fun getDistinctId(): String =
        mixpanelAPI.identity.getDistinctId()

    /**
     * The action's type and non-null source are put first, and the entries in properties are
     * copied afterwards. A map key of "source" or "action type" therefore overwrites the action's
     * value.
     */
    fun trackStatusInfoAction(action: BaseAction<*>?, properties: HashMap<String, String>) {
        try {
            val props = JSONObject()
            action?.let {
                props.put("action type", it.type.value)
                if (it.source != null) {
                    props.put("source", it.source)
                }
            }
            properties.forEach { (key, value) ->
                props.put(key, value)
            }
            mixpanelAPI.track("status info action performed", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the card's id, rank, display count and click count, along with the texts shown. A null
     * title or subtitle drops that key.
     */
    fun trackActionCardClick(
        vt: BaseActionCard,
        position: Int, title: String?, subTitle: String?
    ) {
        try {
            val props = JSONObject()
            props.put("CardID", vt.id)
            props.put("Card Rank ", position)
            props.put(
                "View Count",
                vt.displayRecord.displayCount
            )
            props.put("Click Count", vt.clickCount)
            props.put("title", title)
            props.put("Subtitle", subTitle)
            props.put("CardType", vt.type)
            mixpanelAPI.track("Action Card Clicked", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Like trackSortClick, this re-pushes the profile after the event, so "App Language - Android"
     * matches the new choice.
     */
    fun trackLanguageChange(selectedLanguage: String?) {
        try {
            val props = JSONObject()
            props.put("language", selectedLanguage)
            mixpanelAPI.track("set language", props)
            val userProfile = ServiceLocator.getInstance().userProfile
            if (userProfile != null) {
                updateUserProfile(userProfile)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The theme is lowercased with the default locale, matching how updateUserProfile lowercases
     * "App Theme - Android".
     */
    fun trackThemeChange(selectedTheme: String) {
        try {
            val props = JSONObject()
            props.put(
                "theme",
                selectedTheme.lowercase(Locale.getDefault())
            )
            mixpanelAPI.track("set theme", props)
            val userProfile = ServiceLocator.getInstance().userProfile
            if (userProfile != null) {
                updateUserProfile(userProfile)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The caller's source is sent under a property named "On Click", with IsBrowser as a boolean
     * false.
     */
    fun trackInboxClick(source: String?) {
        try {
            val props = JSONObject()
            props.put("On Click", source)
            props.put("IsBrowser", false)
            mixpanelAPI.track("Click View Inbox", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** The buy/sell form's main button was pressed (before the order is validated). */
    fun trackBuySellButtonClicked(order: Order) {
        // trackOrderConfirmationShown, trackOrderConfirmed and this method send the same six
        // properties and differ only in event name, so the three steps can be compared on the same
        // fields.
        try {
            val props = JSONObject()
            props.put("source", order.source)
            props.put("side", order.transactionType.value)
            props.put("volume", order.volume)
            props.put("price", order.price)
            props.put("units", order.spotExchangeInfo.baseCurrency.currencyType)
            props.put("total", order.value)
            mixpanelAPI.track("buy_sell_button_clicked", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** The quick buy/sell confirmation slider was slid to confirm: same properties as the shown event. */
    fun trackOrderConfirmed(order: Order) {
        try {
            val props = JSONObject()
            props.put("source", order.source)
            props.put("side", order.transactionType.value)
            props.put("volume", order.volume)
            props.put("price", order.price)
            props.put("units", order.spotExchangeInfo.baseCurrency.currencyType)
            props.put("total", order.value)
            mixpanelAPI.track("confirmation_slider_confirmed", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * In all three slider events, units is the base currency code and total is order.value, the
     * order's quote-side value.
     */
    fun trackOrderConfirmationShown(order: Order) {
        try {
            val props = JSONObject()
            props.put("source", order.source)
            props.put("side", order.transactionType.value)
            props.put("volume", order.volume)
            props.put("price", order.price)
            props.put("units", order.spotExchangeInfo.baseCurrency.currencyType)
            props.put("total", order.value)
            mixpanelAPI.track("confirmation_slider_shown", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackActionCardViewed(id: Int, title: String?, position: Int?) {
        try {
            val props = JSONObject()
            props.put("user_profile_id", id)
            props.put("action_card_id", position)
            props.put("action_card_title", title)
            mixpanelAPI.track("action_card_viewed", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A null tab drops the key, so the event is sent with no properties.
     */
    fun trackTopMarketsViewAll(selectedTab: String?) {
        try {
            val props = JSONObject()
            props.put("selected_tab", selectedTab)
            mixpanelAPI.track("top_markets_view_all_clicked", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds an error report containing the user's socket number when a profile exists, the app
     * and OS versions, the current Date and the message. A null message drops error_message.
     */
    fun trackErrorAlert(errorMessage: String?) {
        try {
            val props = JSONObject()
            if (ServiceLocator.getInstance().userProfile != null) {
                props.put("User_id", ServiceLocator.getInstance().userProfile!!.socketNumber)
            }
            props.put("app_version", AppContextProvider.getApp().getVersionName())
            props.put("os_version", Build.VERSION.RELEASE)
            props.put("timestamp", Date())
            props.put("error_message", errorMessage)
            mixpanelAPI.track("error alert", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackExchangeMenuClick(menuOption: String?) {
        try {
            val props = JSONObject()
            props.put("menu_option_clicked", menuOption)
            mixpanelAPI.track("exchange_menu_clicked", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Retry Flag and IsBrowser are sent as the string "false", not as booleans, and Retry Flag has
     * no other value here.
     */
    fun trackKycDocumentCapture(documentName: String?, method: String?) {
        try {
            val props = JSONObject()
            props.put("Document Name", documentName)
            props.put("Retry Flag", false.toString())
            props.put("Method", method)
            props.put("IsBrowser", "false")
            mixpanelAPI.track("KYC Document Capture Click", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Document name, status and action are caller strings, and any null drops its key.
     */
    fun trackKycPostProcessingAction(documentName: String?, action: String?, status: String?) {
        try {
            val props = JSONObject()
            props.put("Document Name", documentName)
            props.put("Status", status)
            props.put("Action", action)
            props.put("IsBrowser", "false")
            mixpanelAPI.track("Kyc Post Processing User Action", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackKycDocumentProcessed(documentName: String?, status: String?, message: String?) {
        try {
            val props = JSONObject()
            props.put("Document Name", documentName)
            props.put("Status", status)
            props.put("message", message)
            props.put("IsBrowser", "false")
            mixpanelAPI.track("KYC Document Processed", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackKycFieldEdit(fieldClicked: String?) {
        try {
            val props = JSONObject()
            props.put("Field", fieldClicked)
            mixpanelAPI.track("Edit KYC Field", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The step count is sent as text, e.g. 2 becomes "2".
     */
    fun trackKycHomeViewed(stepDone: Int) {
        try {
            val props = JSONObject()
            props.put("Step Done", stepDone.toString())
            mixpanelAPI.track("View KYC Home Page", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackKycSubmitted(country: String?, accountType: String?) {
        try {
            val props = JSONObject()
            props.put("Country", country)
            props.put("Account Type", accountType)
            mixpanelAPI.track("kyc process (submitted)", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same whitespace rule as trackRekycStarted: a null or blank source leaves the key
     * out.
     */
    fun trackLogin2faAsked(s: String?) {
        try {
            val props = JSONObject()
            if (s != null && s.trim { it <= ' ' } != "") {
                props.put("source", s)
            }
            mixpanelAPI.track("login 2FA asked", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Applies the same trim check, so a blank source sends the attempt with no source property.
     */
    fun trackLoginEmailAttempt(s: String?) {
        try {
            val props = JSONObject()
            if (s != null && s.trim { it <= ' ' } != "") {
                props.put("source", s)
            }
            mixpanelAPI.track("login attempt (email)", props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Values are put without the trim check used by the login attempt events. A null drops its
     * key, while a blank string is sent as is.
     */
    fun trackLoginFailed(source: String?, partner: String?, message: String?) {
        try {
            val properties = JSONObject()
            properties.put("source", source)
            properties.put("partner", partner)
            properties.put("error_message", message)
            mixpanelAPI.track("login failed", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
