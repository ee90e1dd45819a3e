package unnamed

import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.futures.FuturesPosition

/**
 * The futures open positions list: loads the user's positions from the session's positions
 * manager and hands the ones of the selected market ([exchangeInfo]; all markets when null) to the
 * attached screen. A logged-out user or a locked app gets the matching empty state instead.
 */
class FuturesPositionsViewModel : BasePresenter() {

    /** The market the list is limited to; null lists every market. */
    @JvmField
    var exchangeInfo: FuturesExchangeInfo? = null

    /** The last positions loaded, of every market. */
    @JvmField
    var positions: List<FuturesPosition> = emptyList()

    /** The first load (the screen resets its presenter once its view is created). */
    override fun reset() {
        refreshPositions(false)
    }

    /**
     * Loads the positions (from the server when [force], else the cached ones when there are any).
     * Login is checked before the app lock; each failing check shows its own empty state.
     */
    fun refreshPositions(force: Boolean) {
        val session = ServiceLocator.getInstance()
        val fragment = attachedView() as FuturesOpenPositionsFragment?
        if (!session.isLoggedIn()) {
            fragment?.postToUi(PositionsStateUpdater(fragment, 2))
            return
        }
        if (!session.isAppUnlocked()) {
            fragment?.postToUi(PositionsStateUpdater(fragment, 3))
            return
        }
        fragment?.showRefreshing(force)
        session.futuresPositionsAssistant.fetchPositions(OpenPositionsCallback(this, 0), force)
    }

    /** The positions of the selected market, or all of them when no market is selected. */
    fun filterByExchange(list: List<FuturesPosition>?): List<FuturesPosition> {
        val all = list ?: emptyList()
        val exchange = exchangeInfo?.exchange ?: return all
        return all.filter { it.exchangeInfo.exchange == exchange }
    }

    /**
     * A load finished: null (a failed or refused load) counts as no positions. The screen gets
     * the selected market's positions, or the empty state of that market (0) or of all markets (1).
     */
    fun onPositionsLoaded(list: List<FuturesPosition>?) {
        positions = list ?: emptyList()
        val fragment = attachedView() as FuturesOpenPositionsFragment? ?: return
        fragment.hideRefreshing()
        val filtered = filterByExchange(positions)
        when {
            filtered.isNotEmpty() -> fragment.postToUi(PositionsListUpdater(fragment, filtered, 0))
            exchangeInfo != null -> fragment.postToUi(PositionsStateUpdater(fragment, 0))
            else -> fragment.postToUi(PositionsStateUpdater(fragment, 1))
        }
    }
}
