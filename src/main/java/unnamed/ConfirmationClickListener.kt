package unnamed

import android.view.View
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellConfirmationView
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationFragment

/**
 * Click handler bound by the confirmation screens' view binders; [kind] names the view: 0 back,
 * 1 TDS info and 2 fee of the spot order confirmation, 3 close of the withdrawal confirmation.
 */
class ConfirmationClickListener(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as BuyNSellConfirmationView).backClicked()
            1 -> (target as BuyNSellConfirmationView).tdsInfoClicked()
            2 -> (target as BuyNSellConfirmationView).feeClicked()
            else -> (target as ConfirmationFragment).closeClicked()
        }
    }
}
