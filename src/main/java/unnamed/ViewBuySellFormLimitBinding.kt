/*
 * Typed holder for the limit-order form layout. inflate inflates the layout and hands it to bind,
 * which casts the root and looks up every child by id through required. A missing id aborts
 * binding with an exception naming the resource, so a layout that drops or renames one of these
 * views fails at bind time instead of later. The ctaLayout, loadingView and statusView getters
 * expose the button, progress bar and success text under the same names the stop-limit form
 * binding uses.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellField
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R

/** View binding of layout view_buy_sell_form_limit: its root and the child views its code uses, named after their ids. */
class ViewBuySellFormLimitBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val buySellAddFundsButton: LinearLayout,
    @JvmField val buySellAddFundsIcon: TextViewPlus,
    @JvmField val buySellAddFundsLabel: TextView,
    @JvmField val buySellAmountField: TradeBuySellField,
    @JvmField val buySellBalance: ConstraintLayout,
    @JvmField val buySellBalanceIcon: TextViewPlus,
    @JvmField val buySellBalanceInfo: TextViewPlus,
    @JvmField val buySellBalanceLabel: TextView,
    @JvmField val buySellBalanceValue: TextView,
    @JvmField val buySellButton: TextView,
    @JvmField val buySellFeeLabel: TextView,
    @JvmField val buySellFeeValue: TextView,
    @JvmField val buySellLoading: ProgressBar,
    @JvmField val buySellPriceField: TradeBuySellField,
    @JvmField val buySellSpacer: View,
    @JvmField val buySellSuccess: TextViewPlus,
    @JvmField val buySellValueField: TradeBuySellField
) : ViewBinding {

    /**
     * Declared as ConstraintLayout rather than View, so callers get the concrete root type without
     * casting.
     */
    override fun getRoot(): ConstraintLayout = rootView

    /** The order button, hidden while the order is sent; the loading and success views. */
    val ctaLayout: TextView get() = buySellButton
    /**
     * These are getters, not stored fields, so they always return the same objects as
     * buySellLoading and buySellSuccess.
     */
    val loadingView: ProgressBar get() = buySellLoading
    val statusView: TextViewPlus get() = buySellSuccess

    companion object {
        /**
         * The default value gives Kotlin callers a two-argument form. Without JvmOverloads, Java
         * callers must pass all three arguments.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ViewBuySellFormLimitBinding {
            // The layout is always inflated detached and added afterwards. Because of the safe
            // call, a true attachToParent with a null parent silently skips the add.
            val view = inflater.inflate(R.layout.view_buy_sell_form_limit, parent, false)
            // If bind then throws, the view has already been added to the parent.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Casting the root throws ClassCastException if the layout's root is not a
         * ConstraintLayout.
         */
        @JvmStatic
        fun bind(view: View): ViewBuySellFormLimitBinding = ViewBuySellFormLimitBinding(
            view as ConstraintLayout,
            required(view, R.id.buy_sell_add_funds_button),
            required(view, R.id.buy_sell_add_funds_icon),
            required(view, R.id.buy_sell_add_funds_label),
            required(view, R.id.buy_sell_amount_field),
            required(view, R.id.buy_sell_balance),
            required(view, R.id.buy_sell_balance_icon),
            required(view, R.id.buy_sell_balance_info),
            required(view, R.id.buy_sell_balance_label),
            required(view, R.id.buy_sell_balance_value),
            required(view, R.id.buy_sell_button),
            required(view, R.id.buy_sell_fee_label),
            required(view, R.id.buy_sell_fee_value),
            required(view, R.id.buy_sell_loading),
            required(view, R.id.buy_sell_price_field),
            required(view, R.id.buy_sell_spacer),
            required(view, R.id.buy_sell_success),
            required(view, R.id.buy_sell_value_field)
        )

        /**
         * T is inferred from the constructor parameter at each call site, so an id whose view has
         * a different class fails with a ClassCastException instead of this NullPointerException.
         */
        private fun <T : View> required(root: View, id: Int): T =
            ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
