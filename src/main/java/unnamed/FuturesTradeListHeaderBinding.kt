package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout view_futures_trade_list_header: the open orders / positions tabs, the
 * "hide other markets" switch, cancel-all and the activity icon. The root is also the background view.
 */
class FuturesTradeListHeaderBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val activityIcon: ImageView,
    @JvmField val hideOthersIcon: ImageView,
    @JvmField val hideOthersLabel: TextView,
    @JvmField val hideOthersSwitch: ConstraintLayout,
    @JvmField val infoSwitch: ConstraintLayout,
    @JvmField val openOrdersButton: TextView,
    @JvmField val cancelAllButton: TextView,
    @JvmField val ordersHeader: ConstraintLayout,
    @JvmField val positionsButton: TextView,
    @JvmField val backgroundView: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
