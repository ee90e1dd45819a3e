package unnamed

import com.taldaria.wazirx.models.Wallet

/**
 * The futures wallet for the futures balance view, which redraws from it.
 */
class FuturesBalanceWalletCallback(private val target: FuturesBalanceView) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return FuturesBalanceView.onWalletLoaded(target, arg as Wallet?)
    }
}
