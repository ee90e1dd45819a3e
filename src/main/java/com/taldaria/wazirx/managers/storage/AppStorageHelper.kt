/*
 * Keeps app settings and per-user state in one private SharedPreferences file, and writes every
 * value as a string through putString, read back through readString. Each getter turns its string
 * into the type callers use: booleans hold only for the text true (any case), numbers and dates
 * stored as epoch milliseconds fall back to a default or null, and models go to and from JSON
 * through Gson or JsonHelper. Many keys use an empty string as their cleared state, so the clear
 * methods and null-taking setters write "" rather than removing the key. Some keys are built at
 * call time from the loaded user profile's socketNumber or from an id the caller passes.
 */
package com.taldaria.wazirx.managers.storage

import unnamed.FavoritesState
import unnamed.FavoritesStateCompanion
import unnamed.ServiceLocator
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.Auth
import com.taldaria.wazirx.models.DeviceFlags
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.OrderBookMode
import com.taldaria.wazirx.models.PromoPopCampaignInfo
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.models.enums.QbsMarketListSortMode
import com.taldaria.wazirx.models.FavoriteMarket
import com.taldaria.wazirx.models.toJsonString
import com.taldaria.wazirx.views.actionCard.BaseActionCard
import unnamed.LockType
import unnamed.JsonHelper
import unnamed.RateState
import unnamed.SerializedModel
import java.util.Date
import java.util.HashMap
import kotlin.text.isBlank

/**
 * Key/value storage of app and user state, kept as strings in the
 * "Wazir_Shared_Prefs" SharedPreferences file.
 */
object AppStorageHelper {

    private const val PREFS_NAME = "Wazir_Shared_Prefs"

    /**
     * Created on first access to this object, so WazirApp.instance must already be set by then;
     * every method below goes through this one instance.
     */
    private val prefs: SharedPreferences =
        WazirApp.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Exposes the same file to outside code. Anything written here through it should stay a
     * String, because readString uses getString, which throws ClassCastException when a key holds
     * another type.
     */
    val preferences: SharedPreferences get() = prefs

    // ── Auth ──────────────────────────────────────────────────────────────────

    fun getAuth(): Auth? {
        // Three states come back: absent gives null, cleared ("" from clearAuth) gives null, and
        // any other text is parsed as a JSON map into an Auth, or null if JsonHelper cannot parse
        // it.
        val raw = readString("Wazir_Auth")
        if (raw != null && raw.isEmpty()) return null
        return raw?.let { JsonHelper.parseMap(it)?.let { m -> @Suppress("UNCHECKED_CAST") Auth.init(m as Map<String, Any>) } }
    }

    fun setAuth(auth: Auth?) {
        // A null auth is written as Gson's JSON null text, not the empty string that clearAuth
        // writes, so after setAuth(null) the empty check in getAuth does not apply and the text
        // reaches JsonHelper.parseMap.
        val json = if (auth == null) WazirApp.instance.gson.toJson(null as JsonElement?)
                   else WazirApp.instance.gson.toJson(auth.toAttributes())
        putString("Wazir_Auth", json)
    }

    fun clearAuth() = putString("Wazir_Auth", "")

    /**
     * Used only where a null setter argument must make the getter return null again, as with the
     * preferred quote.
     */
    private fun removePreference(key: String) {
        preferences.edit().remove(key).apply()
    }

    // ── Passcode ──────────────────────────────────────────────────────────────

    fun getPasscode(): String? {
        // Absent gives null and cleared gives "", so a caller can tell a passcode that was never
        // set from one that was cleared. A null argument to setPasscode also stores "".
        val raw = readString("Wazir_Passcode")
        return if (raw != null && raw.isEmpty()) "" else raw
    }

    fun setPasscode(value: String?) = putString("Wazir_Passcode", value ?: "")

    fun clearPasscode() = putString("Wazir_Passcode", "")

    // ── Locale / Theme ────────────────────────────────────────────────────────

    fun getCurrentLanguage(): String? = readString("Wazirx_Current_Language")

    fun setCurrentLanguage(value: String) = putString("Wazirx_Current_Language", value)

