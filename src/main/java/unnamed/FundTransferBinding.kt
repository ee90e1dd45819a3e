/*
 * Gives typed access to the fund transfer sheet's views and does nothing else; the sheet's code
 * reads fields from it, as FundTransferAmountListener does with amountField and
 * FundTransferSuccessHandler does with slider. Each constructor argument is stored as given. Many
 * arguments share a type such as TextView, so two swapped arguments still compile but wire the
 * wrong views.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.views.custom.CalloutBubbleView
import com.taldaria.wazirx.views.custom.SlideToActionControl
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.wallet.fundTransfer.WalletAmountField

/**
 * Views of the fund transfer sheet (layout view_wallet_fund_transfer), in the order the sheet's
 * builder looks them up. The root fills two slots: it is also the amount container.
 */
class FundTransferBinding(
    @JvmField val rootLayout: LinearLayout,
    @JvmField val amountField: WalletAmountField,
    @JvmField val amountContainer: LinearLayout,
    @JvmField val depositCurrencyButton: LinearLayout,
    @JvmField val depositText: TextView,
    @JvmField val fromContainer: LinearLayout,
    @JvmField val fromLabel: TextView,
    @JvmField val fromWalletText: TextView,
    @JvmField val fromBalanceText: TextView,
    @JvmField val calloutView: CalloutBubbleView,
    @JvmField val nudgeSubtitleText: TextView,
    @JvmField val nudgeTitleText: TextView,
    @JvmField val iconImage: ImageView,
    @JvmField val toContainer: LinearLayout,
    @JvmField val toLabel: TextView,
    @JvmField val toWalletText: TextView,
    @JvmField val toBalanceText: TextView,
    @JvmField val closeIcon: TextViewPlus,
    @JvmField val titleText: TextView,
    @JvmField val plusIconText: TextViewPlus,
    @JvmField val availableLabel: TextView,
    @JvmField val approximateValueText: TextView,
    @JvmField val slider: SlideToActionControl,
) : ViewBinding {
    /**
     * Returns rootLayout, the view the sheet attaches. Per the class comment it is the same object
     * as amountContainer.
     */
    override fun getRoot(): View = rootLayout
}
