package unnamed

import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.futures.FuturesPosition

/**
 * What a futures position card (FuturesPositionViewHolder) asks of its list: the next page of
 * positions (a paged list only), and the card's actions on a position.
 */
interface LoadMoreListener {
    /** The card five rows from the end was bound. Lists that show every position never page. */
    fun loadMore() {}

    /** matchCounterPosition: the position is of the market the screen trades. */
    fun closePosition(position: FuturesPosition, matchCounterPosition: Boolean)

    fun adjustMargin(position: FuturesPosition)

    fun openContract(info: FuturesExchangeInfo)
}
