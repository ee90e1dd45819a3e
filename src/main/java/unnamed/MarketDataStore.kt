/*
 * Keeps the app's in-memory market state: spot, quick buy/sell and futures markets grouped by
 * quote currency, plus favourites, crypto rates, configs, auth and the user profile. It also saves
 * small settings to preferences, such as sort modes, the preferred quote and recent visits. The
 * merge methods fold freshly fetched market lists into the per-quote maps. Each new entry replaces
 * the old entry with the same base currency, and its price trend is derived from that old entry.
 * The fetch methods send API requests and wrap the caller's callback, together with this store, in
 * a CacheLoadCallback. The with... methods serve cached data and fetch only when the matching
 * collection is still empty or null.
 */
package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.os.Handler
import android.os.Looper
import com.taldaria.wazirx.models.Auth
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.CryptoRates
import com.taldaria.wazirx.models.DynamicConfig
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.models.Exchange.Visit
import com.taldaria.wazirx.models.FavoriteMarket
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.StaticConfig
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.models.enums.QbsMarketListSortMode
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesMarketPrice
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max

abstract class MarketDataStore {

    @JvmField
    var userProfile: UserProfile? = null

    /**
     * Holds the last value handed out by nextTimestamp; 0 means no timestamp has been issued yet.
     */
    @JvmField
    var lastTimestamp: Long = 0

    /**
     * Stays null until setFavoriteMarkets runs, and the with... methods use that null to decide
     * whether to fetch. An empty map means favourites were loaded and there are none. Keys come
     * from favouritesKey().
     */
    @Volatile
    @JvmField
    var favoriteMarkets: ConcurrentHashMap<String, FavoriteMarket>? = null

    @Volatile
    @JvmField
    var dynamicConfig: DynamicConfig = DynamicConfig()

    @Volatile
    @JvmField
    var staticConfig: StaticConfig = StaticConfig()

    /**
     * The reference never changes; mergeCryptoRates edits its map in place, and getConversionRate
     * reads from it.
     */
    @JvmField
    val cryptoRates: CryptoRates = CryptoRates()

    /**
     * Restored from the last saved auth when the store is built; isLoggedIn treats any non-null
     * value as logged in.
     */
    @Volatile
    @JvmField
    var auth: Auth? = Auth.lastSavedAuth()

    /**
     * Null when no quote was ever saved; getPreferredQuote then supplies a fallback.
     */
    @Volatile
    @JvmField
    var preferredQuote: String? = AppPreferenceStore.getString("Wazirx_Preferred_Quote")

    /**
     * Restored in init from a numeric string, and written back in the same form by
     * setMarketSortMode.
     */
    @JvmField
    var marketSortMode: MarketListSortMode

    @JvmField
    var qbsMarketSortMode: QbsMarketListSortMode

    /**
     * Keyed by the quote's currencyType. addBrokerExchanges stores only SPOT-typed entries and
     * keeps at most one entry per base currency in each list. Because the lists are
     * CopyOnWriteArrayList, the find and get methods iterate over a snapshot and never see a
     * ConcurrentModificationException while a merge runs.
     */
    @JvmField
    val brokerSpotExchanges: ConcurrentHashMap<String, CopyOnWriteArrayList<BrokerExchange>> =
        ConcurrentHashMap()

    /**
     * Keyed by the quote's currencyType. mergeMarketExchanges keeps at most one SPOT entry per
     * base currency in each list.
     */
    @JvmField
    val marketSpotExchanges: ConcurrentHashMap<String, CopyOnWriteArrayList<MarketExchange>> =
        ConcurrentHashMap()

    /**
     * Looked up by market symbol in getFuturesMarketPrice.
     */
    @JvmField
    val futuresMarketPrices: ConcurrentHashMap<String, FuturesMarketPrice> = ConcurrentHashMap()

    /**
     * Unlike the spot maps, this map is keyed by the futures config's quoteCurrency string itself,
     * and base currencies are compared as plain strings.
     */
    @JvmField
    val futuresExchanges: ConcurrentHashMap<String, CopyOnWriteArrayList<FuturesExchange>> =
        ConcurrentHashMap()

