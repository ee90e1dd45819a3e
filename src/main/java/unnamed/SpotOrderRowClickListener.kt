package unnamed

import android.content.Context
import android.view.View
import com.taldaria.wazirx.models.Order

/**
 * Spot order row: opens the order's spot exchange.
 */
class SpotOrderRowClickListener(
    @JvmField val spotAction: SpotOpenOrderViewHolder,
    @JvmField val ctx: Context,
    @JvmField val order: Order
) : View.OnClickListener {
    override fun onClick(v: View) {
        spotAction.openSpotExchange(ctx, order)
    }
}
