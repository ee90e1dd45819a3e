package unnamed

import android.view.View
import com.taldaria.wazirx.models.futures.FuturesPosition

/**
 * Buttons of a futures position card: 0 close the position, 1 add TP/SL (on the contract's trade
 * screen, whose order form holds the TP/SL fields), 2 modify (adjust) its margin. sameMarket is the card's flag that the position is of the market the screen trades.
 * Nothing happens when the card has no listener.
 */
class PositionActionClickListener(
    @JvmField val holder: FuturesPositionViewHolder,
    @JvmField val position: FuturesPosition,
    @JvmField val sameMarket: Boolean,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = holder.loadMoreListener ?: return
        when (kind) {
            0 -> listener.closePosition(position, sameMarket)
            1 -> listener.openContract(position.exchangeInfo)
            else -> listener.adjustMargin(position)
        }
    }
}