    /**
     * Read once from preferences in init; removeSpotVisit swaps in a new list rather than editing
     * this one.
     */
    @JvmField
    var recentSpotVisits: ArrayList<Visit>

    @JvmField
    var recentFuturesVisits: ArrayList<Visit>

    /**
     * Lazy, so the storage read happens on the first getQuickBuyVisits call. The list is mutable
     * and is edited in place by removeQuickBuyVisit.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val quickBuyVisits: Lazy<MutableList<String>>

    init {
        val sortMode = AppPreferenceStore.getString("Wazirx_Market_Sort_Mode")
        // A missing preference falls back to mode 0. A stored value that is not an integer makes
        // toInt throw a NumberFormatException, and the store then fails to construct.
        this.marketSortMode = MarketListSortMode.find(sortMode?.toInt() ?: 0)
        val qbsSortMode = AppPreferenceStore.getString("Wazirx_Qbs_Market_Sort_Mode")
        this.qbsMarketSortMode = QbsMarketListSortMode.find(qbsSortMode?.toInt() ?: 0)
        val jsonString: String? = AppPreferenceStore.getString("Recent_Spot_Market_Visits")
        val spotVisits = ArrayList<Visit>()
        if (jsonString != null) {
            // The JSON is expected to be a list of maps. If the list cannot be parsed, the result
            // is an empty list, and any item that Visit.init turns into null is dropped.
            val fromJsonList =
                GsonUtils.fromJsonList(jsonString)
            if (fromJsonList != null) {
                for (item in fromJsonList) {
                    @Suppress("UNCHECKED_CAST")
                    val visit = Visit.init(item as Map<String, Any>?)
                    if (visit != null) {
                        spotVisits.add(visit)
                    }
                }
            }
        }
        this.recentSpotVisits = spotVisits
        // Same decoding as the spot visits, for a separate preference key.
        val jsonString2: String? = AppPreferenceStore.getString("Recent_Futures_Market_Visits")
        val futuresVisits = ArrayList<Visit>()
        if (jsonString2 != null) {
            val fromJsonList2 =
                GsonUtils.fromJsonList(jsonString2)
            if (fromJsonList2 != null) {
                for (item2 in fromJsonList2) {
                    @Suppress("UNCHECKED_CAST")
                    val visit = Visit.init(item2 as Map<String, Any>?)
                    if (visit != null) {
                        futuresVisits.add(visit)
                    }
                }
            }
        }
        this.recentFuturesVisits = futuresVisits
        // The recent quick buy/sell markets, as removeQuickBuyVisit saves them, read on first use.
        this.quickBuyVisits = lazy { (AppStorageHelper.getRecentQuickBuyVisits() ?: emptyList()).toMutableList() }
    }

    /**
     * Stores the mode's value as a decimal string, the form that init reads back with toInt.
     */
    fun setMarketSortMode(mode: MarketListSortMode) {
        marketSortMode = mode
        AppPreferenceStore.putString(
            "Wazirx_Market_Sort_Mode",
            mode.value.toString()
        )
    }


    /**
     * The lock makes the compare-and-set atomic, so two threads setting the same new quote
     * together cause only one write and one broadcast. An unchanged quote returns early with no
     * write and no broadcast.
     */
    fun setPreferredQuote(quote: String) {
        synchronized(this) {
            if (preferredQuote == quote) return

            preferredQuote = quote
            AppPreferenceStore.putString("Wazirx_Preferred_Quote", quote)
        }
        // This is posted after the lock is released, and only when the quote changed.
        // Open screens hear of it (BaseActivity.preferredCurrencyUpdated).
        Handler(Looper.getMainLooper()).post {
            LocalBroadcastManager.getInstance(AppContextProvider.getContext()).sendBroadcast(Intent("preferred_currency_udpated"))
        }
    }


