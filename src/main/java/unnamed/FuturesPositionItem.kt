package unnamed

import com.taldaria.wazirx.models.futures.FuturesPosition

/**
 * A futures position row of the funds list, with the display flags the card is bound with and the
 * whole positions list (for paging). Its mode (5) has no layout of its own in FundsAdapter, so it
 * gets the position card.
 */
class FuturesPositionItem(
    @JvmField val position: FuturesPosition,
    @JvmField val showBaseQuantity: Boolean,
    @JvmField val usePreferredCurrency: Boolean,
    @JvmField val positions: List<FuturesPosition>
) : LayoutConfig(false, false) {
    override fun getMode(): Int = 5
}