    // Style resource ids of the two app themes; anything but 2132017166 falls back to 2132017165.
    fun getCurrentTheme(): Int {
        // The stored text is parsed with toInt, so an empty or non-numeric value throws instead of
        // reaching the fallback.
        val raw = readString("Wazirx_Current_Theme")
        if (raw != null) {
            return if (raw.toInt() == 2132017166) 2132017166
                   else 2132017165
        }
        return 2132017165
    }

    fun setCurrentTheme(value: Int) = putString("Wazirx_Current_Theme", value.toString())

    // ── User state ────────────────────────────────────────────────────────────

    fun isUserRegistered(): Boolean {
        // Only the stored text true (in any case) counts as registered; absent, empty or anything
        // else reads as false. Most boolean getters below follow this same rule.
        val raw = readString("Wazirx_User_Register")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setUserRegistered(value: Boolean) = putString("Wazirx_User_Register", value.toString())

    fun setWebViewAuthorised(value: Boolean) = putString("WazirX_WebView_Authorised", value.toString())

    fun setMixpanelIdRegistered(value: Boolean) =
        putString("Wazirx_Mixpanel_id_register", value.toString())

    fun setMoEngageIdRegistered(value: Boolean) =
        putString("Wazirx_MoEngage_id_register", value.toString())

    fun isMoEngageIdRegistered(): Boolean {
        val raw = readString("Wazirx_MoEngage_id_register")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    // ── Trade / Orders ────────────────────────────────────────────────────────

    fun getOrdersMarketFilterEnabled(): Boolean {
        val raw = readString("WazirX_Orders_Market_Filter")
        // Uses isBlank rather than isNotEmpty, so whitespace-only text is also treated as unset;
        // the result is false either way, since toBoolean is false for anything but true.
        return raw != null && !raw.isBlank() && raw.toBoolean()
    }

    fun setOrdersMarketFilter(value: Boolean) = putString("WazirX_Orders_Market_Filter", value.toString())

    fun getPositionsMarketFilterEnabled(): Boolean {
        val raw = readString("WazirX_Positions_Market_Filter")
        return raw != null && !raw.isBlank() && raw.toBoolean()
    }

    fun setPositionsMarketFilter(value: Boolean) =
        putString("WazirX_Positions_Market_Filter", value.toString())

    fun getSkipBuySellConfirm(): Boolean {
        val raw = readString("Skip_Buy_Sell_Confirm_Value")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setSkipBuySellConfirm(value: Boolean) = putString("Skip_Buy_Sell_Confirm_Value", value.toString())

    fun getSkipFuturesBuySellConfirm(): Boolean {
        val raw = readString("Skip_Futures_Buy_Sell_Confirm_Value")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setSkipFuturesBuySellConfirm(value: Boolean) = putString("Skip_Futures_Buy_Sell_Confirm_Value", value.toString())

    fun getSkipBuySellConfirmCount(): Int {
        val raw = readString("Skip_Buy_Sell_Confirm_Count")
        // Absent or unparsable text gives 0, so the counter restarts from zero rather than
        // failing.
        return raw?.toIntOrNull() ?: 0
    }

    fun setSkipBuySellConfirmCount(value: Int) = putString("Skip_Buy_Sell_Confirm_Count", value.toString())

    fun getTradeExperience(): Int? {
        val raw = readString("WazirX_Selected_Trade_Experience")
        return raw?.toIntOrNull()
    }

    /**
     * A null value is written as the text null; getTradeExperience reads it back through
     * toIntOrNull as null, so null round-trips. Example: setTradeExperience(null) stores "null",
     * and the getter returns null.
     */
    fun setTradeExperience(value: Int?) = putString("WazirX_Selected_Trade_Experience", value.toString())

    fun getShownTradeExperience(): Boolean {
        val raw = readString("WazirX_Shown_Trade_Experience")
        // Here an empty string reaches toBoolean and gives false, the same result as the absent
        // case.
        if (raw != null) return raw.toBoolean()
        return false
    }

    fun setShownTradeExperience(value: Boolean) = putString("WazirX_Shown_Trade_Experience", value.toString())

    fun getShowTdsDialogSpot(): Boolean {
        val raw = readString("Show_Tds_Dialog_Spot")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setShowTdsDialogSpot(value: Boolean) = putString("Show_Tds_Dialog_Spot", value.toString())

    fun getShowTdsDialogQbs(): Boolean {
        val raw = readString("Show_Tds_Dialog_Qbs")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setShowTdsDialogQbs(value: Boolean) = putString("Show_Tds_Dialog_Qbs", value.toString())

    // ── Skip popups ───────────────────────────────────────────────────────────

    fun getSkipAddressVerificationPopup(): Boolean {
        val raw = readString("WazirX_Address_Verification_Popup_Skip")
        if (raw != null && raw.isNotEmpty()) return raw.toBoolean()
        return false
    }

    fun setAddressVerificationPopupSkip(value: Boolean) =
        putString("WazirX_Address_Verification_Popup_Skip", value.toString())

    fun getSkipWithdrawalPopup(): Boolean {
        val raw = readString("WazirX_Withdrawal_Popup_Skip")
        if (raw != null && raw.isNotEmpty()) return raw.toBoolean()
        return false
    }

    fun setWithdrawalPopupSkip(value: Boolean) =
        putString("WazirX_Withdrawal_Popup_Skip", value.toString())

    // ── KYC ───────────────────────────────────────────────────────────────────

    private fun getKycUploadKey(): String {
        // The key is tied to the current user's socketNumber. With no profile loaded, string
        // concatenation appends the text null, so every profile-less call shares the key ending in
        // _null.
        val profile = ServiceLocator.getInstance().userProfile
        return "Wazrix_kyc_upload_data_" + profile?.socketNumber
    }

    fun getKycUploadData(): HashMap<String, HashMap<String, Any?>> {
        val key = getKycUploadKey()
        val raw = readString(key)
        return if (raw != null && raw.isNotEmpty())
            // Gson's default mapping for Any? values turns JSON numbers into Double, so a number
            // stored as 5 comes back as 5.0.
            WazirApp.instance.gson.fromJson(raw, object : TypeToken<HashMap<String, HashMap<String, Any?>>>() {}.type)
        else HashMap()
    }

    fun setKycUploadData(data: HashMap<String, HashMap<String, Any?>>?) {
        // A null map is stored as "", which the getter turns back into an empty HashMap.
        val json = if (data != null) WazirApp.instance.gson.toJson(data) else ""
        putString(getKycUploadKey(), json)
    }

    /**
     * Clears only the entry for the profile that is loaded at call time; entries under other
     * socketNumbers stay.
     */
    fun clearKycUploadData() = putString(getKycUploadKey(), "")

    // ── App lock ──────────────────────────────────────────────────────────────

    fun getAppLockType(): LockType {
        val raw = readString("WazirX_Selected_App_Lock_type")
        // The enum is matched on its value text. An absent key or text that matches no entry gives
        // LockType.OFF.
        return if (raw != null) LockType.values().find { it.value == raw } ?: LockType.OFF else LockType.OFF
    }

    fun setAppLockType(value: LockType) {
        // A lock type whose value is null is written as "", which reads back as whichever entry
        // has value "", otherwise OFF.
        putString("WazirX_Selected_App_Lock_type", value.value ?: "")
    }

    // ── Order book ────────────────────────────────────────────────────────────

    fun getOrderBookMode(): OrderBookMode? =
        OrderBookMode.find(readString("Wazirx_Order_Book_Mode"))

    fun setOrderBookMode(value: OrderBookMode) =
        putString("Wazirx_Order_Book_Mode", value.value)

    fun getOrderBookViewType(): Int? {
        val raw = readString("WazirX_Selected_OrderBook_ViewType")
        return raw?.toIntOrNull()
    }

    /**
     * As with trade experience, null is written as the text null and reads back as null through
     * toIntOrNull.
     */
    fun setOrderBookViewType(value: Int?) =
        putString("WazirX_Selected_OrderBook_ViewType", value.toString())

    // ── Chart ─────────────────────────────────────────────────────────────────

    fun getChartSavedState(): String? {
        // An empty string counts as no saved chart state, so callers get null for both absent and
        // cleared.
        val raw = readString("chart_saved_state")
        return if (raw != null && raw.isEmpty()) null else raw
    }

    fun setChartSavedState(value: String) = putString("chart_saved_state", value)

    fun getFuturesChartSavedState(): String? {
        val raw = readString("futures_chart_saved_state")
        return if (raw != null && raw.isEmpty()) null else raw
    }

    fun setFuturesChartSavedState(value: String) =
        putString("futures_chart_saved_state", value)

    fun isUserChartForceReloadChart(): Boolean {
        val raw = readString("Wazirx_User_Chart_Force_Reload_Chart")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setUserChartForceReloadChart(value: Boolean) =
        putString("Wazirx_User_Chart_Force_Reload_Chart", value.toString())

    fun isUserFuturesChartForceReload(): Boolean {
        val raw = readString("Wazirx_User_Futures_Chart_Force_Reload_Chart")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setUserFuturesChartForceReload(value: Boolean) =
        putString("Wazirx_User_Futures_Chart_Force_Reload_Chart", value.toString())

    fun getUserChartType(): Int {
        val raw = readString("Wazirx_User_Chart_Type")
        if (raw != null) {
            // -1 stands for no saved chart type, both when the key is absent and when the stored
            // text is not an integer.
            val parsed = raw.toIntOrNull() ?: return -1
            return parsed
        }
        return -1
    }

    fun setUserChartType(value: Int) = putString("Wazirx_User_Chart_Type", value.toString())

    fun isUserChartDrawingTools(): Boolean {
        val raw = readString("Wazirx_User_Chart_Drawing_Tools")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setUserChartDrawingTools(value: Boolean) =
        putString("Wazirx_User_Chart_Drawing_Tools", value.toString())

    fun getUserFuturesChartType(): Int {
        val raw = readString("Wazirx_User_Futures_Chart_Type")
        if (raw != null) {
            // Same -1 fallback as getUserChartType, kept separately for the futures chart.
            val parsed = raw.toIntOrNull() ?: return -1
            return parsed
        }
        return -1
    }

    fun setUserFuturesChartType(value: Int) =
        putString("Wazirx_User_Futures_Chart_Type", value.toString())

    fun isUserFuturesChartDrawingTools(): Boolean {
        val raw = readString("Wazirx_User_Futures_Chart_Drawing_Tools")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setUserFuturesChartDrawingTools(value: Boolean) =
        putString("Wazirx_User_Futures_Chart_Drawing_Tools", value.toString())

    fun getUserChartInterval(): String? =
        readString("Wazirx_User_Chart_Time")

    fun setUserChartInterval(value: String) =
        putString("Wazirx_User_Chart_Time", value)

    fun getUserFuturesChartInterval(): String? =
        readString("Wazirx_User_Futures_Chart_Time")

    fun setUserFuturesChartInterval(value: String) =
        putString("Wazirx_User_Futures_Chart_Time", value)

    // ── App metadata ──────────────────────────────────────────────────────────

    fun getAppDeviceId(): String? = readString("Wazirx_App_Device_Id")

    fun setAppDeviceId(value: String) = putString("Wazirx_App_Device_Id", value)

    fun setAppUpdateAvailable(value: Boolean) =
        putString("Wazirx_App_Update_Available", value.toString())

    fun getAppUpdateAvailable(): Boolean {
        val raw = readString("Wazirx_App_Update_Available")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun getLaunchAfterUpdate(): String? = readString("Launch_After_Update")

    fun setLaunchAfterUpdate(value: String) =
        putString("Launch_After_Update", value)

    fun getLastAppLaunched(): Date? {
        val raw = readString("Wazirx_Last_App_Launched")
        // Dates are stored as epoch milliseconds in decimal text; an empty string (written by
        // setLastAppLaunched(null)) gives null. Text that is not a valid Long throws from toLong.
        return raw?.takeIf { it.isNotEmpty() }?.let { Date(it.toLong()) }
    }

    fun setLastAppLaunched(value: Date?) =
        putString("Wazirx_Last_App_Launched", value?.time?.toString() ?: "")

    fun getRekycPopupShownAt(): Date? {
        val raw = readString(getRekycPopupKey())
        // Absent or empty gives null; otherwise the text is read as epoch milliseconds.
        return if (raw != null && raw.isEmpty()) null else raw?.let { Date(it.toLong()) }
    }

    fun setRekycPopupShownAt(value: Date?) =
        putString(getRekycPopupKey(), value?.time?.toString() ?: "")

    private fun getRekycPopupKey(): String {
        val profile = ServiceLocator.getInstance().userProfile
        // Unlike the KYC key, a missing profile adds an empty suffix, so the key is the bare
        // prefix.
        return "WazirX_Rekyc_Popup_Shown_At_" + (profile?.socketNumber ?: "")
    }

    fun getPreferredQuote(): String? = readString("Wazirx_Preferred_Quote")

    fun setPreferredQuote(value: String?) {
        if (value != null) {
            putString("Wazirx_Preferred_Quote", value)
        } else {
            // Removing the key, rather than writing "", makes getPreferredQuote return null again,
            // because getString falls back to its null default.
            removePreference("Wazirx_Preferred_Quote")
        }
    }

    fun getMarketSortMode(): MarketListSortMode {
        val raw = readString("Wazirx_Market_Sort_Mode")
        // An absent key falls back to the mode for index 0; a stored non-numeric text throws from
        // toInt.
        return if (raw != null) MarketListSortMode.find(raw.toInt()) else MarketListSortMode.find(0)
    }

    fun setMarketSortMode(value: MarketListSortMode) =
        putString("Wazirx_Market_Sort_Mode", value.value.toString())

    fun getDashboardMarketSortMode(): FavoritesState {
        val raw = readString("Wazirx_Dashboard_Market_Sort_Mode")
        // With no stored index, the dashboard shows favourites; stored text is parsed by toInt,
        // like the other sort modes.
        return if (raw != null) FavoritesStateCompanion.fromIndex(raw.toInt()) else FavoritesState.Favourites
    }

    fun setDashboardMarketSortMode(value: FavoritesState) =
        putString("Wazirx_Dashboard_Market_Sort_Mode", value.value.toString())

    fun getQbsMarketSortMode(): QbsMarketListSortMode {
        val raw = readString("Wazirx_Qbs_Market_Sort_Mode")
        // Same rule as the market sort mode: absent gives index 0, stored text is parsed with
        // toInt.
        return if (raw != null) QbsMarketListSortMode.find(raw.toInt()) else QbsMarketListSortMode.find(0)
    }

    fun setQbsMarketSortMode(value: QbsMarketListSortMode) =
        putString("Wazirx_Qbs_Market_Sort_Mode", value.value.toString())

    fun getDelistedTokensShownCount(): Int {
        val raw = readString("Delisted_Tokens_Shown_Count")
        return raw?.toIntOrNull() ?: 0
    }

    fun setDelistedTokensShownCount(value: Int) =
        putString("Delisted_Tokens_Shown_Count", value.toString())

    /** True once the user accepted the fee consent with this id (stored under the id itself). */
    fun isFeeConsentAccepted(consentId: String): Boolean =
        readString(consentId)?.toBoolean() == true

    /**
     * The consent id is used as the key itself, so it shares the key space with every fixed key in
     * this file; an id equal to one of those keys would overwrite it.
     */
    fun setFeeConsentAccepted(consentId: String) {
        putString(consentId, true.toString())
    }

    fun isHideLowBalanceWallets(): Boolean {
        val raw = readString("Hide_Low_Balance_Wallets")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setHideLowBalanceWallets(value: Boolean) =
        putString("Hide_Low_Balance_Wallets", value.toString())

    fun getStoredFavoriteMarkets(): String? =
        readString("Stored_Favorite_Markets")

    fun setStoredFavoriteMarkets(value: List<Exchange>) {
        // Stored as the favourite list the session keeps (market code and type).
        val json = value.map { FavoriteMarket(it.exchangeCode, it.type) }.toJsonString()
        // When toJsonString gives null, nothing is written and the list stored before stays in
        // place.
        if (json != null) putString("Stored_Favorite_Markets", json)
    }

    fun getRecentSpotMarketVisits(): List<Exchange.Visit> {
        // An absent key gives an empty list; each JSON element is turned into a Visit, and
        // elements for which Visit.init returns null are dropped, so the list may be shorter than
        // what was stored.
        val raw = readString("Recent_Spot_Market_Visits")
        val result = mutableListOf<Exchange.Visit>()
        if (raw != null) {
            val list = JsonHelper.parseList(raw)
            list?.forEach { map ->
                @Suppress("UNCHECKED_CAST")
                val visit = Exchange.Visit.init(map as Map<String, Any>)
                if (visit != null) result.add(visit)
            }
        }
        return result
    }

    fun setRecentSpotMarketVisits(value: List<Exchange.Visit>) {
        // Each visit is turned into its attribute map first, so the JSON is a list of maps that
        // getRecentSpotMarketVisits can read back through JsonHelper.parseList.
        val list = value.map { it.toAttributes() }
        val json = WazirApp.instance.gson.toJson(list)
        putString("Recent_Spot_Market_Visits", json)
    }

    fun getRecentFuturesMarketVisits(): List<Exchange.Visit> {
        // Same reading rules as the spot visits, under a separate key.
        val raw = readString("Recent_Futures_Market_Visits")
        val result = mutableListOf<Exchange.Visit>()
        if (raw != null) {
            val list = JsonHelper.parseList(raw)
            list?.forEach { map ->
                @Suppress("UNCHECKED_CAST")
                val visit = Exchange.Visit.init(map as Map<String, Any>)
                if (visit != null) result.add(visit)
            }
        }
        return result
    }

    fun setRecentFuturesMarketVisits(value: List<Exchange.Visit>) {
        val list = value.map { it.toAttributes() }
        val json = WazirApp.instance.gson.toJson(list)
        putString("Recent_Futures_Market_Visits", json)
    }

    fun getRecentWalletVisits(): List<String>? {
        val raw = readString("Recent_Wallet_Visits")
        // When the key is absent, raw is null and Gson's fromJson returns null for null input, so
        // both absent and empty give null.
        return if (raw != null && raw.isEmpty()) null
               else WazirApp.instance.gson.fromJson(raw, object : TypeToken<List<String>>() {}.type)
    }

    fun setRecentWalletVisits(value: List<String>) {
        val json = WazirApp.instance.gson.toJson(value)
        putString("Recent_Wallet_Visits", json)
    }

    fun getRecentQuickBuyVisits(): List<String>? {
        val raw = readString("Recent_Quickbuy_Visits")
        // Same as wallet visits: absent or empty gives null, otherwise the JSON list of strings is
        // returned.
        return if (raw != null && raw.isEmpty()) null
               else WazirApp.instance.gson.fromJson(raw, object : TypeToken<List<String>>() {}.type)
    }

    fun setRecentQuickBuyVisits(value: List<String>) {
        val json = WazirApp.instance.gson.toJson(value)
        putString("Recent_Quickbuy_Visits", json)
    }

    fun getDeviceFlags(): DeviceFlags? {
        val raw = readString("Wazrix_Feature_Flags")
        return raw?.let { JsonHelper.parseMap(it)?.let { m -> DeviceFlags.init(m) } }
    }

    fun setDeviceFlags(value: DeviceFlags?) {
        // A null value is written as "", the cleared state for this key.
        val json = value?.let { JsonHelper.toJson(it) } ?: ""
        putString("Wazrix_Feature_Flags", json)
    }

    fun getSingleApiCacheBurstDate(): Date? {
        val raw = readString("WazirX_Single_API_Cache_Burst_Date")
        return raw?.let { Date(it.toLong()) }
    }

    fun setSingleApiCacheBurstDate(value: Date) =
        putString("WazirX_Single_API_Cache_Burst_Date", value.time.toString())

    fun getAllApiCacheBurstDate(): Date? {
        val raw = readString("WazirX_All_API_Cache_Burst_Date")
        return raw?.let { Date(it.toLong()) }
    }

    fun setAllApiCacheBurstDate(value: Date) =
        putString("WazirX_All_API_Cache_Burst_Date", value.time.toString())

    /**
     * Returns the later of the two cache-burst dates, or whichever one exists. Example: all at
     * 1000 ms and single at 2000 ms gives single; on a tie compareTo is 0, so single is returned.
     */
    fun getLatestApiCacheBurstDate(): Date? {
        val all = getAllApiCacheBurstDate()
        if (all != null) {
            val single = getSingleApiCacheBurstDate()
            return if (single != null) {
                if (all.compareTo(single) > 0) all else single
            } else all
        }
        return getSingleApiCacheBurstDate()
    }

    fun getHappinessRateState(): RateState {
        // Absent or non-numeric text counts as 0; that value is matched against RateState entries,
        // and if none matches, NOTASKED is returned.
        val raw = readString("Wazirx_Happiness_Points_Current_Version_App_Rate_State") ?: "0"
        return RateState.values().find { it.value == (raw.toIntOrNull() ?: 0) } ?: RateState.NOTASKED
    }

    fun setHappinessRateState(value: RateState) =
        putString("Wazirx_Happiness_Points_Current_Version_App_Rate_State", value.value.toString())

    fun getHappinessLastResetDate(): Date? {
        val raw = readString("Wazirx_Happiness_Points_Last_Reset_Date")
        // Stored as epoch milliseconds; absent gives null, and text that is not a Long throws from
        // toLong.
        return raw?.let { Date(it.toLong()) }
    }

    fun setHappinessLastResetDate(value: Date) =
        putString("Wazirx_Happiness_Points_Last_Reset_Date", value.time.toString())

    fun getHappinessRatePopupDisplayDate(): Date? {
        val raw = readString("Wazirx_Happiness_Points_Last_App_Rate_Popup_Display_Date")
        return raw?.let { Date(it.toLong()) }
    }

    fun setHappinessRatePopupDisplayDate(value: Date) =
        putString("Wazirx_Happiness_Points_Last_App_Rate_Popup_Display_Date", value.time.toString())

    fun getHappinessTotalPoints(): Int {
        val raw = readString("Wazirx_Happiness_Total_points")
        // Absent or unparsable text gives 0 points.
        return raw?.toIntOrNull() ?: 0
    }

    fun setHappinessTotalPoints(value: Int) =
        putString("Wazirx_Happiness_Total_points", value.toString())

    fun isPromoPopCampaignSuppressed(campaignId: String): Boolean {
        val raw = readString(getPromoPopCampaignKey(campaignId))
        // Each campaign has its own key, made by getPromoPopCampaignKey from the id, and is
        // suppressed only once the text true has been written there.
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun suppressPromoPopCampaign(campaignId: String) =
        putString(getPromoPopCampaignKey(campaignId), "true")

    fun getPromoPopCampaignInfo(key: String): PromoPopCampaignInfo? {
        val raw = readString(key)
        // The caller supplies the full key here, unlike the suppression methods, which build their
        // key from a campaign id. Absent or empty gives null.
        return if (raw != null && raw.isEmpty()) null
               else raw?.let { JsonHelper.parseMap(it)?.let { m -> PromoPopCampaignInfo.init(m) } }
    }

    fun setPromoPopCampaignInfo(key: String, value: PromoPopCampaignInfo) {
        putString(key, WazirApp.instance.gson.toJson(value.toAttributes()))
    }

    fun getPromoPopCampaignKey(campaignId: String): String =
        "WazirX_Promo_Pop_Campaign_Suppressed_" + campaignId

    fun getActionCards(): HashMap<String, BaseActionCard.DisplayRecord> {
        val raw = readString("Wazrix_Action_Card")
        // With the key absent, Gson gets null input and returns null, so the elvis below turns
        // that into an empty map.
        val result: HashMap<String, BaseActionCard.DisplayRecord>? = WazirApp.instance.gson.fromJson(
            raw, object : TypeToken<HashMap<String, BaseActionCard.DisplayRecord>>() {}.type
        )
        return result ?: HashMap()
    }

    fun setActionCards(value: HashMap<String, BaseActionCard.DisplayRecord>) =
        putString("Wazrix_Action_Card", WazirApp.instance.gson.toJson(value))

    fun getSerializedInfo(key: String): SerializedModel {
        val raw = readString(key)
        // An absent key passes a null map to SerializedModel.fromMap instead of returning early.
        val map = if (raw != null) JsonHelper.parseMap(raw) else null
        return SerializedModel.fromMap(map)
    }

    fun putSerializedObject(key: String, value: SerializedModel?) {
        // A null model, or a model with no map, is stored as "".
        var json = value?.toMap()?.let { JsonHelper.toJson(it) } ?: ""
        putString(key, json)
    }

    fun getStatusInfo(key: String): StatusInfo? {
        val raw = readString(key)
        // Absent or empty gives null; other text is parsed as a JSON map into a StatusInfo.
        return if (raw != null && raw.isEmpty()) null
               else raw?.let { JsonHelper.parseMap(it)?.let { m -> StatusInfo.init(m) } }
    }

    fun putStatusInfo(key: String, value: StatusInfo?) =
        putString(key, WazirApp.instance.gson.toJson(value?.toAttributes()))

    private fun isWalletPnlEnabled(): Boolean {
        // Private flag, read only as a fallback by isWalletDetailedViewEnabled.
        val raw = readString("Wallet_PNL_Enabled")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    private fun isWalletAvgPriceEnabled(): Boolean {
        val raw = readString("Wallet_Avg_Price_Enabled")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun getBooleanPreference(key: String): Boolean {
        // Generic form of the boolean rule: the flag holds only if the text under the key is true.
        val raw = readString(key)
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun putBoolean(key: String, value: Boolean) =
        putString(key, value.toString())

    fun setDisplayAmountPositionItem(value: Boolean) =
        putString("WazirX_Is_Display_Amount_Position_Item", value.toString())

    fun isDisplayAmountPositionItem(): Boolean {
        val raw = readString("WazirX_Is_Display_Amount_Position_Item")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setDisplayPnlTogglePositionItem(value: Boolean) =
        putString("WazirX_Is_Display_Pnl_Toggle_Position_Item", value.toString())

    fun isDisplayPnlTogglePositionItem(): Boolean {
        val raw = readString("WazirX_Is_Display_Pnl_Toggle_Position_Item")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setTickerWidgetEnabled(value: Boolean) =
        putString("Wazirx_Ticker_Widget_Enabled", value.toString())

    fun isTickerWidgetEnabled(): Boolean {
        val raw = readString("Wazirx_Ticker_Widget_Enabled")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setTickerHapticsEnabled(value: Boolean?) {
        // A null argument leaves the stored value unchanged, so this setter cannot return the flag
        // to its unset state.
        if (value != null) putString("Wazirx_Ticker_Haptics_Enabled", value.toString())
    }

    fun isTickerHapticsEnabled(): Boolean? {
        val raw = readString("Wazirx_Ticker_Haptics_Enabled")
        // Three-valued: null means never set, and any stored text becomes true or false through
        // toBoolean.
        return raw?.toBoolean()
    }

    fun setExchangeQuoteHelperEnabled(value: Boolean) =
        putString("Wazirx_Exchange_Quote_Helper_Enabled", value.toString())

    fun isExchangeQuoteHelperEnabled(): Boolean {
        val raw = readString("Wazirx_Exchange_Quote_Helper_Enabled")
        return raw != null && raw.isNotEmpty() && raw.toBoolean()
    }

    fun setWalletDetailedViewEnabled(value: Boolean) =
        putString("Wallet_Detailed_View_Enabled", value.toString())

    fun isWalletDetailedViewEnabled(): Boolean {
        val raw = readString("Wallet_Detailed_View_Enabled")
        // An explicit setting wins, even false. When the key is absent or empty, the value comes
        // from the older PNL and average-price flags. Example: no detailed-view key and
        // Wallet_PNL_Enabled = "true" gives true.
        return if (raw != null && raw.isEmpty()) (isWalletPnlEnabled() || isWalletAvgPriceEnabled())
               else raw?.toBoolean() ?: (isWalletPnlEnabled() || isWalletAvgPriceEnabled())
    }

    /**
     * Null means the key is absent; every key in this file is stored as a string, so getString can
     * read all of them.
     */
    private fun readString(key: String): String? = preferences.getString(key, null)

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after a write already sees the new value.
     */
    private fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
}
