/*
 * Gives typed access to the limit-order form layout of the futures buy/sell screen. inflate
 * creates the layout from R.layout.view_futures_buy_sell_form_limit and hands it to bind. bind
 * resolves each constructor argument through required and fails on the first id that has no view.
 * The public fields are fixed once the binding exists.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.views.custom.DottedUnderlineTextView
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTpSlFormView
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellField
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R

/** View binding of layout view_futures_buy_sell_form_limit: its root and the child views its code uses, named after their ids. */
class ViewFuturesBuySellFormLimitBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val buySellAddFundsButton: LinearLayout,
    @JvmField val buySellAddFundsIcon: TextViewPlus,
    @JvmField val buySellAddFundsLabel: TextView,
    @JvmField val buySellAtPriceField: FuturesTradeBuySellField,
    @JvmField val buySellBalance: ConstraintLayout,
    @JvmField val buySellBalanceContainer: ConstraintLayout,
    @JvmField val buySellBalanceIcon: TextViewPlus,
    @JvmField val buySellBalanceLabel: DottedUnderlineTextView,
    @JvmField val buySellBalanceValue: TextView,
    @JvmField val buySellButton: TextView,
    @JvmField val buySellButtonExtra: TextView,
    @JvmField val buySellFeeLabel: TextView,
    @JvmField val buySellFeeValue: DottedUnderlineTextView,
    @JvmField val buySellLiquidationPriceInfo: TextViewPlus,
    @JvmField val buySellLiquidationPriceLabel: TextView,
    @JvmField val buySellLiquidationPriceValue: TextView,
    @JvmField val buySellLoading: ProgressBar,
    @JvmField val buySellMarginLabel: TextView,
    @JvmField val buySellMarginValue: TextView,
    @JvmField val buySellSpacer: View,
    @JvmField val buySellSuccess: TextViewPlus,
    @JvmField val buySellVolumeField: FuturesTradeBuySellField,
    @JvmField val tpSlContainer: FuturesTpSlFormView
) : ViewBinding {

    /**
     * Returns the same view bind received, typed as ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ViewFuturesBuySellFormLimitBinding {
            // Inflates unattached, so the parent only supplies layout parameters. When
            // attachToParent is true but parent is null, the safe call skips adding and the view
            // stays detached.
            val view = inflater.inflate(R.layout.view_futures_buy_sell_form_limit, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Arguments are evaluated in order, so the root cast runs first: a root that is not a
         * ConstraintLayout fails with ClassCastException before any lookup. After that, the first
         * missing id in the list below raises the exception.
         */
        @JvmStatic
        fun bind(view: View): ViewFuturesBuySellFormLimitBinding = ViewFuturesBuySellFormLimitBinding(
            view as ConstraintLayout,
            required(view, R.id.buy_sell_add_funds_button),
            required(view, R.id.buy_sell_add_funds_icon),
            required(view, R.id.buy_sell_add_funds_label),
            required(view, R.id.buy_sell_at_price_field),
            required(view, R.id.buy_sell_balance),
            required(view, R.id.buy_sell_balance_container),
            required(view, R.id.buy_sell_balance_icon),
            required(view, R.id.buy_sell_balance_label),
            required(view, R.id.buy_sell_balance_value),
            required(view, R.id.buy_sell_button),
            required(view, R.id.buy_sell_button_extra),
            required(view, R.id.buy_sell_fee_label),
            required(view, R.id.buy_sell_fee_value),
            required(view, R.id.buy_sell_liquidation_price_info),
            required(view, R.id.buy_sell_liquidation_price_label),
            required(view, R.id.buy_sell_liquidation_price_value),
            required(view, R.id.buy_sell_loading),
            required(view, R.id.buy_sell_margin_label),
            required(view, R.id.buy_sell_margin_value),
            required(view, R.id.buy_sell_spacer),
            required(view, R.id.buy_sell_success),
            required(view, R.id.buy_sell_volume_field),
            required(view, R.id.tp_sl_container)
        )

        /**
         * The view type T is inferred from the constructor parameter at each call.
         * findChildViewById searches only the children of root and their subtrees, not root
         * itself. A null result becomes a NullPointerException naming the id's resource name.
         */
        private fun <T : View> required(root: View, id: Int): T =
            ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
