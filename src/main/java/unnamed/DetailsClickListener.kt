package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.models.action.OpenDepositAction
import com.taldaria.wazirx.models.action.OpenWithdrawalAction
import com.taldaria.wazirx.views.wallet.details.DetailsActivity

/**
 * Clicks of the wallet details screen. 0 (INR deposit) and 1 (deposit) open the deposit flow for
 * the wallet's currency, 2 opens the withdrawal flow, 3 (learn more) opens customer support, 4
 * closes the screen, 5 (delisted status) opens customer support, 6 (swap in progress) and 7
 * (recently swapped) show the swap's info popup. Nothing happens before the wallet is loaded.
 */
class DetailsClickListener(private val activity: DetailsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 4) {
            activity.finish()
            return
        }
        val currency = activity.wallet?.currencyConfig ?: return
        when (kind) {
            0, 1 -> OpenDepositAction(currency).trigger(activity, null)
            2 -> currency.currencyType?.let { OpenWithdrawalAction(it).trigger(activity, null) }
            3, 5 -> OpenCustomerSupportAction(null, null).trigger(activity, null)
            6 -> currency.inSwapInfo?.let { info ->
                val to = ServiceLocator.getInstance().dynamicConfig.getCurrency(info.toCurrency) ?: return
                info.infoPopup?.let { activity.showSwapInfoPopup(currency, to, it) }
            }
            else -> currency.swapInfo?.let { info ->
                val from = ServiceLocator.getInstance().dynamicConfig.getCurrency(info.fromCurrency) ?: return
                info.infoPopup?.let { activity.showSwapInfoPopup(from, currency, it) }
            }
        }
    }
}
