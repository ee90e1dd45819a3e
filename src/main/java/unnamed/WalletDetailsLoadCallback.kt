package unnamed

import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.wallet.details.DetailsActivity

/**
 * A loaded wallet for the wallet details screen: it becomes the screen's (and its tabs') wallet and
 * the balance, status and buttons are drawn from it on the main thread. A failed load shows its
 * error; anything else is ignored.
 */
class WalletDetailsLoadCallback(private val activity: DetailsActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (result) {
            is Wallet -> {
                activity.wallet = result
                activity.pagerAdapter?.wallet = result
                activity.runOnUiThread(WalletDetailsBinder(result, activity))
                activity.runOnUiThread { activity.updateWithdrawButton(ServiceLocator.getInstance().isLoggedIn()) }
            }
            is PopupState -> activity.runOnUiThread { activity.showWebServiceError(result) }
        }
    }
}