    /**
     * A profile's preferredQuoteCurrency goes through setPreferredQuote, so a change also
     * broadcasts. The futures auto top-up setting is copied into preferences. A null profile
     * instead removes the cache entry stored under MembersMeRequest's signature built with null.
     */
    fun setUserProfile(userProfile: UserProfile?) {
        this.userProfile = userProfile
        if (userProfile != null) {
            val preferredQuoteCurrency = userProfile.preferredQuoteCurrency
            if (preferredQuoteCurrency != null) {
                setPreferredQuote(preferredQuoteCurrency)
            }
            val settings = userProfile.userSettings
            val autoTopUp = settings?.futuresAutoTopUp

            if (autoTopUp != null) {
                AppPreferenceStore.putString(
                    "Futures_Auto_Top_Up_Enabled",
                    autoTopUp.toString()
                )
            } else {
                // Removes the key instead of writing a value, so when the profile has no setting
                // no earlier value is left behind.
                AppPreferenceStore.preferences.edit()
                    .remove("Futures_Auto_Top_Up_Enabled")
                    .apply()
            }
        } else {
            val request: ApiRequest = MembersMeRequest()
            request.removeFromCache(request.buildSignature(null))
        }
    }



    /**
     * Scans a flattened copy of every quote's list and returns the first entry whose exchange
     * symbol matches. The order across quotes follows the map's iteration order.
     */
    fun findMarketExchangeById(symbol: String): MarketExchange? {
        val marketExchanges: ArrayList<MarketExchange> = getMarketExchanges()

        for (marketExchange in marketExchanges) {
            if (marketExchange.config.exchange == symbol) {
                return marketExchange
            }
        }

        return null
    }

    /**
     * Searches only the list for the given quote. For example, base "btc" with quote "inr" looks
     * only in marketSpotExchanges["inr"] and compares each base currencyType.
     */
    fun findMarketExchangeByBase(baseCurrency: String, quote: String): MarketExchange? {
        val copyOnWriteArrayList = marketSpotExchanges.get(quote)

        if (copyOnWriteArrayList != null) {
            val iterator = copyOnWriteArrayList.iterator()
            while (iterator.hasNext()) {
                val marketExchange = iterator.next()
                if (marketExchange.config.baseCurrency.currencyType == baseCurrency) {
                    return marketExchange
                }
            }
        }

        return null
    }

    /**
     * Any loaded quote makes the map non-empty, and then the lookup runs at once and may return
     * null. Only an empty map triggers fetchSpotMarkets, whose loaded list leads to the same
     * action.
     */
    fun withMarketExchanges(symbol: String, callback: Function1<Any?, Unit>) {
        // Hands the callback the cached spot market of the symbol (or null).
        val action = { callback.invoke(findMarketExchangeById(symbol)) }

        if (marketSpotExchanges.isEmpty()) {
            fetchSpotMarkets(
                false, ListLoadedAction(action), SuccessHandler(
                    1,
                    callback
                )
            )
        } else {
            action.invoke()
        }
    }

    /**
     * Skips every type other than SPOT. Within the quote's list, an entry with the same base
     * currencyType is replaced at its index; otherwise the new entry is appended. The result is
     * true whenever at least one SPOT entry was stored, even if it matches the old one.
     */
    open fun addBrokerExchanges(newExchanges: List<BrokerExchange>?): Boolean {
        if (newExchanges == null) return false

        var hasUpdates = false
        val exchanges = BrokerExchange.QBSExchangeType.SPOT

        for (newExchange in newExchanges) {
            val config = newExchange.config
            val baseCurrency = config.baseCurrency
            val quote = config.quoteCurrency

            if (newExchange.type != exchanges) {
                continue
            }

            val quoteKey = quote.currencyType
            val exchangesList = brokerSpotExchanges.getOrPut(quoteKey) {
                CopyOnWriteArrayList()
            }


            // Setting by index on a CopyOnWriteArrayList while its snapshot iterator is open is
            // allowed. The break right after stops any use of the now-stale snapshot.
            var replaced = false
            val iterator = exchangesList.iterator()
            var index = 0

            while (iterator.hasNext()) {
                val existingMarket = iterator.next()
                if (existingMarket.config.baseCurrency.currencyType == baseCurrency.currencyType) {
                    exchangesList.set(index, newExchange)
                    replaced = true
                    hasUpdates = true
                    break
                }
                index++
            }

            if (!replaced) {
                exchangesList.add(newExchange)
                hasUpdates = true
            }
        }

        return hasUpdates
    }

