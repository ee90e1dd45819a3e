/*
 * Keeps the app's one user session on top of the market data store it extends. It covers login and
 * logout, app lock and passcode state, favourite markets, user preferences, KYC step answers, and
 * the static, dynamic, status and device configs. Each fetch builds a request object whose success
 * handler first updates this session (its fields, the stored preferences or the inherited market
 * maps), then sends a local broadcast so open screens refresh, and only then calls the caller
 * back. Logging in and logging out both start with clearAllSessionState, which rebuilds the order,
 * wallet, position and category helpers and drops the sockets, the API client and cached responses
 * before fresh data is fetched. The companion hands out the single lazily built instance under
 * many names, and the members at the end expose the same state under the names other callers use.
 */
package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.gson.reflect.TypeToken
import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.AllowedThirdpartyCurrency
import com.taldaria.wazirx.models.Auth
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.models.enums.QbsMarketListSortMode
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.StaticConfig
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.CryptoRates
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.models.DeviceFlags
import com.taldaria.wazirx.models.DynamicConfig
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.FavoriteMarket
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.P2PExchangeConfig
import com.taldaria.wazirx.models.PromoPopCampaignInfo
import com.taldaria.wazirx.models.StatusInfoConfig
import com.taldaria.wazirx.models.ThirdParty
import com.taldaria.wazirx.models.TradeExperience
import com.taldaria.wazirx.models.UserGSTIN
import com.taldaria.wazirx.models.VerificationStage
import com.taldaria.wazirx.models.action.RemoveAllApiCacheAction
import com.taldaria.wazirx.models.action.UpdateUserInterestsAction
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.models.toJsonString
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment
import com.taldaria.wazirx.views.exchange.switch_menu.ExchangeSwitchMenu
import com.taldaria.wazirx.webservices.models.EmailOtpResponse
import com.taldaria.wazirx.webservices.models.LoginTwoFAResponse
import com.taldaria.wazirx.webservices.models.LogoutRequest
import java.io.File
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject

class AppSessionManager : MarketDataStore() {

    /**
     * Rebuilt by initSessionState and runPostUpdateSetup, so a login or logout never keeps the
     * previous user's spot orders helper; the same holds for the other lateinit helpers below.
     */
    lateinit var spotOrdersAssistant: SpotOrdersAssistant
    @JvmField
    var walletRequest: CancelableLoader? = null
    /**
     * Values the KYC step in progress has collected; storeSessionCache files them under a
     * checkpoint key and then empties this map together with sessionCacheKeys.
     */
    @JvmField
    val sessionCache: HashMap<String, Any> = HashMap()
    /**
     * Read by hasCachedValue, which treats a missing key, a null value and a value that prints as
     * empty text alike as not cached.
     */
    @JvmField
    val sessionCacheKeys: HashMap<String, Any?> = HashMap()
    @JvmField
    var lastActiveDate: Date? = null
    lateinit var securityAssistant: SecurityAssistant
    lateinit var futuresPositionsAssistant: FuturesPositionManager
    lateinit var futuresOrdersAssistant: FuturesOrdersStore
    lateinit var futuresCryptoCategoriesAssistant: FuturesCryptoCategoriesAssistant
    lateinit var walletsAssistant: PortfolioRepository

    /**
     * Loaded from the stored count in initSessionState and raised by markSkipConfirmationShown;
     * shouldShowSkipConfirmation compares it with 10.
     */
    @JvmField
    var skipBuySellCount = 0
    /**
     * Raised once per setAutoTopUp call; each request remembers its own number, and its answer is
     * acted on only while that number is still the latest.
     */
    @JvmField
    var preferenceRequestId = 0
    @JvmField
    var retryCount = 0
    /**
     * The pending auto top-up request, cancelled when a newer setAutoTopUp starts and set back to
     * null once the latest one answers.
     */
    @JvmField
    var preferenceCall: retrofit2.Call<*>? = null
    /** The spot chart kept across market info screens; one host at a time (chartsFragmentAttached). */
    @JvmField
    var sharedChartsFragment: ChartFragment? = null
    @JvmField
    var chartsFragmentAttached: Boolean = false
    /** The futures chart kept across futures info screens; one host at a time (isFragmentAttached). */
    @JvmField
    var chartFragment: FuturesChartFragment? = null
    @JvmField
    var isFragmentAttached: Boolean = false
    /**
     * In-memory copy of the feature flags: getDeviceFlags fills it from the stored flags on first
     * use, and fetchDeviceSettings replaces it with each fresh answer.
     */
    @JvmField
    var deviceFlags: DeviceFlags? = null
    /**
     * True once the user has passed the app lock; initSessionState resets it to false, and
     * isAccessAllowed lets a locked app through only while it is true.
     */
    @JvmField
    var accessGranted: Boolean = false

    @JvmField
    var pendingUploadData: HashMap<*, *>? = null
    @JvmField
    var ordersRequest: CancelableLoader? = null
    @JvmField
    var positionsRequest: CancelableLoader? = null
    @JvmField
    var languageCode: String? = null
    @JvmField
    var pendingSessionToken: String? = null
    /**
     * Set in initSessionState from the stored theme; every theme alias near the end of the class
     * returns this value.
     */
    @JvmField
    var themeResId: Int = 0
    fun getThemeResId(): Int = themeResId
    /**
     * Read from the stored setting when the session is built; a missing or empty value counts as
     * false, and so does any text other than "true", ignoring case.
     */
    @JvmField
    var quoteHelperEnabled: Boolean =
        AppPreferenceStore.getString("Wazirx_Exchange_Quote_Helper_Enabled")?.takeIf { it.isNotEmpty() }?.toBoolean() ?: false
    @JvmField
    var tickerWidgetEnabled: Boolean = false
    @JvmField
    var pendingRefresh: Boolean = false
    @JvmField
    var balanceRequest: CancelableLoader? = null

    @JvmField
    var userGstin: UserGSTIN? = null
    @JvmField
    var tickerRequest: CancelableLoader? = null
    @JvmField
    var searchQuery: String = ""
    /**
     * mergeMarketExchanges swaps in fresh objects only for codes already present here; it never
     * adds codes.
     */
    @JvmField
    var spotExchangeByCode = LinkedHashMap<String, MarketExchange>()
    /**
     * Recently listed markets by exchange code, newest launch first, as built by
     * loadRecentlyListedExchanges.
     */
    @JvmField
    var recentlyListedExchanges = LinkedHashMap<String, MarketExchange>()
    @JvmField
    var exchangeMenuTab = ExchangeSwitchMenu.ListMode.Recent
    @JvmField
    var spotSide = OrderTransactionType.BUY
    @JvmField
    var spotOrderType = Order.OrderType.LIMIT
    @JvmField
    var futuresSide = OrderTransactionType.BUY
    @JvmField
    var futuresOrderType = FuturesOrder.FuturesOrderType.LIMIT
    @JvmField
    var futuresOrdersTab = FuturesTradeFragment.InfoTab.OPEN_ORDERS
    @JvmField
    var spotOrdersTab = TradeFragment.InfoTab.OPEN_ORDERS
    /**
     * Starts as a default config and is replaced by each fetchStatusInfo answer.
     */
    @JvmField
    var statusInfoConfig: StatusInfoConfig = StatusInfoConfig()
    /**
     * Starts true, so a stored passcode or biometric lock applies from launch; setUserLocked and
     * the appLockType setter change it.
     */
    @JvmField
    var appLockEnabled: Boolean = true
    /**
     * Loaded from the stored passcode when the session is built, and null when nothing is stored;
     * unlockWithPasscode compares the user's input against it.
     */
    @JvmField
    var passcode: String? = AppPreferenceStore.getString("Wazir_Passcode").let { if (it != null && it.isEmpty()) "" else it }
    @JvmField
    var favoritesRequest: CancelableLoader? = null

    /**
     * Both lines need the application object to exist, because initSessionState reads stored
     * settings and builds helpers that are given this session. Until it has run, reading any
     * lateinit helper throws.
     */
    init {
        WazirApp.application().applicationContext
        initSessionState()
    }

    /**
     * False when no device flags are stored or fetched yet, so futures stays off until flags
     * arrive.
     */
    fun isFuturesFlagEnabled(): Boolean {
        return getDeviceFlags()?.futuresFlag?.isEnabled == true
    }

    /**
     * Example: two recently listed configs launched on different days come out newest first. A
     * config whose pair has no loaded market exchange is skipped, so the map can be shorter than
     * the config list. The whole map is replaced rather than merged, and the callback receives the
     * new map.
     */
    fun loadRecentlyListedExchanges(config: DynamicConfig, callback: SuccessHandler?) {
        val recent = config.getExchangeConfigs().filter { it.isRecentlyListed() }
            .sortedByDescending { it.launchDate }
        val codes = LinkedHashMap<String, MarketExchange>()
        for (item in recent) {
            val match =
                findMarketExchangeByBase(item.baseCurrency.currencyType, item.quoteCurrency.currencyType)
            if (match != null) {
                codes[item.exchange] = match
            }
        }
        recentlyListedExchanges = codes
        callback?.invoke(recentlyListedExchanges)
    }

    /**
     * An auth in the answer logs the user in; failing that, a reset-password demand goes to the
     * callback; anything else is reported as an ApiError with code -2. A login error, a PopupState
     * plus a network flag, becomes an ApiError that keeps its code, message and title.
     */
    fun handleTwoFaLogin(response: LoginTwoFAResponse?, callback: TwoFALoginCallback) {
        val auth = response?.auth
        when {
            auth != null -> {
                saveAuthAndLogin(auth, false, { callback.onSuccess() }, { error: PopupState, _: Boolean -> callback.onFailure(ApiError(error.code, error.message).apply { title = error.title }) })
            }

            response?.resetPassword != null -> {
                callback.onResetPasswordRequired(response.resetPassword!!)
            }

            else -> {
                callback.onFailure(ApiError().apply { code = -2; message = "An invalid response was received" })
            }
        }
    }

