package unnamed

import android.content.Intent
import com.taldaria.wazirx.models.futures.FuturesOrder

/**
 * The session's store of the user's open futures orders (all markets), loaded through
 * ExchangeInfoFetcher, and of the order being composed on the futures trade form.
 */
class FuturesOrdersStore(val session: AppSessionManager) {

    /** The open orders as last loaded; null before the first load. */
    @Volatile
    var orders: List<FuturesOrder>? = null

    /** The order the futures trade form is composing. */
    var currentOrder: FuturesOrder? = null

    /** The load in flight, or null. */
    @Volatile
    var activeRequest: ExchangeInfoFetcher? = null

    /** The open orders of [exchange] with [subType] (and [placeType] when given); null before the first load. */
    fun findOrders(
        exchange: String,
        subType: FuturesOrder.FuturesOrderSubType,
        placeType: FuturesOrder.FuturesOrderPlaceType?,
    ): List<FuturesOrder>? =
        orders?.filter {
            it.exchangeConfig.exchange == exchange && it.subType == subType &&
                (placeType == null || it.placeType == placeType)
        }

    /**
     * Hands [callback] the open orders: the loaded ones unless [force] is set or none are loaded
     * yet, else fresh ones from the server (null when that fails). Logged out, it gets null at once.
     */
    fun fetch(callback: (List<FuturesOrder>?) -> Unit, force: Boolean) {
        if (!session.isLoggedIn()) {
            callback(null)
            return
        }
        val cached = orders
        if (!force && cached != null) {
            callback(cached)
            return
        }
        val request = ExchangeInfoFetcher()
        activeRequest = request
        request.fetch(null, null, { result ->
            activeRequest = null
            @Suppress("UNCHECKED_CAST")
            val loaded = result as List<FuturesOrder>
            orders = loaded
            // The screens showing open orders hear of the new list.
            BroadcastUtils.sendLocalBroadcast(Intent("Futures_Open_Orders_Updated"))
            callback(loaded)
        }, { _, _ ->
            activeRequest = null
            callback(null)
        })
    }

    fun getMyFuturesOrdersFromLocal(callback: (List<FuturesOrder>?) -> Unit, force: Boolean) = fetch(callback, force)

    fun refresh(callback: (List<FuturesOrder>?) -> Unit, force: Boolean) = fetch(callback, force)

    fun scheduleOrdersUpdate(callback: (List<FuturesOrder>?) -> Unit, force: Boolean) = fetch(callback, force)
}
