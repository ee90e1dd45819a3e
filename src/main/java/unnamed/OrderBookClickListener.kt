package unnamed

import android.view.View
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.views.exchange.spot.trade.TradeOrderBook
import com.taldaria.wazirx.views.exchange.spot.trade.TradeTerminal

/**
 * Taps on the spot order book's controls; [kind]: 0 the last price (copied into the order form's
 * price), 1 the mode button, 2 the view type button.
 */
class OrderBookClickListener(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val book = target as TradeOrderBook
        when (kind) {
            0 -> {
                val price = book.lastPrice ?: return
                val terminal = book.listener as? TradeTerminal ?: return
                terminal.binding.buySellForm.applyPrice(price, OrderTransactionType.BUY)
            }
            1 -> TradeOrderBook.onModeButtonClick(book, view)
            else -> TradeOrderBook.onViewTypeButtonClick(book, view)
        }
    }
}