    /**
     * Same flow as handleTwoFaLogin for the email OTP answer, without the reset-password branch:
     * the auth nested inside the response logs in, and its absence is reported as an ApiError with
     * code -2.
     */
    fun handleEmailOtpLogin(response: EmailOtpResponse, callback: EmailOtpLoginCallback) {
        val auth = response.response?.auth
        if (auth != null) {
            saveAuthAndLogin(auth, false, { callback.onSuccess() }, { error: PopupState, _: Boolean -> callback.onFailure(ApiError(error.code, error.message).apply { title = error.title }) })
        } else {
            callback.onFailure(ApiError().apply { code = -2; message = "An invalid response was received" })
        }
    }

    /**
     * A logged-out user still gets the full local wipe through clearWebViewSession, which also
     * reports completion to logoutCallback. When logged in, the logout request's handlers are
     * given this session and logoutCallback, and this method clears nothing on that path itself.
     */
    fun logout(callback: SessionLogoutScope, timestamp: Long, logoutCallback: LogoutCallback) {
        if (!isLoggedIn()) {
            this.clearWebViewSession(logoutCallback)
            return
        }
        // When logged in but the wallet repository is not there, no request is sent and nothing
        // is cleared here.
        if (WalletRepository.getInstance() != null) {
            val client = RetrofitClient
            val deviceId = getDeviceFlags()?.deviceId
            val onSuccess = LogoutResultHandler(callback, this, logoutCallback)
            val onError = LogoutResultHandler(callback, this, logoutCallback)
            // The body is sent as JSON text.
            val headers = hashMapOf("Content-Type" to "application/json")
            // The body is the request's toString, carrying the device id (null when no flags are
            // known), the logout scope and the caller's timestamp.
            val logoutRequest = LogoutRequest(deviceId, callback, timestamp)
            val apiUrl = "https://x.cryptoapp.example/falcon/api/v1.0/logout"
            val call = client.getService().post(apiUrl, headers, logoutRequest.toString())
            // The callback is marked to retry, and both outcomes go to a LogoutResultHandler built
            // from the same arguments.
            call.enqueue(ApiResponseCallback(apiUrl, onSuccess, onError).apply { retry = true })
        }
    }

    /**
     * Logged in, the server is asked first, and the local favourites change only on its success.
     * Logged out, the change is made on the device at once and the whole remaining list is stored.
     * The optional function gets (true, null) on success or (false, error) on failure, and it is
     * not called on the logged-out path.
     */
    fun removeFavoriteMarket(exchange: Exchange, function: Function2<*, *, *>?) {
        if (isLoggedIn()) {
            val api = ExchangeApiClient.getApiService().create(FavoriteMarketsApi::class.java) as FavoriteMarketsApi
            val marketType = exchange.type.value
            val exchangeCode = exchange.exchangeCode
            @Suppress("UNCHECKED_CAST")
            val done = function as Function2<Any?, Any?, Any?>?
            // Once the server dropped it, the market leaves the local favourites and the screens are told.
            val onSuccess = { _: Any? ->
                favoriteMarkets?.remove(exchange.favouritesKey())
                BroadcastUtils.sendLocalBroadcast(Intent("Favorite_Market_Updated"))
                done?.invoke(true, null)
                Unit
            }
            // On failure only the caller hears of it; the local favourites stay as they were.
            val onError = { error: Any? -> done?.invoke(false, error); Unit }
            val params = HashMap<String, Any>()
            // The server takes the market type in lower case; lowercasing uses the device's
            // default locale.
            params["marketType"] = marketType.lowercase(Locale.getDefault())
            params["market"] = exchangeCode
            api.delete("https://x.cryptoapp.example/falcon/api/v1.0/favorite_markets/remove", params)
                .enqueue(ApiResponseCallback("https://x.cryptoapp.example/falcon/api/v1.0/favorite_markets/remove", onSuccess, onError))
        } else {
            // The exchange's favourites key picks the entry; removing a key that is not there
            // changes nothing, but the list is still stored and the broadcast still goes out.
            favoriteMarkets?.remove(exchange.favouritesKey())
            // The full remaining list overwrites the stored copy; when serialising gives null, the
            // stored copy is left as it was.
            val json = (favoriteMarkets?.values?.toList() ?: emptyList()).toJsonString()
            if (json != null) {
                AppPreferenceStore.putString("Stored_Favorite_Markets", json)
            }
            // The interests update runs with a null callback, so the broadcast does not wait for
            // its outcome.
            UpdateUserInterestsAction().trigger(WazirApp.application().applicationContext, null)
            BroadcastUtils.sendLocalBroadcast(Intent("Favorite_Market_Updated"))
        }
    }

    /**
     * The broadcast is posted to the main looper, so receivers run on the main thread whatever
     * thread merged the data; nothing is sent when the merge changed nothing.
     */
    override fun addBrokerExchanges(newExchanges: List<BrokerExchange>?): Boolean {
        val changed = super.addBrokerExchanges(newExchanges)
        if (changed) {
            Handler(Looper.getMainLooper()).post { BroadcastUtils.sendLocalBroadcast(Intent("Broker_Market_Exchange_Updated")) }
        }
        return changed
    }

    /**
     * Verification is required when the flags demand it for withdrawals and either give no start
     * date or give one that has already passed. Example: a start 90 seconds ago gives 90 and so
     * true; a start 10 minutes ahead gives -600 and so false; with no flags stored the result is
     * false.
     */
    fun isWithdrawVerificationRequired(): Boolean {
        val status = getDeviceFlags()?.walletVerificationStatus
        if (status != null && status.requiredForWithdraw) {
            if (status.requiredForWithdrawFrom != null) {
                val gmtDate = status.requiredForWithdrawFrom
                val gmtTime = if (gmtDate == null) 0 else {
                    val gmt = Calendar.getInstance()
                    gmt.time = gmtDate
                    // Elapsed time is cut to whole seconds, so a start date less than one second
                    // ago gives 0 and does not count yet.
                    val diff = Calendar.getInstance().timeInMillis - gmt.timeInMillis
                    (diff / 1000L).toInt()
                }
                if (gmtTime > 0) {
                    return true
                }
            } else {
                return true
            }
        }
        return false
    }

    /**
     * Unlike the other overrides, this broadcast goes out even when nothing changed; receivers
     * read the "changed" extra to tell the two cases apart.
     */
    override fun mergeCryptoRates(crypto: CryptoRates?): Boolean {
        val changed = super.mergeCryptoRates(crypto)
        Handler(Looper.getMainLooper()).post {
            BroadcastUtils.sendLocalBroadcast(Intent("Market_Exchange_Rate_Updated").putExtra("changed", changed))
        }
        return changed
    }

    /**
     * Both the lock switch and the granted flag end up equal to isLocked: true turns the lock on
     * and counts the user as let in, and false turns the lock off and clears access.
     */
    fun setUserLocked(isLocked: Boolean) {
        if (isLocked) {
            accessGranted = true;
        }
        appLockEnabled = isLocked
        accessGranted = isLocked
        BroadcastUtils.sendLocalBroadcast(Intent("user_lock_state_updated"))
    }

    /**
     * The broadcast is posted to the main looper after the inherited store has the new list.
     */
    override fun setFavoriteMarkets(favoriteMarkets: List<FavoriteMarket>?) {
        super.setFavoriteMarkets(favoriteMarkets)
        Handler(Looper.getMainLooper()).post { BroadcastUtils.sendLocalBroadcast(Intent("Favorite_Market_Updated")) }
    }

    /**
     * Read back from storage on every get; getStoredAppLockType decides how missing or unknown
     * values fall back.
     */
    var appLockType: LockType
        get() = getStoredAppLockType()
        set(lockType) {

        // Stored first, so a receiver of "user_lock_type_updated" that reads appLockType sees the
        // new type.
        AppPreferenceStore.setLockType(lockType)
        // Any type other than passcode drops the passcode from memory and from storage, so a later
        // switch back to passcode starts without one.
        if (lockType != LockType.PASSCODE) {
            passcode = ""
            AppPreferenceStore.putString("Wazir_Passcode", "")
        }
        // Biometric or passcode leaves appLockEnabled as it was; only OFF forces it to false.
        if (lockType == LockType.OFF) {
            appLockEnabled = false
        }
        BroadcastUtils.sendLocalBroadcast(Intent("user_lock_type_updated"))
    }

    /**
     * The gate reads the shared session's futures flag; with futures off nothing is merged and
     * false is returned. The broadcast is sent on the calling thread, not posted.
     */
    override fun mergeFuturesExchanges(futuresExchanges: List<FuturesExchange>?): Boolean {
        if (!ServiceLocator.get().isFuturesFlagEnabled()) {
            return false
        }
        val changed = super.mergeFuturesExchanges(futuresExchanges)
        if (changed) {
            BroadcastUtils.sendLocalBroadcast(Intent("Futures_Exchanges_Updated"))
        }
        return changed
    }

    /**
     * After the inherited merge, entries already tracked in the two local maps are pointed at the
     * newly merged objects; codes not yet tracked are not added. The task posted to the main
     * looper receives this session.
     */
    override fun mergeMarketExchanges(newExchanges: List<MarketExchange>?): Boolean {
        val changed = super.mergeMarketExchanges(newExchanges)
        if (changed) {
            newExchanges?.forEach { exchange ->
                val code = exchange.config.exchange
                if (spotExchangeByCode[code] != null) {
                    spotExchangeByCode[code] = exchange
                }
                if (recentlyListedExchanges[code] != null) {
                    recentlyListedExchanges[code] = exchange
                }
            }
            Handler(Looper.getMainLooper()).post(MarketExchangeUpdateTask(this))
        }
        return changed
    }