    /**
     * A currency key not held yet is stored with the incoming entry itself. For a known key, each
     * incoming rate overwrites its own key and all other rates are kept. For example, stored btc
     * {inr:1, usdt:2} merged with btc {inr:3} becomes {inr:3, usdt:2}. The result is true for any
     * non-empty input, whether or not a value changed.
     */
    open fun mergeCryptoRates(crypto: CryptoRates?): Boolean {
        if (crypto == null) return false

        crypto.cryptoRates.forEach { entry ->
            val key = entry.key
            val value = entry.value

            val baseRate = cryptoRates.cryptoRates[key]

            if (baseRate == null) {
                cryptoRates.cryptoRates[key] = value
                return@forEach
            }

            value?.rates?.forEach {
                baseRate.rates[it.key] = it.value
            }
        }
        return crypto.cryptoRates.isNotEmpty()
    }

    /**
     * Builds a fresh map and assigns it in one step, so readers of the volatile field never see a
     * half-filled map. A null input still yields an empty map, which marks favourites as loaded.
     * If two entries share a key, the last one wins.
     */
    open fun setFavoriteMarkets(favoriteMarkets: List<FavoriteMarket>?) {
        val favArray = ConcurrentHashMap<String, FavoriteMarket>()

        if (favoriteMarkets != null) {
            for (favoriteMarket in favoriteMarkets) {
                val key = favoriteMarket.favouritesKey()
                favArray[key] = favoriteMarket
            }
        }
        this.favoriteMarkets = favArray
    }

    /**
     * Same replace-or-append rule as the spot merge, with trend tracking. The new entry's
     * lastClose becomes the old last price; for example, old last 100 and new last 105 gives
     * lastClose 100 and trend UP. When the price is unchanged, the animation flag and the old
     * trend carry over.
     */
    open fun mergeFuturesExchanges(futuresExchanges: List<FuturesExchange>?): Boolean {
        if (futuresExchanges == null) return false

        var hasUpdates = false
        val exchanges = Exchange.MarketExchangeType.FUTURES

        for (newExchange in futuresExchanges) {
            val baseCurrency = newExchange.config.baseCurrency
            val quote = newExchange.config.quoteCurrency

            if (newExchange.type != exchanges) {
                continue
            }

            // A list created here is not in the map until the put at the end of the loop body,
            // which is why that put is needed.
            val perpExchanges = this.futuresExchanges[quote] ?: CopyOnWriteArrayList()

            var replaced = false
            val iterator = perpExchanges.iterator()
            var index = 0

            while (iterator.hasNext()) {
                val existingMarket = iterator.next()
                if (existingMarket.config.baseCurrency == baseCurrency) {
                    newExchange.lastClose = existingMarket.last
                    if (newExchange.last == newExchange.lastClose) {
                        newExchange.isTrendAnimated = existingMarket.isTrendAnimated
                    }
                    newExchange.marketTrend = when {
                        newExchange.last > existingMarket.last -> Exchange.Trend.UP
                        newExchange.last < existingMarket.last -> Exchange.Trend.DOWN
                        else -> existingMarket.marketTrend
                    }
                    perpExchanges.set(index, newExchange)
                    replaced = true
                    hasUpdates = true
                    break
                }
                index++
            }

            if (!replaced) {
                perpExchanges.add(newExchange)
                hasUpdates = true
            }
            this.futuresExchanges[quote] = perpExchanges
        }

        return hasUpdates
    }

