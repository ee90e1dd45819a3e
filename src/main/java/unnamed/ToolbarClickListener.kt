package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction
import com.taldaria.wazirx.views.orders.myorders.order_details.OrderDetailWebViewActivity

/**
 * Toolbar taps of the order details page, told apart by [kind]: 0 the back button leaves the
 * page; 1 the title opens the market the orders belong to (nothing when the page has no market).
 */
class ToolbarClickListener(private val activity: OrderDetailWebViewActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) {
            activity.onBackPressed()
        } else {
            val market = activity.marketName ?: return
            OpenSpotExchangeAction(market).trigger(activity, null)
        }
    }
}
