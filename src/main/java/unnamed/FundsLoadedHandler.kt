package unnamed

import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment

/**
 * Receives the user's wallets loaded for the spot trade screen's funds tab and lists the wallets
 * of the selected market's two currencies (all wallets while no market is selected); a failed load
 * (null wallets) shows an empty list.
 */
class FundsLoadedHandler(private val fragment: TradeFragment) : (Any?, Any?) -> Unit {
    override fun invoke(result: Any?, error: Any?) {
        val adapter = fragment.orderBookAdapter ?: return
        val config = fragment.selectedExchange?.config
        val wallets = (result as List<*>?)?.filterIsInstance<Wallet>() ?: emptyList()
        adapter.tab = TradeFragment.InfoTab.FUNDS
        adapter.wallets = if (config == null) {
            wallets
        } else {
            val currencies = setOf(config.baseCurrency.currencyType, config.quoteCurrency.currencyType)
            wallets.filter { it.currencyConfig.currencyType in currencies }
        }
        adapter.notifyDataSetChanged()
        // the loaded list takes the loading spinner's place (TradeFragment.showTradeList)
        fragment.hideOverlay()
    }
}
