/*
 * Holds the futures trade terminal's root and its required child views. inflate() creates the
 * layout, and bind() collects each child through required(), which throws when an id is missing.
 */
package unnamed

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.views.custom.DottedUnderlineTextView
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeOrderBook
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R

/** View binding of layout view_futures_trade_terminal: its root and the child views its code uses, named after their ids. */
class FuturesTradeTerminalBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val buySellForm: FuturesTradeBuySellForm,
    @JvmField val futuresContractTypeInfo: TextViewPlus,
    @JvmField val futuresContractTypeLabel: TextView,
    @JvmField val futuresCountdownValue: TextView,
    @JvmField val futuresFundingLabel: DottedUnderlineTextView,
    @JvmField val futuresFundingSlash: TextView,
    @JvmField val futuresFundingValue: TextView,
    @JvmField val futuresMarginTypeLabel: TextView,
    @JvmField val orderBookView: FuturesTradeOrderBook
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): FuturesTradeTerminalBinding {
            val view = inflater.inflate(R.layout.view_futures_trade_terminal, parent, false)
            // A null parent with attachToParent true adds the view nowhere and raises no error.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Arguments are evaluated top to bottom, so the first missing id in this list is the one
         * reported. The root must be a ConstraintLayout for the first cast.
         */
        @JvmStatic
        fun bind(view: View): FuturesTradeTerminalBinding = FuturesTradeTerminalBinding(
            view as ConstraintLayout,
            required(view, R.id.buy_sell_form),
            required(view, R.id.futures_contract_type_info),
            required(view, R.id.futures_contract_type_label),
            required(view, R.id.futures_countdown_value),
            required(view, R.id.futures_funding_label),
            required(view, R.id.futures_funding_slash),
            required(view, R.id.futures_funding_value),
            required(view, R.id.futures_margin_type_label),
            required(view, R.id.order_book_view)
        )

        /**
         * T is inferred from the constructor parameter that each call fills.
         */
        private fun <T : View> required(root: View, id: Int): T =
            ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