    /**
     * Keeps the same rules as mergeFuturesExchanges, but keys by the quote's currencyType and
     * creates the missing list through getOrPut.
     */
    open fun mergeMarketExchanges(newExchanges: List<MarketExchange>?): Boolean {
        if (newExchanges == null) return false

        var hasUpdates = false
        val exchanges = Exchange.MarketExchangeType.SPOT

        for (newExchange in newExchanges) {
            val baseCurrency = newExchange.config.baseCurrency
            val quote = newExchange.config.quoteCurrency

            if (newExchange.type != exchanges) {
                continue
            }

            val quoteKey = quote.currencyType
            val exchangesList = marketSpotExchanges.getOrPut(quoteKey) {
                CopyOnWriteArrayList()
            }

            var replaced = false
            val iterator = exchangesList.iterator()
            var index = 0

            while (iterator.hasNext()) {
                val existingMarket = iterator.next()
                if (existingMarket.config.baseCurrency.currencyType == baseCurrency.currencyType) {
                    newExchange.lastClose = existingMarket.last
                    if (newExchange.last == newExchange.lastClose) {
                        newExchange.isTrendAnimated = existingMarket.isTrendAnimated
                    }
                    newExchange.marketTrend = when {
                        newExchange.last > existingMarket.last -> Exchange.Trend.UP
                        newExchange.last < existingMarket.last -> Exchange.Trend.DOWN
                        else -> existingMarket.marketTrend
                    }
                    exchangesList.set(index, newExchange)
                    replaced = true
                    hasUpdates = true
                    break
                }
                index++
            }

            if (!replaced) {
                exchangesList.add(newExchange)
                hasUpdates = true
            }
        }

        return hasUpdates
    }
    /**
     * Drops entries whose brokerExchange is marked hidden and keeps entries that have no
     * brokerExchange. Because findBrokerExchange searches this list, hidden markets are never
     * found by symbol.
     */
    fun getBrokerExchanges(): ArrayList<BrokerExchange> {
        val exchanges = ArrayList<BrokerExchange>()

        for ((_, exchangeList) in brokerSpotExchanges) {
            val filteredList = exchangeList.filter { exchange ->
                val brokerExchange = exchange.config.brokerExchange

                if (brokerExchange == null) {
                    true
                } else {
                    !brokerExchange.isHidden
                }
            }

            exchanges.addAll(filteredList)
        }

        return exchanges
    }

    /**
     * Returns a new list, so a caller can change it without touching the store.
     */
    fun getFuturesExchanges(): ArrayList<FuturesExchange> {
        val exchanges = ArrayList<FuturesExchange>()

        for (exchangeList in futuresExchanges.values) {
            exchanges.addAll(exchangeList)
        }

        return exchanges
    }

    /**
     * Returns a new list that flattens every quote, so a caller can change it without touching the
     * store.
     */
    fun getMarketExchanges(): ArrayList<MarketExchange> {
        val exchanges = ArrayList<MarketExchange>()

        for (exchangeList in marketSpotExchanges.values) {
            exchanges.addAll(exchangeList)
        }

        return exchanges
    }

    /**
     * First match by exchange symbol among the non-hidden broker markets, or null.
     */
    fun findBrokerExchange(symbol: String): BrokerExchange? {
        val brokerExchanges: ArrayList<BrokerExchange> = getBrokerExchanges()

        for (brokerExchange in brokerExchanges) {
            if (brokerExchange.config.exchange == symbol) {
                return brokerExchange
            }
        }

        return null
    }


    /**
     * Fetches only when no broker market at all is cached; otherwise the lookup runs at once, on
     * the caller's thread.
     */
    fun withBrokerExchanges(symbol: String, callback: Function1<Any?, Unit>) {
        // Hands the callback the cached quick buy/sell market of the symbol (or null).
        val action = { callback.invoke(findBrokerExchange(symbol)) }


        if (brokerSpotExchanges.isEmpty()) {
            fetchBrokerExchanges(
                false, ListLoadedAction(action), SuccessHandler(
                    3,
                    callback
                )
            )
        } else {
            action.invoke()
        }
    }

