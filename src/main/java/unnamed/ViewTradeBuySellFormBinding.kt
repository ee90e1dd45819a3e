package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormLimit
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit

/**
 * View binding of layout view_trade_buy_sell_form: the buy/sell switch, the order type picker and
 * the limit and stop-limit forms, with an overlay shown before activation.
 */
class ViewTradeBuySellFormBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val activationOverlay: View,
    @JvmField val buyButton: TextView,
    @JvmField val buySellSwitch: ConstraintLayout,
    @JvmField val orderTypeArrow: TextViewPlus,
    @JvmField val orderTypeDropdown: AppCompatSpinner,
    @JvmField val orderTypeInfo: TextViewPlus,
    @JvmField val orderTypeSwitch: ConstraintLayout,
    @JvmField val sellButton: TextView,
    @JvmField val limit: TradeBuySellFormLimit,
    @JvmField val stopLimit: TradeBuySellFormStopLimit
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
