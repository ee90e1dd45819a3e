package unnamed

import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormMarket

/**
 * The margin wallet for the futures market order form, which updates its available margin from it.
 */
class FuturesMarginWalletCallback(private val target: FuturesTradeBuySellFormMarket) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return FuturesTradeBuySellFormMarket.updateMarginWallet(
            target,
            arg as Wallet?
        )
    }
}