    /**
     * Unless forced, a non-empty cache is answered synchronously with the filtered list and no
     * request is sent.
     */
    fun fetchBrokerExchanges(
        forceRefresh: Boolean,
        callback: Function1<Any?, Unit>,
        errorCallback: Function2<Any?, Any?, Unit>
    ) {

        if (!forceRefresh && !brokerSpotExchanges.isEmpty()) {
            callback.invoke(getBrokerExchanges())
            return
        }

        val request = ExchangesRequest()
        val callbackInterface = CacheLoadCallback(
            this, callback,
            2
        )

        // The last argument marks which parameters keep their default values.
        ApiRequest.execute(
            request,
            0L,
            forceRefresh,
            null, null, null, null, null, null, null, null,
            ResponseLambda(
                request,
                errorCallback,
                callbackInterface,
                22
            ) as (String) -> Unit,
            errorCallback,
            1021
        )
    }

    /**
     * A cached map, even an empty one, goes straight to the handler. Only null starts
     * fetchFavoriteMarkets, with onLoaded wrapping the same handler and errors passed to
     * FavoritesLoadErrorCallback.
     */
    fun withFavoriteMarkets(callback: Function1<Any?, Unit>) {
        // The cast throws ClassCastException unless the concrete store is a AppSessionManager;
        // the same holds in withFuturesExchanges.
        val handler = CacheLoadCallback(
            callback,
            this as AppSessionManager,
            7
        )

        if (favoriteMarkets != null) {
            handler.invoke(favoriteMarkets)
            return
        }

        val onLoaded = CacheLoadCallback(
            handler, this,
            4
        )

        fetchFavoriteMarkets(
            false,
            onLoaded, FavoritesLoadErrorCallback(handler, this)
        )
    }
    /**
     * Same flow as withFavoriteMarkets, except the handler is built with a different code and this
     * store is passed without a cast.
     */
    fun withFavoriteMarketsList(callback: Function1<Any?, Unit>) {
        val handler = CacheLoadCallback(
            callback, this,
            8
        )

        if (favoriteMarkets != null) {
            handler.invoke(favoriteMarkets)
            return
        }

        val onLoaded = CacheLoadCallback(
            handler, this,
            4
        )

        fetchFavoriteMarkets(
            false,
            onLoaded, FavoritesLoadErrorCallback(handler, this)
        )
    }

    /**
     * First match by exchange symbol across all futures quotes, or null.
     */
    fun findFuturesExchangeById(symbol: String): FuturesExchange? {
        val futuresExchanges: ArrayList<FuturesExchange> = getFuturesExchanges()

        for (futuresExchange in futuresExchanges) {
            if (futuresExchange.config.exchange == symbol) {
                return futuresExchange
            }
        }

        return null
    }

    /**
     * Looks only in the list keyed by the quote string and compares base currencies as plain
     * strings.
     */
    fun findFuturesExchangeByBase(
        baseCurrency: String,
        quote: String
    ): FuturesExchange? {
        val copyOnWriteArrayList = futuresExchanges.get(quote)

        if (copyOnWriteArrayList != null) {
            val iterator = copyOnWriteArrayList.iterator()

            while (iterator.hasNext()) {
                val futuresExchange = iterator.next()
                if (futuresExchange.config.baseCurrency == baseCurrency) {
                    return futuresExchange
                }
            }
        }

        return null
    }

    fun withFuturesExchanges(
        baseCurrency: String,
        quote: String,
        callback: Function1<Any?, Unit>
    ) {
        // Hands the callback the cached futures market of the pair (or null).
        val action = { callback.invoke(findFuturesExchangeByBase(baseCurrency, quote)) }

        if (futuresExchanges.isEmpty()) {
            fetchFuturesTickers(
                false, ListLoadedAction(action), SuccessHandler(
                    2,
                    callback
                )
            )
        } else {
            action.invoke()
        }
    }


