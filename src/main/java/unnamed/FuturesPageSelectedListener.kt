package unnamed

import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeTerminal

/**
 * Page changes of the futures exchange screen's pager. On the trade page (position 1) the buy/sell
 * form shows its balance tooltip, once the trade fragment's views exist; every page change then
 * selects the page's tab, which restyles the tab titles.
 */
class FuturesPageSelectedListener(private val activity: FuturesExchangeActivity) : PageSelectedListener {

    override fun onPageSelected(position: Int) {
        if (position == 1) {
            val futuresTradeFragment = activity.tradeFragment
            // The viewReady check keeps the binding chain from being read before the fragment's
            // views exist.
            if (futuresTradeFragment != null && futuresTradeFragment.viewReady) {
                val futuresTradeBuySellForm = (futuresTradeFragment.binding.tradeTerminal as FuturesTradeTerminal).binding.buySellForm
                futuresTradeBuySellForm.tooltipEnabled = true
                futuresTradeBuySellForm.showBalanceTooltip()
            }
        }
        activity.selectTab(position, true)
    }
}