    /**
     * Mirror of removeFavoriteMarket. Logged in, the server is asked first and the entry is added
     * locally on success; logged out, it is added on the device, then the whole list is stored,
     * the interests update runs and the broadcast follows. Adding a key that is already present
     * replaces its entry.
     */
    fun addFavoriteMarket(exchange: Exchange, function: Function2<*, *, *>?) {
        if (isLoggedIn()) {
            val api = ExchangeApiClient.getApiService().create(FavoriteMarketsApi::class.java) as FavoriteMarketsApi
            val marketType = exchange.type.value
            val exchangeCode = exchange.exchangeCode
            @Suppress("UNCHECKED_CAST")
            val done = function as Function2<Any?, Any?, Any?>?
            // Once the server has it, the market joins the local favourites and the screens are told.
            val onSuccess = { _: Any? ->
                favoriteMarkets?.put(exchange.favouritesKey(), FavoriteMarket(exchange.exchangeCode, exchange.type))
                BroadcastUtils.sendLocalBroadcast(Intent("Favorite_Market_Updated"))
                done?.invoke(true, null)
                Unit
            }
            // On failure only the caller hears of it; the local favourites stay as they were.
            val onError = { error: Any? -> done?.invoke(false, error); Unit }
            val params = HashMap<String, Any>()
            params["marketType"] = marketType.lowercase(Locale.getDefault())
            params["market"] = exchangeCode
            api.post("https://x.cryptoapp.example/falcon/api/v1.0/favorite_markets/add", params)
                .enqueue(ApiResponseCallback("https://x.cryptoapp.example/falcon/api/v1.0/favorite_markets/add", onSuccess, onError))
        } else {
            favoriteMarkets?.put(exchange.favouritesKey(), FavoriteMarket(exchange.exchangeCode, exchange.type))
            val json = (favoriteMarkets?.values?.toList() ?: emptyList()).toJsonString()
            if (json != null) {
                AppPreferenceStore.putString("Stored_Favorite_Markets", json)
            }
            UpdateUserInterestsAction().trigger(WazirApp.application().applicationContext, null)
            BroadcastUtils.sendLocalBroadcast(Intent("Favorite_Market_Updated"))
        }
    }