    /**
     * Null input gives ZERO, and an equal pair gives ONE before any aliasing. "usd" on either side
     * is then read as "usdt". For example, ("usd", "inr") asks for the usdt-to-inr rate, and a
     * missing rate also gives ZERO, so callers must treat zero as unknown.
     */
    fun getConversionRate(from: String?, to: String?): BigDecimal {
        if (from == null || to == null) return BigDecimal.ZERO
        if (from == to) return BigDecimal.ONE
        val resolvedFrom = if (from == "usd") "usdt" else from
        val resolvedTo = if (to == "usd") "usdt" else to
        return cryptoRates.getExchangeRate(resolvedFrom, resolvedTo) ?: BigDecimal.ZERO
    }

    /**
     * The first call runs the lazy read from storage; later calls return the same mutable list.
     */
    fun getQuickBuyVisits(): MutableList<String> {
        return quickBuyVisits.value
    }

    /**
     * The quote comes from this store, using getPreferredQuote's fallbacks when the field is null.
     * The config itself is read from the store that ServiceLocator returns.
     */
    fun getCurrencyConfig() = ServiceLocator.marketDataStore().dynamicConfig.getCurrency(preferredQuote ?: getPreferredQuote())

    /**
     * Returns the preferred quote, falling back to the static config and then to "inr".
     */
    fun getPreferredQuote(): String {
        preferredQuote?.let { return it }
        val preferredQuoteCurrency = this.staticConfig.preferredQuoteCurrency
        if (preferredQuoteCurrency != null) {
            // Writes the preference but leaves the field null, so this branch runs again on every
            // call until setPreferredQuote sets the field.
            AppPreferenceStore.putString("Wazirx_Preferred_Quote", preferredQuoteCurrency)
            return preferredQuoteCurrency
        }
        return "inr"
    }

    /**
     * Both the key and the market type must match, so a favourite stored with a different type
     * does not mark this exchange. A null favourites map gives false.
     */
    fun isFavorite(exchange: Exchange): Boolean {
        val market = favoriteMarkets?.get(exchange.favouritesKey())
        return market != null && market.marketType == exchange.type
    }

    fun isLoggedIn(): Boolean {
        return auth != null
    }

    /**
     * When logged in, the request carries the lowercased SPOT value as marketType. When logged
     * out, favourites are parsed from local preferences and delivered synchronously, and a missing
     * or unparsable value gives an empty list.
     */
    fun fetchFavoriteMarkets(
        forceRefresh: Boolean,
        callback: Function1<Any?, Unit?>,
        errorCallback: Function2<Any?, Any?, Unit>
    ) {
        val request = FavoritesRequest()
        val exchangeType = Exchange.MarketExchangeType.SPOT.value
        val callbackInterface = CacheLoadCallback(
            this, callback as (Any?) -> Unit,
            1
        )

        if (isLoggedIn()) {
            val params = linkedMapOf<String, Any?>()
            params["marketType"] = exchangeType.lowercase()

            ApiRequest.execute(
                request,
                0L, forceRefresh, null, params, null, null, null, null, null, null,
                ApiResponseCallback(
                    request,
                    callbackInterface,
                    errorCallback,
                    5
                ),
                errorCallback,
                1013
            )
        } else {
            val stored = FavoritesRequest.parseFavorites(AppPreferenceStore.getString("Stored_Favorite_Markets"))
            callbackInterface.invoke(stored ?: ArrayList<FavoriteMarket>())
        }
    }

    /**
     * Builds a plain GET request for the futures tickers and passes forceRefresh on to
     * ApiRequest.execute.
     */
    open fun fetchFuturesTickers(
        forceRefresh: Boolean,
        callback: Function1<Any?, Unit>,
        errorCallback: Function2<Any?, Any?, Unit>
    ) {
        val request: ApiRequest = DefaultValueCache(null)
        request.method = HttpMethod.GET
        request.url = "https://api.exchange.example/wfapi/v1/tickers/24hr"
        val callbackInterface = CacheLoadCallback(
            this, callback,
            0
        )
        ApiRequest.execute(
            request,
            0L,
            forceRefresh,
            null, null, null, null, null, null, null, null,
            ApiResponseCallback(
                request,
                errorCallback,
                callbackInterface,
                16
            ),
            errorCallback,
            1021
        )
    }

