package unnamed

import android.content.Context
import android.view.View
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.futures.FuturesOrder

/**
 * Past futures order row: the details toggle opens the order's futures contract.
 */
class FuturesContractClickListener(
    @JvmField val holder: TransactionViewHolder,
    @JvmField val ctx: Context,
    @JvmField val data: FuturesOrder
) : View.OnClickListener {
    override fun onClick(v: View) {
        OpenFuturesContractAction(data.exchangeConfig.exchange).trigger(ctx, null)
    }
}
