/*
 * Acts as a one-argument callback that, depending on mode, casts an asynchronous result, stores it
 * in the shared MarketDataStore and passes it on to the wrapped callback. Modes 0, 1, 2, 3, 5 and
 * 6 write into the store before forwarding. Mode 4 forwards the store's favorites in place of the
 * result. Mode 7 and every other value read exchanges back out of the store and keep only those
 * found in a favorites map. Because all modes share the store, a later mode sees whatever earlier
 * loads merged into it.
 */
package unnamed

import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.FavoriteMarket
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.StaticConfig
import com.taldaria.wazirx.models.action.RemoveAllApiCacheAction
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesMarketPrice
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class CacheLoadCallback(
    val marketCache: MarketDataStore,
    val callback: ((Any?) -> Unit)?,
    val mode: Int
) : (Any?) -> Unit {

    /**
     * Takes the same fields with the callback given first, and only reorders the arguments for the
     * primary constructor.
     */
    constructor(
        callback: ((Any?) -> Unit)?,
        marketCache: MarketDataStore,
        mode: Int
    ) : this(marketCache, callback, mode)

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val futuresExchanges = result as List<*>
                marketCache.mergeFuturesExchanges(futuresExchanges as List<FuturesExchange>)
                callback?.invoke(futuresExchanges)
            }
            1 -> {
                val favorites = result as List<*>?
                marketCache.setFavoriteMarkets(favorites as List<FavoriteMarket>?)
                callback?.invoke(favorites)
            }
            2 -> {
                val brokerExchanges = result as List<*>
                marketCache.addBrokerExchanges(brokerExchanges as List<BrokerExchange>)
                callback!!.invoke(brokerExchanges)
            }
            3 -> {
                val marketExchanges = result as List<*>
                marketCache.mergeMarketExchanges(marketExchanges as List<MarketExchange>)
                callback?.invoke(marketExchanges)
            }
            // Forwards marketCache.favoriteMarkets rather than the incoming result.
            4 -> {
                val favorites = result as List<*>?
                callback!!.invoke(marketCache.favoriteMarkets)
            }
            5 -> {
                // A null config updates nothing and does not invoke the callback.
                val config = result as StaticConfig?
                if (config != null) {
                    marketCache.staticConfig = config
                    val burstCacheAt = config.burstCacheAt
                    if (burstCacheAt != null) {
                        // The stored value is a millisecond count kept as a string. For example,
                        // "1000" becomes a Date 1000 ms after the epoch; a burstCacheAt at 2000 ms
                        // then compares as later, so all API caches are cleared.
                        val storedValue = AppPreferenceStore.getString("WazirX_All_API_Cache_Burst_Date")
                        var date: Date? = null
                        if (storedValue != null) {
                            date = Date(java.lang.Long.parseLong(storedValue))
                        }
                        // The cache is cleared when no burst date is stored yet, or when
                        // burstCacheAt is equal to or later than the stored date.
                        if (date == null || burstCacheAt.compareTo(date) >= 0) {
                            val action = RemoveAllApiCacheAction()
                            val app = WazirApp.instance
                            action.trigger(AppContextProvider.get().applicationContext, null)
                        }
                    }
                    callback!!.invoke(config)
                }
            }
            6 -> {
                val prices = result as List<FuturesMarketPrice>
                for (price in prices) {
                    val map = marketCache.futuresMarketPrices
                    // Each write locks the map itself. A repeated exchange replaces the earlier
                    // price, so the last one in the list wins.
                    synchronized(map) { map.put(price.exchange, price) }
                }
                callback!!.invoke(prices)
            }
            7 -> {
                val favoritesByKey = result as ConcurrentHashMap<*, *>?
                if (favoritesByKey != null) {
                    val futuresExchanges = marketCache.getFuturesExchanges()
                    val filtered = ArrayList<Any?>()
                    for (item in futuresExchanges) {
                        item
                        // An exchange is kept only when its favourites key is in the map and that
                        // favorite's marketType is the very same object as the exchange type,
                        // since === compares identity.
                        val favorite = favoritesByKey[item.favouritesKey()] as FavoriteMarket?
                        if (favorite != null && favorite!!.marketType === item.type) {
                            filtered.add(item)
                        }
                    }
                    callback!!.invoke(filtered)
                } else {
                    // A null map yields a null callback argument rather than an empty list.
                    callback!!.invoke(null)
                }
            }
            else -> {
                // Applies the same filter as mode 7, but to marketCache.getMarketExchanges()
                // instead of the futures exchanges.
                val map = result as ConcurrentHashMap<*, *>?
                if (map != null) {
                    val list = marketCache.getMarketExchanges()
                    val filtered = ArrayList<Any?>()
                    for (item in list) {
                        item
                        val favorite = map[item.favouritesKey()] as FavoriteMarket?
                        if (favorite != null && favorite!!.marketType === item.type) {
                            filtered.add(item)
                        }
                    }
                    callback!!.invoke(filtered)
                } else {
                    callback!!.invoke(null)
                }
            }
        }
    }
}