    /**
     * Always passes false for forceRefresh, unlike the other fetch methods.
     */
    fun fetchMarkPrices(
        callback: Function1<Any?, Unit>,
        errorCallback: Function2<Any?, Any?, Unit>
    ) {
        val request: ApiRequest = JsonApiRequest(null)
        request.method = HttpMethod.GET
        request.url = "https://api.exchange.example/wfapi/v1/markprices"
        val callbackInterface = CacheLoadCallback(
            this, callback,
            6
        )
        ApiRequest.execute(
            request,
            0L,
            false,
            null, null, null, null, null, null, null, null,
            ApiResponseCallback(
                request,
                errorCallback,
                callbackInterface,
                26
            ),
            errorCallback,
            1021
        )
    }

    /**
     * The response body is parsed inline. A parsed list goes to the callback, and a null parse is
     * reported through errorCallback as an ApiError with false as the second argument.
     */
    fun fetchSpotMarkets(
        forceRefresh: Boolean,
        callback: Function1<Any?, Unit>,
        errorCallback: Function2<Any?, Any?, Unit>
    ) {
        val request = MarketTickersRequest()
        val callbackInterface = CacheLoadCallback(
            this, callback,
            3
        )

        ApiRequest.execute(
            request,
            0L,
            forceRefresh,
            null, null, null, null, null, null, null, null,
            { body: String ->
                val list = MarketTickersRequest.parseMarketExchanges(body)
                if (list != null) {
                    callbackInterface.invoke(list)
                } else {
                    errorCallback.invoke(ApiError().apply { title = "API response not found" }, false)
                }
            },
            errorCallback,
            1020
        )
    }
    fun getFuturesMarketPrice(symbol: String): FuturesMarketPrice? {
        return futuresMarketPrices.get(symbol)
    }

    /**
     * MutableList.remove drops only the first equal symbol. The whole remaining list is then
     * serialized and saved.
     */
    fun removeQuickBuyVisit(symbol: String) {
        getQuickBuyVisits().remove(symbol)
        val visits = getQuickBuyVisits()
        AppPreferenceStore.putString(
            "Recent_Quickbuy_Visits",
            AppContextProvider.getInstance().getJsonSerializer().toJson(visits)
        )
    }

    /**
     * Drops every visit for the symbol, not only the first, and swaps in a new list rather than
     * mutating the old one. The result is then persisted.
     */
    fun removeFuturesVisit(symbol: String) {
        val visits = this.recentFuturesVisits
        val remaining = ArrayList<Visit>()
        for (visit in visits) {
            if (visit.exchange != symbol) {
                remaining.add(visit)
            }
        }
        recentFuturesVisits = ArrayList(remaining)
        AppStorageHelper.setRecentFuturesMarketVisits(recentFuturesVisits)
    }

    /**
     * Same filtering and persisting as removeFuturesVisit, applied to the spot visits.
     */
    fun removeSpotVisit(symbol: String) {
        val visits = this.recentSpotVisits
        val remaining = ArrayList<Visit>()
        for (visit in visits) {
            if (visit.exchange != symbol) {
                remaining.add(visit)
            }
        }
        recentSpotVisits = ArrayList(remaining)

        AppStorageHelper.setRecentSpotMarketVisits(recentSpotVisits)
    }

    // Returns the current time, kept strictly increasing across calls.
    fun nextTimestamp(): Long {
        // Locks the same monitor as setPreferredQuote. For example, with lastTimestamp 1000 and a
        // clock reading of 998 or 1000, the result is 1001.
        synchronized(this) {
            var now = Date().time
            // The first call returns the clock time unchanged; only later calls add 1 to the
            // larger of the clock and the previous value.
            if (lastTimestamp != 0L) {
                now = max(now, lastTimestamp) + 1
            }
            lastTimestamp = now
            return now
        }
    }
}
