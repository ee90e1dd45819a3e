/*
 * Caches the user's futures positions, fetches them on request and sums their margin and
 * unrealised PnL into the portfolio. fetchPositions returns the cache unless a refresh is forced.
 * It numbers each request so that a reply is applied only if it is newer than the last applied
 * one. Applying a reply sets positions, runs recalculateTotals and broadcasts the update.
 * recalculateTotals copies live mark prices into the positions before summing, and pushes the
 * totals to the portfolio only when they differ from the last push.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.content.IntentFilter
import com.taldaria.wazirx.models.futures.FuturesPosition
import java.math.BigDecimal
import retrofit2.Call

class FuturesPositionManager(
    val userSession: AppSessionManager,
    val portfolioSummary: PortfolioRepository
) {
    /**
     * Last totals pushed to the portfolio, compared on each recalculation so that unchanged totals
     * are not pushed again; null while no positions are loaded.
     */
    var lastTotalMargin: BigDecimal? = null
    var lastTotalPnl: BigDecimal? = null
    var pendingRequest: Call<String>? = null
    /**
     * requestCount numbers every fetch sent, and appliedCount is the number of the newest reply
     * applied. With requests 1 and 2 in flight, if 2 replies first, appliedCount becomes 2 and
     * reply 1 only reaches its own caller.
     */
    private var requestCount = 0
    private var appliedCount = 0
    var positions: List<FuturesPosition>? = null

    init {
        val br = ActionReceiver(this, 29)
        val intentFilter = IntentFilter("Futures_Mark_Price_Updated")
        LocalBroadcastManager.getInstance(AppContextProvider.context())
            .registerReceiver(br, intentFilter)
        val intentFilter2 = IntentFilter("Futures_Activation_Completed")
        LocalBroadcastManager.getInstance(AppContextProvider.context())
            .registerReceiver(br, intentFilter2)

    }
    fun findPosition(positionId:String):FuturesPosition?{
       return positions?.firstOrNull{ it.positionId == positionId}
    }
    fun fetchPositions(callback:
                                                          ((List<FuturesPosition>?)->Unit)?, forceRefresh:Boolean){
        val session=userSession
        if(!session.isLoggedIn()) {
           callback?.invoke(null)
           return
        }
        if(session.isFuturesActivated()){
            // Without forceRefresh any loaded list, even an empty one, is returned at once; only a
            // null list leads to a request.
            if (forceRefresh.not()) {
                val cached = positions
                if (cached != null) {
                   callback?.invoke(cached)
                    return
                }
            }
            val number = ++requestCount
            val onSuccess = { list: List<FuturesPosition> ->
                // A reply older than the one already applied answers only its own caller, so it
                // can't overwrite newer positions and totals.
                if (number > appliedCount) {
                    appliedCount = number
                    positions = list
                    recalculateTotals()
                    // The screens showing positions hear of the new list.
                    LocalBroadcastManager.getInstance(AppContextProvider.context()).sendBroadcast(Intent("Futures_Open_Positions_Updated"))
                }
                callback?.invoke(list)
                Unit
            }
            // On error the caller gets null, and positions and totals stay as they were.
            val onError = { _: PopupState, _: Boolean -> callback?.invoke(null); Unit }
            pendingRequest = FuturesPositionsRequest().fetch(
                100,
                onSuccess,
                onError
            )
        }else{
            callback?.invoke(null)
        }
    }
    fun recalculateTotals() {
        val list = positions
        if (list == null) {
            lastTotalMargin = null
            lastTotalPnl = null
            return
        }
        var totalMargin = BigDecimal.ZERO
        var totalPnl = totalMargin
        for (position in list) {
            totalMargin =
                totalMargin.add(position.getMargin(ServiceLocator.get().preferredCurrency()))
            val price =
                ServiceLocator.get().getFuturesMarketPrice(position.exchangeInfo.exchange)
            // A position keeps its old markPrice when no price is known for its exchange; the PnL
            // is read only after this update.
            if (price != null) {
                position.markPrice = price.marketPrice
            }
            totalPnl = totalPnl.add(
                position.unrealisedPnLAmountInPreferredCurrency
            )
        }
        // BigDecimal equals also compares scale, so 1.0 and 1.00 count as a change and trigger a
        // push.
        if (lastTotalMargin == totalMargin && lastTotalPnl == totalPnl) {
            return
        }
        lastTotalMargin = totalMargin
        lastTotalPnl = totalPnl
        portfolioSummary.costBasis = totalMargin
        portfolioSummary.cashBalance = totalPnl
        portfolioSummary.recalculateTotals()
    }
}
