package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.OpenWalletAction

/**
 * Handles the action based on which view in our ViewHolder was clicked.
 */
class DepositInrClickListener(val holder: DepositInrViewHolder, val actionType: Int) :
        View.OnClickListener {
    override fun onClick(v: View) {
        // Types 0 and 1 both open the deposit; any other value opens the INR wallet.
        when (actionType) {
            0 -> holder.openDeposit()
            1 -> holder.openDeposit()
            else -> OpenWalletAction("inr").trigger(holder.itemView.context, null)
        }
    }
}
