/*
 * Gives FuturesOrderConfirmationView typed access to the order confirmation sheet's views and
 * holds no logic. Each argument is stored as given. Most arguments share a type, TextView above
 * all, so swapping price and priceLabel, or two other same-typed arguments, still compiles but
 * shows text in the wrong place. The order details come as value and label pairs such as amount
 * and amountLabel, or fee and feeLabel.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.views.custom.DottedUnderlineTextView
import com.taldaria.wazirx.views.custom.SlideToActionControl
import com.taldaria.wazirx.views.custom.TextViewPlus

/**
 * Views of the futures order confirmation sheet (layout view_futures_trade_order_confirmation),
 * in the order FuturesOrderConfirmationView looks them up. The root fills two slots: it is also
 * the sheet's surface.
 */
class FuturesConfirmationBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val slider: SlideToActionControl,
    @JvmField val close: TextViewPlus,
    @JvmField val skipCheck: CheckBox,
    @JvmField val title: TextView,
    @JvmField val surface: ConstraintLayout,
    @JvmField val amount: TextView,
    @JvmField val amountLabel: TextView,
    @JvmField val amountSeparator: View,
    @JvmField val detailsContainer: ConstraintLayout,
    @JvmField val exchangeContainer: LinearLayout,
    @JvmField val exchangeBase: TextView,
    @JvmField val exchangeQuote: TextView,
    @JvmField val exchangeSlash: TextView,
    @JvmField val fee: DottedUnderlineTextView,
    @JvmField val feeLabel: TextView,
    @JvmField val icon: ImageView,
    @JvmField val leverage: TextView,
    @JvmField val leverageLabel: TextView,
    @JvmField val leverageSeparator: View,
    @JvmField val margin: TextView,
    @JvmField val marginLabel: TextView,
    @JvmField val price: TextView,
    @JvmField val priceLabel: TextView,
    @JvmField val side: TextView,
    @JvmField val total: TextView,
    @JvmField val totalLabel: TextView,
    @JvmField val type: TextView,
) : ViewBinding {
    /**
     * Returns rootLayout. Per the class comment it is the same object as surface.
     */
    override fun getRoot(): View = rootLayout
}
