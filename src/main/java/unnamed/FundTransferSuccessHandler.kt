package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.futures.FuturesWalletTransaction

/**
 * A completed spot/futures fund transfer: the wallets are reloaded, the slider shows the done
 * state, and after 2 s the view's listener is told the transfer completed.
 */
class FundTransferSuccessHandler(
    private val transaction: FuturesWalletTransaction,
    private val view: FundTransferView
) : (Any?) -> Any? {

    override fun invoke(response: Any?): Any? {
        ServiceLocator.getInstance().getWalletService().refresh(true, null, null)
        // The wallet list is refreshed for every transfer, but event 10 is posted only
        // when funds move into the futures wallet.
        if (transaction.toWallet == Wallet.WalletType.FUTURES) {
            EventBundles.getInstance().addPoints(10)
        }
        view.binding.slider.setSliderHandleText(view.context.getString(R.string.icon_done))
        view.binding.slider.setSliderLabelText(view.context.getString(R.string.futures_fund_transferred))
        view.binding.slider.setLoading(false)
        view.binding.slider.setComplete(true)
        // The completed slider stays on screen for 2000 ms before the listener is told.
        view.postDelayed({ view.listener?.fundTransferSuccessfullyCompleted() }, 2000)
        return Unit
    }
}
