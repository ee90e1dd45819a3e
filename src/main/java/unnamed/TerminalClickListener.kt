package unnamed

import android.view.View
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeTerminal

/** Header taps of the futures terminal: 0 the contract type info, 1 the funding label. */
class TerminalClickListener(private val terminal: FuturesTradeTerminal, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val listener = terminal.listener ?: return
        if (kind == 0) listener.onContractTypeInfoClicked() else listener.onFundingInfoClicked()
    }
}
