package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellField

/**
 * View binding of layout view_buy_sell_form_stop_limit: the stop-limit order form's stop price,
 * price, amount and total fields, balance, fee and the order button with its loading and success
 * states.
 */
class ViewBuySellFormStopLimitBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val addFundsButton: LinearLayout,
    @JvmField val addFundsIcon: TextViewPlus,
    @JvmField val addFundsLabel: TextView,
    @JvmField val amountField: TradeBuySellField,
    @JvmField val balance: ConstraintLayout,
    @JvmField val balanceIcon: TextViewPlus,
    @JvmField val balanceInfo: TextViewPlus,
    @JvmField val balanceLabel: TextView,
    @JvmField val balanceValue: TextView,
    @JvmField val button: TextView,
    @JvmField val feeLabel: TextView,
    @JvmField val feeValue: TextView,
    @JvmField val loading: ProgressBar,
    @JvmField val priceField: TradeBuySellField,
    @JvmField val spacer: View,
    @JvmField val stopPriceField: TradeBuySellField,
    @JvmField val success: TextViewPlus,
    @JvmField val valueField: TradeBuySellField
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    /** The order button, hidden while the order is sent. */
    val ctaLayout: TextView get() = button
    val loadingView: ProgressBar get() = loading
    val statusView: TextViewPlus get() = success
}