    /**
     * The new value is kept in memory and stored as "true" or "false". When a Mixpanel tracker is
     * set up, an analytics event carrying the value is sent, followed by a profile update for a
     * known user. A JSON error is printed and does not undo the change.
     */
    fun setQuoteHelperEnabled(quotes: Boolean) {
        quoteHelperEnabled = quotes
        AppPreferenceStore.putString("Wazirx_Exchange_Quote_Helper_Enabled", quotes.toString())
        val mixpanelTracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?
        if (mixpanelTracker != null) {
            val enabled = quoteHelperEnabled
            try {
                val properties = JSONObject()
                properties.put("enabled", enabled)
                mixpanelTracker.mixpanelAPI.track("display quote inr", properties)
                val profile = ServiceLocator.get().userProfile
                if (profile != null) {
                    mixpanelTracker.updateUserProfile(profile)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Campaigns that are suppressed, meant for another placement, without validations, or refused
     * by their validations are dropped. The first remaining one in config order is returned, or
     * null when none is left.
     */
    fun getPromoCampaignToDisplay(placement: PromoPopCampaignInfo.CampaignPlacement): PromoPopCampaignInfo? {
        val baseCampaignList = staticConfig.promoPopCampaignInfo
        val filtered = baseCampaignList.filter { baseCampaign ->
            var shouldInsert = false
            // Each campaign has its own suppression key, and only a stored value reading "true"
            // suppresses it.
            val suppressed = AppPreferenceStore.getString("WazirX_Promo_Pop_Campaign_Suppressed_${baseCampaign.id}")
            if (suppressed.isNullOrEmpty() || !suppressed.toBoolean()) {
                val lastInfo = PromoPopCampaignInfo.Companion.lastSavedCampaignInfo(baseCampaign)
                baseCampaign.also { promoCampaignInfo ->

                    lastInfo?.also {
                        // The last saved count and time are copied onto the static config's own
                        // campaign object, so later readers of that config see them too. This
                        // happens before the placement check, for every unsuppressed campaign.
                        promoCampaignInfo.displayedCount = it.displayedCount
                        promoCampaignInfo.lastDisplayTime = it.lastDisplayTime
                    }

                    if (promoCampaignInfo.displayOn == placement) {
                        val validations = promoCampaignInfo.validations
                        if (validations != null) {
                            // When nothing was saved before, the validations see a count of 0 and
                            // a null last display time.
                            shouldInsert = validations.shouldDisplay(lastInfo?.displayedCount ?: 0, lastInfo?.lastDisplayTime).shouldDisplay
                        }
                    }
                }
            }
            shouldInsert
        }

        return filtered.firstOrNull()
    }

    /**
     * A logged-out user gets an ApiError with code 1 and no request is sent. Otherwise the latest
     * call wins: a new toggle cancels the pending one, and answers to older toggles are ignored.
     * Example: toggling on and then off gives ids 1 and 2; if the reply for 1 still arrives, 1
     * differs from 2 and no callback runs for it.
     */
    fun setAutoTopUp(enable: Boolean, callback: AutoTopUpCallback) {
        if (!ServiceLocator.get().isLoggedIn()) {
            callback.onFailure(ApiError().apply {
                code = 1; message = "User is not logged in."
            })
            return
        }
        preferenceCall?.cancel()

        val requestId = ++this.preferenceRequestId
        val req = ApiGetRequest(null)
        // Sent as a URL-encoded form POST.
        req.method = HttpMethod.POST_FORM_URL_ENCODED
        req.url = "https://x.cryptoapp.example/wfapi/v1/members/preference"
        // An answer to an older toggle is dropped.
        val listener = { error: PopupState, _: Boolean ->
            if (requestId == preferenceRequestId) {
                preferenceCall = null
                callback.onFailure(ApiError(error.code, error.message).apply { title = error.title })
            }
        }
        val onResponse = { body: String ->
            if (requestId == preferenceRequestId) {
                preferenceCall = null
                // "autoTopUp" must be a Boolean; any other answer is a failure.
                val enabled = GsonUtils.fromJsonMap(body)?.get("autoTopUp") as? Boolean
                if (enabled == null) {
                    callback.onFailure(ApiError().apply { message = "API response not found" })
                } else {
                    // The server's value, not the requested one, is stored and handed back;
                    // isFuturesAutoTopUpEnabled prefers this stored value over the profile.
                    AppPreferenceStore.putString("Futures_Auto_Top_Up_Enabled", enabled.toString())
                    callback.invoke(AutoTopUpSettings().apply { this.enabled = enabled })
                }
            }
        }
        val bodyMap = LinkedHashMap<String, Any?>()
        bodyMap["autoTopUp"] = enable
        @Suppress("UNCHECKED_CAST")
        ApiRequestUtils.signParams(bodyMap as LinkedHashMap<String, Any>)

        // Kept so the next call can cancel it.
        preferenceCall = req.execute(formParams = bodyMap, onResponse = onResponse, onError = listener) as retrofit2.Call<*>?
    }

    fun findPromoCampaignById(id: String?): PromoPopCampaignInfo? {
        if (id == null) return null
        val baseCampaignList: List<PromoPopCampaignInfo> = staticConfig.promoPopCampaignInfo

        return baseCampaignList.find { it.id == id }
    }

    /**
     * The current step's values are added under key to the stored map and written back, then the
     * in-memory maps are emptied. Storing the same key again replaces its earlier values.
     */
    fun storeSessionCache(key: String) {
        val sessionCacheMap = loadSessionCacheMap()
        sessionCacheMap.put(key, sessionCache)
        AppPreferenceStore.saveSessionCache(sessionCacheMap)

        // Clearing must come after the save: the stored map holds this same HashMap, so clearing
        // first would write an empty entry.
        sessionCache.clear()
        sessionCacheKeys.clear()
    }

    /** The data each finished KYC checkpoint stored (storeSessionCache), by checkpoint key. */
    @Suppress("UNCHECKED_CAST")
    fun getKycDocuments(): Map<String, Map<String, Any?>> = loadSessionCacheMap() as Map<String, Map<String, Any?>>

    /**
     * Example: "name" mapped to "A" gives true, while "name" mapped to "" or to null, or absent,
     * gives false.
     */
    fun hasCachedValue(key: String): Boolean {
        return !(sessionCacheKeys.getOrDefault(key, null)?.toString()?.isEmpty() ?: true)
    }

    /**
     * When this is not an app update and the stored launch marker equals the value this method
     * writes at the end, only the marker is rewritten. Otherwise cached API responses and the
     * cached ticker and app settings answers are removed, the skip-confirmation count and the
     * update-available flag are reset, and the helpers are rebuilt. The marker is written last, so
     * a run cut short repeats on the next launch.
     */
    fun runPostUpdateSetup(isAppUpdate: Boolean) {
        val previousVersion = AppPreferenceStore.getString("Launch_After_Update")

        // Skip the reset when this version has already been launched
        if (!isAppUpdate && previousVersion != null) {
            if (previousVersion.trim { it <= ' ' } != "" && previousVersion == "1327") {
                AppPreferenceStore.putString("Launch_After_Update", "1327")
                return
            }
        }
        // The API client is dropped, so the next request builds it afresh.
        ExchangeApiClient.apiInstance = null
        ExchangeApiClient.clientBuilder = OkHttpClient.Builder()

        // Deletes the stored API responses kept in the app's cache directory.
        CacheCleaner.clear(File(WazirApp.application().applicationContext.cacheDir, "ApiResponses"))

        // The market tickers request and a plain GET for the tickers path each build their own
        // cache signature, so both entries are removed.
        MarketTickersRequest().also {
            it.removeFromCache(it.buildSignature(null))
        }

        ApiGetRequest(null).also {
            it.method = HttpMethod.GET
            it.url = "https://x.cryptoapp.example/api/v2/st/tickers"
            it.removeFromCache(it.buildSignature(null))
        }

        AppSettingsRequest().also {
            it.removeFromCache(it.buildSignature(null))
        }

        AppPreferenceStore.putString("Skip_Buy_Sell_Confirm_Count", 0.toString())
        AppPreferenceStore.putString("Wazirx_App_Update_Available", false.toString())
        // Rebuilt as in initSessionState; the positions manager is given the new wallets helper,
        // so walletsAssistant must be assigned before it.
        spotOrdersAssistant = SpotOrdersAssistant(this)
        futuresOrdersAssistant = FuturesOrdersStore(this)
        walletsAssistant = PortfolioRepository(this)
        securityAssistant = SecurityAssistant()
        futuresPositionsAssistant = FuturesPositionManager(this, walletsAssistant)
        // The old categories helper's receiver is taken off the local broadcast manager before the
        // helper is replaced, or it would keep receiving broadcasts; the isInitialized check
        // covers the very first build.
        if (this::futuresCryptoCategoriesAssistant.isInitialized) {
            LocalBroadcastManager.getInstance(WazirApp.application())
                .unregisterReceiver(futuresCryptoCategoriesAssistant.receiver)
        }
        futuresCryptoCategoriesAssistant = FuturesCryptoCategoriesAssistant(this)
        AppPreferenceStore.putString("Launch_After_Update", "1327")
    }

    /**
     * Builds a fresh request on each call and passes force on as forceRefresh. An answer that
     * cannot be parsed reaches mapResult as a PopupState titled "API response not found", with the
     * network flag false.
     */
    fun fetchMarketTickers(force: Boolean, requestedSize: Function1<*, *>?, mapResult: Function2<*, *, *>?) {
        val request = MarketTickersRequest()
        @Suppress("UNCHECKED_CAST")
        val onError = mapResult as ((PopupState, Boolean) -> Unit)?
        // The markets go into the store (which tells the screens) before the caller hears of them.
        request.execute(forceRefresh = force, onResponse = { body: String ->
            @Suppress("UNCHECKED_CAST")
            val exchanges = MarketTickersRequest.parseMarketExchanges(body) as ArrayList<MarketExchange>?
            if (exchanges == null) {
                onError?.invoke(PopupState().apply { title = "API response not found" }, false)
            } else {
                mergeMarketExchanges(exchanges)
                @Suppress("UNCHECKED_CAST")
                (requestedSize as Function1<Any?, Any?>?)?.invoke(exchanges)
            }
        }, onError = onError)
    }

    /**
     * Unlike storeSessionCache, nothing is kept: the in-memory values, the pending upload and the
     * stored checkpoint map are all dropped.
     */
    fun clearSessionData() {
        sessionCache.clear()
        sessionCacheKeys.clear()
        pendingUploadData = null
        AppPreferenceStore.saveSessionCache(null)
    }

    /**
     * The answer is parsed into a StaticConfig and then passed through CacheLoadCallback, which is
     * given this session and the broadcast-then-callback handler. Parse and request failures both
     * reach errorCallback.
     */
    fun fetchStaticConfigs(clearQueue: Boolean, callback: Function1<*, *>?, errorCallback: Function2<*, *, *>?) {
        // The stored config is announced to the screens before the caller hears of it.
        val handler = { config: Any? ->
            BroadcastUtils.sendLocalBroadcast(Intent("static_configs_updated"))
            @Suppress("UNCHECKED_CAST")
            (callback as Function1<Any?, Any?>?)?.invoke(config)
            Unit
        }
        val request = ApiGetRequest(null)
        request.method = HttpMethod.GET
        request.url = "https://x.cryptoapp.example/falcon/api/v1.0/static_configs"
        val obj = CacheLoadCallback(this, handler, 5)
        @Suppress("UNCHECKED_CAST")
        val onError = errorCallback as ((PopupState, Boolean) -> Unit)?
        request.execute(forceRefresh = clearQueue, onResponse = JsonModelResponse(onError, { StaticConfig.init(it) }) { obj.invoke(it) }, onError = onError)
    }

    /**
     * Loads the dynamic configs (markets, currencies, features). The new config replaces the
     * stored one after the recently listed markets are worked out from it; the screens hear
     * "dynamic_configs_updated" (force_updated = [clearQueue]) before the caller gets the config.
     */
    fun fetchDynamicConfigs(clearQueue: Boolean, callback: Function1<*, *>?, errorCallback: Function2<*, *, *>?) {
        val request = ApiGetRequest(null)
        request.method = HttpMethod.GET
        request.url = "https://x.cryptoapp.example/falcon/api/v1.0/dynamic_configs"
        @Suppress("UNCHECKED_CAST")
        val onError = errorCallback as ((PopupState, Boolean) -> Unit)?
        request.execute(forceRefresh = clearQueue, onResponse = JsonModelResponse(onError, { DynamicConfig.init(it) }) { config ->
            loadRecentlyListedExchanges(config, null)
            dynamicConfig = config
            val intent = Intent("dynamic_configs_updated")
            // Receivers can tell a forced reload from an ordinary one by this extra.
            intent.putExtra("force_updated", clearQueue)
            BroadcastUtils.sendLocalBroadcast(intent)
            @Suppress("UNCHECKED_CAST")
            (callback as Function1<Any?, Any?>?)?.invoke(config)
        }, onError = onError)
    }

    /**
     * The order matters: the helpers are rebuilt and the KYC data dropped, the sockets closed, the
     * API client and cached responses removed, and then auth and the app lock reset. Callers that
     * need a signed-in state afterwards, such as saveAuthAndLogin, must set auth after this
     * returns.
     */
    fun clearAllSessionState() {
        this.initSessionState()
        this.clearSessionData()
        // Both sockets are disconnected and the shared manager is dropped; when there is no
        // manager, the block is skipped.
        WebSocketManager.instance?.run {
            this.streamSocket?.disconnect()
            this.futuresSocket?.disconnect()
            WebSocketManager.instance = null
        }

        // The API client is dropped, so the next request builds it afresh.
        ExchangeApiClient.apiInstance = null
        ExchangeApiClient.clientBuilder = OkHttpClient.Builder()

        CacheCleaner.clear(File(WazirApp.application().applicationContext.cacheDir, "ApiResponses"))

        // Besides deleting the cache directory above, the API cache removal action is triggered
        // with no callback.
        RemoveAllApiCacheAction().trigger(WazirApp.application().applicationContext, null)

        // The saved auth is removed from storage and the in-memory auth is nulled.
        Auth.removeLastSavedAuth()
        this.auth = null

        // The passcode is emptied and the lock turned off in storage; passcode is then reloaded
        // from the value just stored and written back, so memory and storage agree.
        AppPreferenceStore.putString("Wazir_Passcode", "")
        AppPreferenceStore.setLockType(LockType.OFF)
        val currentPasscode = AppPreferenceStore.getString("Wazir_Passcode")
        passcode = if (currentPasscode != null && currentPasscode.isEmpty()) "" else currentPasscode
        AppPreferenceStore.putString("Wazir_Passcode", passcode ?: "")
        // The futures reduce-risk prompt marker and the first-futures-order marker are reset for
        // the next user.
        AppPreferenceStore.putString("Futures_Reduce_Risk_Auto_Top_Up_Displayed", false.toString())
        AppPreferenceStore.putString("WazirX_Has_Placed_First_Futures_Order", false.toString())
    }

    fun fetchStatusInfo(clearQueue: Boolean, callback: Function1<*, *>?, errorCallback: Function2<*, *, *>?) {
        val request = ApiGetRequest(null)
        request.method = HttpMethod.GET
        request.url = "https://x.cryptoapp.example/falcon/api/v1.0/status_info"
        // The config is kept in the session and announced before the caller hears of it.
        val obj = { config: StatusInfoConfig ->
            statusInfoConfig = config
            BroadcastUtils.sendLocalBroadcast(Intent("app_status_updated"))
            @Suppress("UNCHECKED_CAST")
            (callback as Function1<Any?, Any?>?)?.invoke(config)
            Unit
        }
        @Suppress("UNCHECKED_CAST")
        val onError = errorCallback as ((PopupState, Boolean) -> Unit)?
        request.execute(forceRefresh = clearQueue, onResponse = JsonModelResponse(onError, { StatusInfoConfig.init(it) }, obj), onError = onError)
    }

    /**
     * The device id, when flags are known, is sent as a query parameter; with none, the query is
     * empty.
     */
    fun fetchDeviceSettings(onSuccess: Function1<*, *>?, force: Boolean) {
        val request = DeviceSettingsRequest()
        val deviceId = getDeviceFlags()?.deviceId
        @Suppress("UNCHECKED_CAST")
        val onResult = onSuccess as Function1<Any?, Any?>?
        // The caller hears true once new flags are stored and announced, false on any failure.
        val listener = { _: PopupState, _: Boolean -> onResult?.invoke(false); Unit }
        val requestBuilder = JsonModelResponse(listener, { DeviceFlags.init(it) }) { flags: DeviceFlags ->
            deviceFlags = flags
            AppStorageHelper.setDeviceFlags(flags)
            BroadcastUtils.sendLocalBroadcast(Intent("Device_Flags_Updated"))
            onResult?.invoke(true)
        }
        val queryMap = LinkedHashMap<String, Any?>()
        if (deviceId != null) {
            queryMap["deviceId"] = deviceId
        }
        request.execute(0L, force, queryParams = queryMap, onResponse = requestBuilder, onError = listener)
    }

    /**
     * The change is applied locally first, and for a logged-out user nothing is sent to the
     * server. Logged in, a POST with {"currency": code} follows, and a refusal restores the
     * previous currency. Either way, the analytics event is sent and the wallets cache is cleared
     * at once, before any server answer.
     */
    fun setPreferredQuoteCurrency(currency: String, onSuccess: Function0<*>?, onError: Function2<*,*,*>?) {
        val previousCurrency = getPreferredQuote()
        preferredQuote = currency
        if (isLoggedIn()) {
            val request = JsonApiRequest(null)
            request.method = HttpMethod.POST
            request.url = "https://x.cryptoapp.example/falcon/api/v1.0/members/me/preferred_quote_currency"
            // Once the server has it, the profile carries the new currency too.
            val callback = { _: String ->
                userProfile?.preferredQuoteCurrency = currency
                onSuccess?.invoke()
                Unit
            }
            // A refused change puts the previous currency back before the caller hears of it.
            val revertOnError = { error: PopupState, isNetworkError: Boolean ->
                setPreferredQuote(previousCurrency)
                @Suppress("UNCHECKED_CAST")
                (onError as Function2<Any?, Any?, Any?>?)?.invoke(error, isNetworkError)
                Unit
            }
            val body = LinkedHashMap<String, Any?>()
            body["currency"] = currency
            val json = GsonUtils.toJson(body)
            // A null JSON result sends an empty body.
            request.execute(body = json ?: "", onResponse = callback, onError = revertOnError)
        }
        // The event records the old and the new currency codes.
        val tracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?
        if (tracker != null) {
            try {
                val properties = JSONObject()
                properties.put("Existing Currency", previousCurrency)
                properties.put("New Currency", currency)
                properties.put("IsBrowser", false)
                tracker.mixpanelAPI.track("set preferred quote", properties)
                val profile = ServiceLocator.get().userProfile
                if (profile != null) {
                    tracker.updateUserProfile(profile)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        this.walletsAssistant.clearCache()
    }

    /**
     * Logged out, it returns at once and no callback runs. Otherwise the profile is parsed from
     * the members request, and a parse or request failure goes to onFailure.
     */
    fun fetchAccountSettings(force: Boolean, person: AccountSettingsCallback?) {
        if (!ServiceLocator.get().isLoggedIn()) {
            return
        }
        val request = MembersMeRequest()
        val listener = { error: PopupState, _: Boolean -> person?.onFailure(error); Unit }
        // The session is updated before the broadcast, so receivers of "user_profile_updated"
        // read the new profile.
        val obj = JsonModelResponse(listener, { UserProfile.init(it) }) { profile: UserProfile ->
            setUserProfile(profile)
            // the currencies the connected exchange takes, which the withdrawal offers a transfer to
            if (isBinanceConnected()) AssetTransferService().fetchTransferCurrencies({ body: Any? ->
                WalletRepository.getInstance().allowedCurrency = jsonHelper.fromJson(body as String?, AllowedThirdpartyCurrency::class.java)
            }, { _: Any? -> })
            // Sent straight through LocalBroadcastManager rather than BroadcastUtils, and before
            // onSuccess.
            LocalBroadcastManager.getInstance(WazirApp.application()).sendBroadcast(Intent("user_profile_updated"))
            person?.onSuccess(profile)
        }
        request.execute(forceRefresh = force, onResponse = obj, onError = listener)
    }

    /**
     * Both login handlers pass their success callback as uploadData and map the error, a
     * PopupState plus a network flag, to an ApiError. shouldMerge and both callbacks go to
     * LoginProfileCallback, which receives the outcome of the profile fetch.
     */
    fun saveAuthAndLogin(auth: Auth, shouldMerge: Boolean, uploadData: Function0<*>?, onError: Function2<*, *, *>?) {
        // Everything is cleared first, and that also removes the saved auth and nulls auth.
        // The new auth must therefore be assigned and saved after this line, or it would be wiped
        // at once.
        this.clearAllSessionState()
        this.auth = auth
        auth.save()
        // The sockets cleared above open again for the signed-in user, with the user's streams, as at the app's start.
        WazirApp.application().onStart(ProcessLifecycleOwner.get())

        // Tickers are loaded with a forced refresh and no callbacks; their merge still updates the
        // inherited store.
        this.fetchMarketTickers(true, null, null)
        // This is a forced refresh. When the user is logged out, fetchAccountSettings returns
        // without calling the listener, so this relies on auth having been set just above.
        this.fetchAccountSettings(true, LoginProfileCallback(uploadData, onError, shouldMerge))
    }

    /**
     * OFF never needs the lock, while biometric and passcode need it only while appLockEnabled is
     * set. Because appLockType reads storage, a stored unknown type counts as OFF.
     */
    fun isLockRequired(): Boolean {
        val lockType = appLockType
        return (when (lockType) {
            LockType.OFF -> {
                false
            }

            LockType.BIO_METRIC -> {
                appLockEnabled
            }

            LockType.PASSCODE -> {
                appLockEnabled
            }
        })
    }

    /**
     * The full local wipe, the socket restart, a forced ticker reload and a wallet repository
     * reset all come before the device settings fetch, whose completion ends the logout.
     */
    fun clearWebViewSession(logoutCallback: LogoutCallback?) {
        this.clearAllSessionState()
        // The sockets cleared above open again with the public streams, as at the app's start.
        WazirApp.application().onStart(ProcessLifecycleOwner.get())
        AppPreferenceStore.putString("WazirX_WebView_Authorised", false.toString())
        this.fetchMarketTickers(true, null, null)
        WalletRepository.getInstance().reset()
        // Once the device settings are fetched again, whatever the outcome, the screens hear "user_logged_out" and the logout is reported done.
        fetchDeviceSettings(LogoutCompletedCallback(logoutCallback), true)
    }

    /**
     * Runs when the session is built and at the start of every clearAllSessionState. It resets the
     * unlock, reloads the theme and the skip count from storage, and rebuilds the order, wallet,
     * position, category and security helpers. The positions manager takes the wallets helper, so
     * walletsAssistant is assigned just before it.
     */
    fun initSessionState() {
        accessGranted = false
        // Only the light theme's style id is kept as stored; a missing value or any other id gives
        // the dark theme.
        themeResId = when (AppPreferenceStore.getString("Wazirx_Current_Theme")?.toInt()) {
            R.style.AppThemeBase_AppThemeWhiteKnight -> R.style.AppThemeBase_AppThemeWhiteKnight
            else -> R.style.AppThemeBase_AppThemeDarkKnight
        }
        // Missing or non-numeric text counts as 0.
        skipBuySellCount = AppPreferenceStore.getString("Skip_Buy_Sell_Confirm_Count")?.toIntOrNull() ?: 0

        spotOrdersAssistant = SpotOrdersAssistant(this)
        futuresOrdersAssistant = FuturesOrdersStore(this)
        walletsAssistant = PortfolioRepository(this)
        futuresPositionsAssistant = FuturesPositionManager(this, walletsAssistant)
        if (this::futuresCryptoCategoriesAssistant.isInitialized) {
            LocalBroadcastManager.getInstance(WazirApp.application())
                .unregisterReceiver(futuresCryptoCategoriesAssistant.receiver)
        }
        futuresCryptoCategoriesAssistant = FuturesCryptoCategoriesAssistant(this)
        securityAssistant = SecurityAssistant()
    }

    companion object {

        /**
         * Stores the switch either way, but sends the analytics event only when the widget is
         * turned on.
         */
        @JvmStatic
        public fun setTickerWidgetEnabled(enabled: Boolean) {
            AppPreferenceStore.putString("Wazirx_Ticker_Widget_Enabled", enabled.toString())
            if (enabled) {
                val tracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?
                if (tracker != null) {
                    try {
                        val properties = JSONObject()
                        properties.put("enabled", true)
                        tracker.mixpanelAPI.track("enabled ticker widget", properties)
                        val profile = ServiceLocator.get().userProfile
                        if (profile != null) {
                            tracker.updateUserProfile(profile)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Stores the spot choice and tracks it with its source; the value goes into the event as
         * the text "true" or "false".
         */
        @JvmStatic
        public fun setSkipBuySellConfirm(source: String, skip: Boolean) {
            AppPreferenceStore.putString("Skip_Buy_Sell_Confirm_Value", skip.toString())
            val tracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?
            if (tracker != null) {
                try {
                    val properties = JSONObject()
                    properties.put("enabled", skip.toString())
                    properties.put("source", source)
                    tracker.mixpanelAPI.track("enabled skip confirmation", properties)
                    val profile = ServiceLocator.get().userProfile
                    if (profile != null) {
                        tracker.updateUserProfile(profile)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Same as setSkipBuySellConfirm but stored under the futures key; both send the same event
         * name with the same properties.
         */
        @JvmStatic
        public fun setSkipFuturesBuySellConfirm(source: String, skip: Boolean) {
            AppPreferenceStore.putString("Skip_Futures_Buy_Sell_Confirm_Value", skip.toString())
            val tracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?
            if (tracker != null) {
                try {
                    val properties = JSONObject()
                    properties.put("enabled", skip.toString())
                    properties.put("source", source)
                    tracker.mixpanelAPI.track("enabled skip confirmation", properties)
                    val profile = ServiceLocator.get().userProfile
                    if (profile != null) {
                        tracker.updateUserProfile(profile)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Every alias below points at this one Lazy, so whichever name is used first builds the
         * session and all later calls share it.
         */
        @JvmField
        val lazyHolder: Lazy<*> = lazy(SwitchedSupplier(25))

        /** The same lazily built session, under the names other callers use. */
        @JvmField
        val instanceLazy: Lazy<*> = lazyHolder

        @JvmField
        val lazyInstance: Lazy<*> = lazyHolder

        @JvmField
        val instanceHolder: Lazy<*> = lazyHolder

        @JvmField
        val instanceDelegate: Lazy<*> = lazyHolder

        @JvmField
        val settingsLazy: Lazy<*> = lazyHolder

        /** The app's one session, built on first use. */
        @JvmStatic
        fun current(): AppSessionManager = lazyHolder.value as AppSessionManager

        /**
         * shared, currentSession, getUserSession, getMarketStore, get and instance all return
         * current().
         */
        @JvmStatic
        fun shared(): AppSessionManager = current()

        @JvmStatic
        fun currentSession(): AppSessionManager = current()

        @JvmStatic
        fun getUserSession(): AppSessionManager = current()

        @JvmStatic
        fun getMarketStore(): AppSessionManager = current()

        @JvmStatic
        fun get(): AppSessionManager = current()

        @JvmStatic
        val instance: AppSessionManager
            get() = current()

        /** The image variant ("dark" or "light") of the stored theme. */
        @JvmStatic
        fun iconVariant(): String = getThemeName()

        @JvmStatic
        public fun loadSessionCacheMap(): HashMap<String, Any> {
            val storedResponse = AppPreferenceStore.getString(AppPreferenceStore.sessionCacheKey())
            // A missing or empty stored value yields a new empty map. Each stored value is a checkpoint's answers,
            // read back as the HashMap that the journeys take it for.
            return if (!storedResponse.isNullOrEmpty()) WazirApp.application().storage().fromJson(storedResponse, object : TypeToken<HashMap<String, HashMap<String, Any>>>() {}.type) else HashMap()
        }

        /**
         * A missing, non-numeric or unknown stored value gives Advanced.
         */
        @JvmStatic
        fun getTradeExperience(): TradeExperience {
            val storedChoice = AppPreferenceStore.getString("WazirX_Selected_Trade_Experience")
            return TradeExperience.Companion.find(storedChoice?.toIntOrNull()) ?: TradeExperience.Advanced
        }

        @JvmStatic
        fun isSkipFuturesBuySellConfirm(): Boolean {
            // A missing or empty value, or any text other than "true", gives false.
            return AppPreferenceStore.getString("Skip_Futures_Buy_Sell_Confirm_Value")?.takeIf { it.isNotEmpty() }?.toBoolean() == true
        }

        /**
         * Uses the same theme test as initSessionState, but reads storage instead of themeResId,
         * so it can differ from the iconVariant property until initSessionState runs again.
         */
        @JvmStatic
        public fun getThemeName(): String {
            return when (AppPreferenceStore.getString("Wazirx_Current_Theme")?.toInt()) {
                R.style.AppThemeBase_AppThemeWhiteKnight -> "light"
                else -> "dark"
            }
        }

        /**
         * A stored detailed-view setting wins when present. Otherwise the result is true when
         * either the PNL setting or the average price setting reads "true". Example: detailed view
         * unset, PNL "false" and average price "true" gives true.
         */
        @JvmStatic
        public fun isWalletDetailedViewEnabled(): Boolean {
            val featureState = AppPreferenceStore.getString("Wallet_Detailed_View_Enabled")
            return if (!featureState.isNullOrEmpty()) {
                featureState.toBoolean()
            } else {
                val pnlFlag = AppPreferenceStore.getString("Wallet_PNL_Enabled")?.takeIf { it.isNotEmpty() }?.toBoolean() == true
                pnlFlag || (AppPreferenceStore.getString("Wallet_Avg_Price_Enabled")?.toBoolean() ?: false)
            }
        }

        @JvmStatic
        public fun isSkipBuySellConfirm(): Boolean {
            return AppPreferenceStore.getString("Skip_Buy_Sell_Confirm_Value")?.takeIf { it.isNotEmpty() }?.toBoolean() == true
        }
    }

    /**
     * No stored type, or a stored value that matches no LockType value, gives OFF.
     */
    private fun getStoredAppLockType(): LockType {
        val selectedLock = AppPreferenceStore.getString("WazirX_Selected_App_Lock_type")
        return selectedLock?.let { lock ->
            LockType.values().find { it.value == lock }
                ?: LockType.OFF
        } ?: LockType.OFF
    }

    /**
     * A buy reads the bid TDS of the broker pair, and any other side reads the ask TDS.
     */
    fun getBrokerTdsRate(type: OrderTransactionType, baseCurrency: String, quoteCurrency: String): BigDecimal {
        return dynamicConfig.let { config ->
            if (type == OrderTransactionType.BUY) {
                config.getBrokerExchangeBidTds(baseCurrency, quoteCurrency)
            } else {
                config.getBrokerExchangeAskTds(baseCurrency, quoteCurrency)
            }
        }
    }

    /**
     * The stored choice is read once and kept in languageCode. With none stored, the device
     * language is used when it is one of the two supported values from resources; otherwise the
     * English value is used. Example: a device set to French with nothing stored gives the English
     * value.
     */
    fun getLanguage2(): String {
        if (languageCode == null) {
            // The null check is repeated inside the lock so that two threads do not both read
            // storage.
            synchronized(this) {
                if (languageCode == null) {
                    languageCode = AppPreferenceStore.getString("Wazirx_Current_Language")
                }
            }
        }
        languageCode?.let {
            return it
        }
        val supportedLangs = listOf(WazirApp.application().getString(R.string.language_settings_item_english_val), WazirApp.application().getString(R.string.language_settings_item_hindi_val))
        val defaultLang = Locale.getDefault().language

        return if (supportedLangs.contains(defaultLang)) {
            defaultLang
        } else {
            WazirApp.application().getString(R.string.language_settings_item_english_val)
        }
    }

    /**
     * Null for any style other than the two known themes.
     */
    fun getThemeDisplayName(): String? {
        return when (themeResId) {
            R.style.AppThemeBase_AppThemeDarkKnight -> WazirApp.application().getString(R.string.appearance_settings_item_midnight_blue)
            R.style.AppThemeBase_AppThemeWhiteKnight -> WazirApp.application().getString(R.string.appearance_settings_item_default)
            else -> null
        }
    }

    /**
     * Parsed from the stored flags on first use; while nothing is stored, it stays null and
     * storage is read again on the next call.
     */
    fun getDeviceFlags(): DeviceFlags? {
        if (deviceFlags == null) {
            val storedFlags = AppPreferenceStore.getString("Wazrix_Feature_Flags")
            val parsedFlags = if (storedFlags != null) GsonUtils.fromJsonMap(storedFlags) else null
            deviceFlags = if (parsedFlags != null) DeviceFlags.Companion.init(parsedFlags) else null
        }
        return deviceFlags
    }

    /**
     * Follows the same side rule as getBrokerTdsRate, but reads the exchange rates of the dynamic
     * config.
     */
    fun getExchangeTdsRate(type: OrderTransactionType, baseCurrency: String, quoteCurrency: String): BigDecimal {
        return dynamicConfig.let { config ->
            if (type == OrderTransactionType.BUY) {
                config.getExchangeBidTds(baseCurrency, quoteCurrency)
            } else {
                config.getExchangeAskTds(baseCurrency, quoteCurrency)
            }
        }
    }

    /**
     * A stored answer from setAutoTopUp wins and counts as true only for "true". Without one, the
     * profile's user setting decides, and the result is false when no profile is loaded.
     */
    fun isFuturesAutoTopUpEnabled(): Boolean {
        AppPreferenceStore.getString("Futures_Auto_Top_Up_Enabled")?.let {
            return it.toBoolean()
        }
        return userProfile?.userSettings?.futuresAutoTopUp ?: false
    }

    /**
     * The first visible P2P config in config order, or null when there is none.
     */
    fun getVisibleP2PConfig(): P2PExchangeConfig? {
        if (dynamicConfig.p2pMarketConfigs.isEmpty()) {
            return null
        }
        return dynamicConfig.p2pMarketConfigs.find { it.isVisible }
    }

    /**
     * Reads the wallet verification status in the device flags; false when no flags are known.
     */
    fun isPasscodeSet(): Boolean {
        return getDeviceFlags()?.walletVerificationStatus?.isEnabled == true
    }

    /**
     * Example: with the lock OFF the result is true whatever accessGranted is; with a passcode
     * lock on and no unlock yet it is false.
     */
    fun isAccessAllowed(): Boolean {
        return !isLockRequired() || accessGranted
    }

    /**
     * Needs both the fee model feature flag and a fee model on the loaded profile.
     */
    fun isFeeModelEnabled(): Boolean {
        return getDeviceFlags()?.isFeatureFlagEnabled(DeviceFlags.FeatureFlag.FEE_MODEL) == true && userProfile?.feeModel != null
    }

    /**
     * With futures off, callback gets an empty list at once, no request is made and onError is not
     * called.
     */
    override fun fetchFuturesTickers(force: Boolean, callback: Function1<Any?, Unit>, onError: Function2<Any?, Any?, Unit>) {
        if (!ServiceLocator.get().isFuturesFlagEnabled()) {
            callback.invoke(emptyList<Any>())
        } else {
            super.fetchFuturesTickers(force, callback, onError)
        }
    }

    /**
     * Needs the futures flag and a profile marked as futures activated; false while no profile is
     * loaded.
     */
    fun isFuturesActivated(): Boolean {
        return isFuturesFlagEnabled() && userProfile?.futuresActivated == true
    }

    /**
     * The user must be KYC verified or have limited access and have country code "IN", and the
     * GSTIN flag must not be explicitly off. With no device flags, the comparison is null !=
     * false, which is true, so missing flags count as on. No profile counts as unverified, so the
     * result is false.
     */
    fun isGstinEligible(): Boolean {
        val canAccessKyc = ServiceLocator.get().userProfile?.kycState ?: VerificationStage.KycState.UNVERIFIED
        val kycVerified = canAccessKyc == VerificationStage.KycState.VERIFIED || canAccessKyc == VerificationStage.KycState.LIMITED_ACCESS
        val isIndianUser = userProfile?.countryCode == "IN"

        return kycVerified && isIndianUser && (getDeviceFlags()?.isFeatureFlagEnabled(DeviceFlags.FeatureFlag.GSTIN) != false)
    }

    /**
     * Eligible users pass unless they are a sub-account without a verified GSTIN record; a
     * sub-account with no GSTIN loaded fails.
     */
    fun isGstinVerified(): Boolean {
        if (isGstinEligible()) {
            if (userProfile?.isSubAccount() == true && userGstin?.status != UserGSTIN.Status.VERIFIED) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs an exact text match with the stored passcode. A match also runs setUserLocked(true),
     * which turns the lock on, keeps access granted and broadcasts the lock state; a miss changes
     * nothing.
     */
    fun unlockWithPasscode(passcode: String): Boolean {
        if (this.passcode == passcode) {
            accessGranted = true
            setUserLocked(true)
            return true
        }
        return false;
    }

    fun requiresKycSelfDeclaration(): Boolean {
        return userProfile?.isKycSelfDeclarationRequired() == true
    }

    /**
     * Logged out, or with no current terms version in the static config, the result is false. A
     * logged-in user whose profile has no version, or a lower one, gives true. Example: current
     * version 3 and user version 2 gives true. The inner returns leave the function directly.
     */
    fun isTermsOfServiceUpdateRequired(): Boolean {
        return isLoggedIn() && staticConfig.termsOfServiceInfo?.currentVersion?.let {
            return (it > (userProfile?.termsOfServiceVersion ?: return true))
        } ?: false
    }

    /**
     * Looks for the third-party type's value, lowercased, among the profile's connected third
     * parties; false with no profile.
     */
    fun isBinanceConnected(): Boolean {
        return userProfile?.connectedThirdParties?.contains(ThirdParty.ThirdPartyType.BINANCE.value.lowercase(Locale.getDefault())) == true
    }

    // ---- The session under the names its callers use ----

    /**
     * The re-KYC answers, per checkpoint key: the session cache that each finished checkpoint stores into
     * (storeSessionCache), as the KYC journey reads it; empty when none.
     */
    @Suppress("UNCHECKED_CAST")
    val rekycData: HashMap<String, HashMap<String, Any>>
        get() = loadSessionCacheMap() as HashMap<String, HashMap<String, Any>>

    /** The spot markets with their tickers (the dashboard's markets list); see fetchSpotMarkets. */
    fun fetchMarkets(force: Boolean, onSuccess: (Any?) -> Unit, onError: (Any?, Any?) -> Unit) =
        fetchSpotMarkets(force, onSuccess, onError)

    /** Balances are shown only to a logged-in user whose app is unlocked; otherwise the screens mask them. */
    fun isBalanceVisible(): Boolean = isLoggedIn() && isAppUnlocked()

    /** The futures forms offer "add funds" to a logged-in user whose futures account is activated. */
    fun isAddFundsEnabled(): Boolean = isLoggedIn() && isFuturesActivated()

    /** The spot trade screen's layout the user chose (stored; Advanced until one is chosen). */
    var tradeExperience: TradeExperience
        /**
         * The getter reads storage each time; the setter stores the experience's numeric value,
         * which getTradeExperience parses back.
         */
        @JvmName("tradeExperienceValue") get() = getTradeExperience()
        set(value) {
            AppPreferenceStore.putString("WazirX_Selected_Trade_Experience", value.value.toString())
        }

    /** The style resource of the theme the app shows (AppThemeWhiteKnight or AppThemeDarkKnight). */
    val themeStyle: Int get() = themeResId
    /**
     * This and the following theme aliases all return the same themeResId.
     */
    val themeMode: Int get() = themeResId
    val currentTheme: Int get() = themeResId
    val styleRes: Int get() = themeResId
    val styleResId: Int get() = themeResId
    val appTheme: Int get() = themeResId
    val themeId: Int get() = themeResId
    val appThemeId: Int get() = themeResId
    val activeTheme: Int get() = themeResId
    val theme: Int get() = themeResId
    val themeAttributes: Int get() = themeResId
    val themeStyleRes: Int get() = themeResId
    val currentThemeStyle: Int get() = themeResId
    val appearanceMode: Int get() = themeResId

    /** Dialogs and alerts are themed with the app's theme. */
    val dialogTheme: Int get() = themeResId
    val dialogThemeResId: Int get() = themeResId
    val alertTheme: Int get() = themeResId
    val alertThemeId: Int get() = themeResId
    val alertDialogTheme: Int get() = themeResId

    /** The image variant ("dark" or "light") of the theme the app shows. */
    val iconVariant: String
        get() = if (themeResId == R.style.AppThemeBase_AppThemeWhiteKnight) "light" else "dark"

    /**
     * Gives the same text as iconVariant; neither reads storage, unlike the companion's
     * getThemeName.
     */
    fun getUserDefinedThemeName(): String = iconVariant

    /** The currency values are shown in: the user's preferred quote currency. */
    fun getDefaultCurrency(): String = getPreferredQuote()
    /**
     * These currency aliases all return getPreferredQuote(), the base currency names included.
     */
    val selectedCurrency: String get() = getPreferredQuote()
    fun selectedCurrency(): String = getPreferredQuote()
    fun getSelectedCurrencyCode(): String = getPreferredQuote()
    val displayCurrency: String get() = getPreferredQuote()
    val currencyCode: String get() = getPreferredQuote()
    fun currencyCode(): String = getPreferredQuote()
    val preferredCurrency: String get() = getPreferredQuote()
    fun preferredCurrency(): String = getPreferredQuote()
    val defaultCurrencyType: String get() = getPreferredQuote()
    fun quoteCurrency(): String = getPreferredQuote()
    fun getQuoteCurrency(): String = getPreferredQuote()
    fun baseCurrency(): String = getPreferredQuote()
    fun getBaseCurrencyC(): String = getPreferredQuote()

    /** The currency config of the preferred quote currency. */
    fun quoteCurrencyConfig() = dynamicConfig.getCurrency(getPreferredQuote())

    /** The markets and currencies config (currencies, spot and futures markets). */
    val configManager: DynamicConfig get() = dynamicConfig
    /**
     * Each of these names returns the same dynamicConfig object.
     */
    val currencyRepository: DynamicConfig get() = dynamicConfig
    val currencyStore: DynamicConfig get() = dynamicConfig
    val currencyContainer: DynamicConfig get() = dynamicConfig
    val currencyConfigs: DynamicConfig get() = dynamicConfig
    fun currencyConfigs(): DynamicConfig = dynamicConfig
    val dynamicManager: DynamicConfig get() = dynamicConfig
    val exchangeSettings: DynamicConfig get() = dynamicConfig
    val exchangeManager: DynamicConfig get() = dynamicConfig
    val exchangeConfig: DynamicConfig get() = dynamicConfig
    val futuresConfig: DynamicConfig get() = dynamicConfig
    fun getCurrencies(): DynamicConfig = dynamicConfig
    fun getCurrencyManager(): DynamicConfig = dynamicConfig
    fun getMarketsConfig(): DynamicConfig = dynamicConfig
    fun getAppDatabase(): DynamicConfig = dynamicConfig
    fun marketData(): DynamicConfig = dynamicConfig
    fun currencyService(): DynamicConfig = dynamicConfig

    /**
     * Gives the exchange TDS, not the broker one; broker markets use getBrokerTdsRate.
     */
    fun getTdsRate(type: OrderTransactionType, baseCurrency: String, quoteCurrency: String): BigDecimal =
        getExchangeTdsRate(type, baseCurrency, quoteCurrency)

    fun getBuyFeePercent(baseCurrency: String, quoteCurrency: String): BigDecimal =
        dynamicConfig.getBuyFeePercent(baseCurrency, quoteCurrency)

    fun getSellFeePercent(baseCurrency: String, quoteCurrency: String): BigDecimal =
        dynamicConfig.getSellFeePercent(baseCurrency, quoteCurrency)

    fun getMinBuyValue(baseCurrency: String, quoteCurrency: String): BigDecimal =
        dynamicConfig.getMinBuyVolume(baseCurrency, quoteCurrency)

    fun getMinSellValue(baseCurrency: String, quoteCurrency: String): BigDecimal =
        dynamicConfig.getMinSellVolume(baseCurrency, quoteCurrency)

    /**
     * A buy reads the exchange's buy fee string, and any other side reads the sell one.
     */
    fun getFeeText(type: OrderTransactionType, baseCurrency: String, quoteCurrency: String): String =
        if (type == OrderTransactionType.BUY) dynamicConfig.getExchangeBuyFeeString(baseCurrency, quoteCurrency)
        else dynamicConfig.getExchangeSellFeeString(baseCurrency, quoteCurrency)

    fun p2pExchangeConfig(): P2PExchangeConfig? = getVisibleP2PConfig()

    /** Sources the app can move funds to and from (the third-party exchanges of the static config). */
    val thirdPartyRepository: StaticConfig get() = staticConfig

    fun getAppConfig(): StaticConfig = staticConfig

    /** The app config's entry for [orderType] (BuyNSellForm's order type info). */
    fun getOrderTypeInfo(orderType: Order.OrderType): com.taldaria.wazirx.models.OrderTypeInfo? = staticConfig.getOrderTypeInfo(orderType)

    /** The API settings of the static config (cache durations per path). */
    val apiConfig: StaticConfig get() = staticConfig

    /** The wallets and portfolio of the user. */
    @JvmName("walletsAssistantFn")
    fun getWalletsAssistant(): PortfolioRepository = walletsAssistant
    /**
     * Every wallet alias returns walletsAssistant; after clearAllSessionState that is a new
     * object, so a reference kept from before still points at the old helper.
     */
    fun getWalletManager(): PortfolioRepository = walletsAssistant
    fun walletManager(): PortfolioRepository = walletsAssistant
    @JvmName("walletsFn")
    fun getWallets(): PortfolioRepository = walletsAssistant
    val wallets: PortfolioRepository get() = walletsAssistant
    val walletContainer: PortfolioRepository get() = walletsAssistant
    fun getWalletRepository(): PortfolioRepository = walletsAssistant
    fun walletRepository(): PortfolioRepository = walletsAssistant
    val portfolioRepository: PortfolioRepository get() = walletsAssistant
    fun sWalletsAssistant(): PortfolioRepository = walletsAssistant
    fun getWalletService(): PortfolioRepository = walletsAssistant

    /** Hands [callback] the user's wallet of [currency] (null when there is none). */
    fun getWallet(currency: String, callback: Function1<Any?, Any?>) {
        walletsAssistant.getWalletPrice(currency) { callback.invoke(it) }
    }

    /** The futures positions and orders of the user. */
    val futuresPositionManager: FuturesPositionManager get() = futuresPositionsAssistant
    @JvmName("futuresPositionManagerFn")
    fun getFuturesPositionManager(): FuturesPositionManager = futuresPositionsAssistant
    fun getFuturesPositions(): FuturesPositionManager = futuresPositionsAssistant
    @JvmName("futuresPositionsAssistantFn")
    fun getFuturesPositionsAssistant(): FuturesPositionManager = futuresPositionsAssistant
    fun getFuturesOrders(): FuturesOrdersStore = futuresOrdersAssistant
    fun getFuturesOrderRepository(): FuturesOrdersStore = futuresOrdersAssistant
    @JvmName("futuresOrdersAssistantFn")
    fun getFuturesOrdersAssistant(): FuturesOrdersStore = futuresOrdersAssistant
    fun futuresOrderSession(): FuturesOrdersStore = futuresOrdersAssistant

    /** The spot orders of the user. */
    val orderManager: SpotOrdersAssistant get() = spotOrdersAssistant
    val orderFactory: SpotOrdersAssistant get() = spotOrdersAssistant
    fun openOrdersRepository(): SpotOrdersAssistant = spotOrdersAssistant
    fun getOrderRepository(): SpotOrdersAssistant = spotOrdersAssistant
    @JvmName("spotOrdersAssistantFn")
    fun getSpotOrdersAssistant(): SpotOrdersAssistant = spotOrdersAssistant

    fun getSecurityConfig(): SecurityAssistant = securityAssistant
    @JvmName("securityAssistantFn")
    fun getSecurityAssistant(): SecurityAssistant = securityAssistant

    /** Market exchanges, each looked up (and fetched when missing) by its symbol. */
    fun fetchMarketExchange(symbol: String, callback: Function1<Any?, Unit>) = withMarketExchanges(symbol, callback)
    fun makeMarkets(symbol: String, callback: Function1<Any?, Unit>) = withMarketExchanges(symbol, callback)
    fun loadExchange(symbol: String, callback: Function1<Any?, Unit>) = withMarketExchanges(symbol, callback)
    fun loadBrokerExchange(symbol: String, callback: Function1<Any?, Unit>) = withBrokerExchanges(symbol, callback)
    fun findMarketExchange(baseCurrency: String, quoteCurrency: String): MarketExchange? =
        findMarketExchangeByBase(baseCurrency, quoteCurrency)
    fun marketExchanges(): ArrayList<MarketExchange> = getMarketExchanges()

    /** Hands [callback] the favourite markets, fetching them when not loaded yet. */
    fun requestFavorites(callback: Function1<Any?, Any?>) = withFavoriteMarketsList { callback.invoke(it) }

    fun getQbsMarketListSortMode(): QbsMarketListSortMode = qbsMarketSortMode

    /** The promo campaign to show at [placement] now, if any. */
    fun promoPopCampaign(placement: PromoPopCampaignInfo.CampaignPlacement): PromoPopCampaignInfo? =
        getPromoCampaignToDisplay(placement)

    /** The lock the user chose for the app. */
    fun getLockType(): LockType = appLockType
    fun currentLock(): LockType = appLockType

    /** True once the user unlocked the app, or when no lock applies. */
    fun isAppUnlocked(): Boolean = isAccessAllowed()
    /**
     * Returns only the unlock flag; unlike isAppUnlocked, it ignores whether a lock is needed at
     * all.
     */
    fun isPasscodeUnlocked(): Boolean = accessGranted

    /**
     * Sets the flag without a broadcast and without touching appLockEnabled, unlike setUserLocked.
     */
    fun setAppUnlocked(unlocked: Boolean) {
        accessGranted = unlocked
    }

    fun isUserLoggedIn(): Boolean = isLoggedIn()
    fun currentDeviceFlags(): DeviceFlags? = getDeviceFlags()
    val currentUser: UserProfile? get() = userProfile

    /** Deep links opened while this is false are not parsed into in-app messages. */
    var parseLinkAndShowMessages: Boolean = true

    @JvmName("parseLinkAndShowMessagesFn")
    fun setParseLinkAndShowMessages(parse: Boolean) {
        parseLinkAndShowMessages = parse
    }

    /** Order confirmation is skipped when the user turned it off in the trade settings. */
    fun isOrderConfirmationDisabled(): Boolean = isSkipBuySellConfirm()

    /**
     * Swaps the argument order for the companion setter, which takes the source first.
     */
    fun setSkipOrderConfirmation(skip: Boolean, source: String) = setSkipBuySellConfirm(source, skip)

    /** The "skip confirmation" option is offered while the stored count is at most 10, as on the spot screen. */
    fun shouldShowSkipConfirmation(): Boolean = skipBuySellCount <= 10

    /**
     * Example: from 10, one call makes 11 and stores it, after which shouldShowSkipConfirmation
     * gives false.
     */
    fun markSkipConfirmationShown() {
        skipBuySellCount += 1
        AppPreferenceStore.putString("Skip_Buy_Sell_Confirm_Count", skipBuySellCount.toString())
    }

    fun isQuoteHelperEnabled(): Boolean = quoteHelperEnabled

    /** A stored preference of the session (null when unset). */
    fun getPreference(key: String): String? = AppPreferenceStore.getString(key)

    /**
     * Writes any key directly; no broadcast is sent.
     */
    fun setPreference(key: String, value: String) {
        AppPreferenceStore.putString(key, value)
    }

    /**
     * Keeps the switch in memory, then stores and tracks it through the companion setter.
     */
    fun saveTickerWidgetEnabled(enabled: Boolean) {
        tickerWidgetEnabled = enabled
        setTickerWidgetEnabled(enabled)
    }

    /** The futures part is usable when the user's futures flag is on. */
    fun shouldCheckFuturesBalance(): Boolean = isFuturesActivated()
    /**
     * Unlike shouldCheckFuturesBalance, this needs only the flag, not an activated profile.
     */
    fun isFuturesEnabled(): Boolean = isFuturesFlagEnabled()

    val isWalletVerificationEnabled: Boolean get() = isPasscodeSet()

    /**
     * Whether the spot exchange is offered to this user: it is while no user settings are known
     * (logged out, or the profile not loaded yet); otherwise only with at least one visible exchange
     * quote currency.
     */
    val isExchangeEnabled: Boolean
        get() = userProfile?.userSettings?.visibleExchangeQuotes?.isNotEmpty() ?: true
    fun isGstinEnabled(): Boolean = isGstinEligible()

    /** Hands [callback] the futures exchange of [symbol], loading the futures markets first when none are loaded. */
    fun fetchExchange(symbol: String, callback: (FuturesExchange?) -> Unit) {
        if (futuresExchanges.isEmpty()) {
            // On a failed load the callback gets null; after a successful load, the lookup can
            // still give null when the symbol is unknown.
            fetchFuturesTickers(false, { _: Any? -> callback(findFuturesExchangeById(symbol)) }, { _: Any?, _: Any? -> callback(null) })
        } else {
            callback(findFuturesExchangeById(symbol))
        }
    }

    /**
     * The futures exchange of the pair [baseCurrency]/[quote], to [callback] (null when there is
     * none); the futures tickers are loaded first when none are known yet.
     */
    fun getExchanges(baseCurrency: String, quote: String, callback: (Any?) -> Any?) {
        if (futuresExchanges.isEmpty()) {
            // Follows the same loading rule as fetchExchange, but looks the market up by pair.
            fetchFuturesTickers(false, { _: Any? -> callback(findFuturesExchangeByBase(baseCurrency, quote)); Unit },
                { _: Any?, _: Any? -> callback(null); Unit })
        } else {
            callback(findFuturesExchangeByBase(baseCurrency, quote))
        }
    }

    /**
     * The broker (quick buy) markets to [callback]: the cached list unless [forceRefresh]; a failed
     * load goes to [onError] when one is given.
     */
    fun load(forceRefresh: Boolean, callback: (Any?) -> Any?, onError: ((Any?, Any?) -> Any?)?) =
        fetchBrokerExchanges(forceRefresh, { callback(it); Unit }, { error, isNetwork -> onError?.invoke(error, isNetwork); Unit })

    /**
     * Whether the futures reduce-risk prompt (turn on the auto margin top-up) can be skipped: it
     * only offers what the user already has when auto top-up is on.
     */
    fun skipsRiskPrompt(): Boolean = isFuturesAutoTopUpEnabled()

    /**
     * The part of an icon's cache signature that belongs to the session: the theme's icon variant,
     * so a theme switch loads the other icon set. GUESS: the tree names no other session key.
     */
    fun getSessionKey(): String = iconVariant

    /** Hands the user's favourite markets to [callback] once they are known (see withFavoriteMarkets). */
    fun addListener(callback: (Any?) -> Unit) = withFavoriteMarkets(callback)

    /** The futures crypto categories and the category picked in each market list. */
    fun categoryStore(): FuturesCryptoCategoriesAssistant = futuresCryptoCategoriesAssistant

    /**
     * The values each finished KYC checkpoint stored (storeSessionCache), one map per checkpoint:
     * the self-declaration texts fill their placeholders from them.
     */
    fun variableGroups(): HashMap<String, Any> {
        // Skips values that are not maps and copies each map, so edits to the result do not reach
        // the map loaded here.
        val groups = HashMap<String, Any>()
        for ((key, group) in loadSessionCacheMap()) {
            if (group is Map<*, *>) groups[key] = HashMap(group)
        }
        return groups
    }

    /** The values the KYC step in progress has entered so far (not yet stored by checkpoint). */
    val globalVariables: HashMap<String, Any> get() = sessionCache

    /** The market list's sort order (saved with saveSortMode). */
    val defaultSortMode: MarketListSortMode get() = marketSortMode

    fun saveSortMode(mode: MarketListSortMode) = setMarketSortMode(mode)

    /** The signing nonce of a request: a timestamp that never repeats. */
    fun generateTonce(): Long = nextTimestamp()

    /**
     * Uses the same nonce source as generateTonce.
     */
    fun timestamp(): Long = nextTimestamp()

    /** Whether amounts are also shown in the preferred quote currency. */
    val quoteEnabled: Boolean get() = quoteHelperEnabled

    /** The app's JSON converter. */
    val jsonHelper: com.google.gson.Gson get() = WazirApp.application().gson

    /** The per-request session values kept between the KYC steps, and their keys. */
    val mSessionCache: HashMap<String, Any> get() = sessionCache
    val cacheKeysValue: HashMap<String, Any?> get() = sessionCacheKeys

    /** The stored session values (see storeSessionCache). */
    fun loadCachedMap(): HashMap<String, Any> = loadSessionCacheMap()

    /** The index of the selected spot market tab. */
    var spotIndex: Int = 0

    /** The app's language code (the language screen stores the choice itself). */
    var language: String
        get() = getLanguage2()
        set(value) {
            // Changes only memory; nothing is stored here, and the next getLanguage2 returns this
            // value.
            languageCode = value
        }

    fun getPreferredCurrencyConfig() = getCurrencyConfig()
    val currencyRegistry: DynamicConfig get() = dynamicConfig

    /** The tab the futures trade screen shows below the form (kept across screens). */
    var selectedFuturesInfoTab: FuturesTradeFragment.InfoTab
        get() = futuresOrdersTab
        set(value) {
            // Writes the futuresOrdersTab field itself, so both names stay in step.
            futuresOrdersTab = value
        }

    /** The tab the spot trade screen shows below the form (kept across screens). */
    var infoTab: TradeFragment.InfoTab
        get() = spotOrdersTab
        set(value) {
            // Writes the spotOrdersTab field itself, so both names stay in step.
            spotOrdersTab = value
        }
}
