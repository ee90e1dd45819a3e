package unnamed

import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormLimit

/** Receives the margin-currency wallet loaded for the limit form and shows its balance. */
class MarginWalletCallback(private val form: FuturesTradeBuySellFormLimit, private val kind: Int) {
    fun onWalletLoaded(wallet: Wallet?) {
        FuturesTradeBuySellFormLimit.applyMarginWallet(form, wallet)
    }
}
