/*
 * Builds the trade list header's typed view holder, either by inflating the layout or by binding
 * an existing view. inflate always inflates detached and then adds the view to the parent only if
 * asked. bind looks up each required child by id and fails at once if one is missing.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R

/** View binding of layout view_trade_list_header: its root and the child views its code uses, named after their ids. */
class ViewTradeListHeaderBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val fundsButton: TextView,
    @JvmField val hideOthersIcon: ImageView,
    @JvmField val hideOthersLabel: TextView,
    @JvmField val hideOthersSwitch: ConstraintLayout,
    @JvmField val infoSwitch: ConstraintLayout,
    @JvmField val openOrdersButton: TextView,
    @JvmField val orderCancelAllButton: TextView,
    @JvmField val ordersHeader: ConstraintLayout
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ViewTradeListHeaderBinding {
            // Inflating with attachToRoot false returns the layout's own root rather than the
            // parent, and bind needs that root to cast to ConstraintLayout.
            val view = inflater.inflate(R.layout.view_trade_list_header, parent, false)
            // With a null parent the view comes back unattached, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The view must itself be a ConstraintLayout, or the cast throws ClassCastException. The
         * arguments follow the constructor's order.
         */
        @JvmStatic
        fun bind(view: View): ViewTradeListHeaderBinding = ViewTradeListHeaderBinding(
            view as ConstraintLayout,
            required(view, R.id.funds_button),
            required(view, R.id.hide_others_icon),
            required(view, R.id.hide_others_label),
            required(view, R.id.hide_others_switch),
            required(view, R.id.info_switch),
            required(view, R.id.open_orders_button),
            required(view, R.id.order_cancel_all_button),
            required(view, R.id.orders_header)
        )

        /**
         * Throws a NullPointerException naming the missing id's resource, so a layout that drops a
         * child fails at bind time.
         */
        private fun <T : View> required(root: View, id: Int): T =
            ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
