package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The INR deposit card of the dashboard (DepositInrViewHolder): wallet, rate and preferred
 * currency updates redraw its balance.
 */
class InrBalanceReceiver(private val holder: DepositInrViewHolder) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        holder.refreshBalance()
    }
}
