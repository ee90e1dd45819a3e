/*
 * View holder for an order row in a transfer-style layout. It restyles its bound views from theme
 * attributes and text styles, and sets the fixed field captions, through the applyColors and
 * setLabels overrides. The companion helper opens an order's detail screen, but only once the
 * order is done or cancelled. openExchange resets a retry counter on the shared service locator
 * and then opens the order's spot exchange.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction
import com.taldaria.wazirx.models.action.OpenSpotOrderDetailAction
import com.taldaria.wazirx.views.custom.CircularProgressView

class TransactionItemViewHolder(
    val listener: OrderListAdapter,
    val binding: FuturesTransferBinding
) :
    BaseViewHolder(binding.root as ConstraintLayout) {

    companion object {
        @JvmStatic
        fun openOrderDetailIfFinished(context: Context, order: Order) {
            if (order.state == Order.OrderState.DONE || order.state == Order.OrderState.CANCEL) {
                (
                        OpenSpotOrderDetailAction(
                            "${order.id}", order.spotExchangeInfo.exchange
                        )
                        ).trigger(context, null)
            }
        }
    }

    override fun applyColors() {
        // Every color is resolved through this item's context on each call, so calling the method
        // again applies whatever the current theme defines.
        val context = itemView.context
        binding.titleText.setTextColor(context.resolveThemeColor(R.attr.colorListItemTitle))
        binding.secondaryText.setTextColor(context.resolveThemeColor(R.attr.colorTextSecondaryLight))
        binding.headlineText.setTextColor(context.resolveThemeColor(R.attr.colorLabel))
        (binding.subtitleText as TextView).setTextColor(context.resolveThemeColor(R.attr.colorListItemSubtitle))
        binding.amountLabel.setTextColor(context.resolveThemeColor(R.attr.colorListItemSubtitle))
        binding.amountValue.setTextColor(context.resolveThemeColor(R.attr.colorListItemTitle))
        binding.badgeText.setTextColor(context.resolveThemeColor(R.attr.colorLabel))
        binding.stopPriceLabel.setTextColor(context.resolveThemeColor(R.attr.colorListItemSubtitle))
        binding.stopPriceValue.setTextColor(context.resolveThemeColor(R.attr.colorListItemTitle))
        binding.priceLabel.setTextColor(context.resolveThemeColor(R.attr.colorListItemSubtitle))
        binding.priceValue.setTextColor(context.resolveThemeColor(R.attr.colorListItemTitle))
        binding.totalLabel.setTextColor(context.resolveThemeColor(R.attr.colorListItemSubtitle))
        binding.totalValue.setTextColor(context.resolveThemeColor(R.attr.colorLabel))
        (binding.contentLayout as ConstraintLayout).setBackgroundColor(context.resolveThemeColor(R.attr.colorBackgroundWhite))
        // The separator and content layout take background colors, not text colors.
        binding.separator.setBackgroundColor(context.resolveThemeColor(R.attr.separator))
        // Text appearances are applied after the colors; TextView.setTextAppearance also sets the
        // text color when the style defines one, which would replace the color set above.
        // headerText and footerText receive only an appearance here.
        binding.headerText.setTextAppearance(R.style.small_bold)
        binding.subtitleText.setTextAppearance(R.style.small_medium)
        binding.titleText.setTextAppearance(R.style.small_bold)
        binding.secondaryText.setTextAppearance(R.style.small_bold)
        binding.headlineText.setTextAppearance(R.style.large_regular)
        binding.amountLabel.setTextAppearance(R.style.base_medium)
        binding.amountValue.setTextAppearance(R.style.base_semi_bold)
        binding.badgeText.setTextAppearance(R.style.xsmall_semi_bold)
        binding.stopPriceLabel.setTextAppearance(R.style.base_medium)
        binding.stopPriceValue.setTextAppearance(R.style.base_semi_bold)
        binding.priceLabel.setTextAppearance(R.style.base_medium)
        binding.priceValue.setTextAppearance(R.style.base_semi_bold)
        binding.totalLabel.setTextAppearance(R.style.base_semi_bold)
        binding.totalValue.setTextAppearance(R.style.base_semi_bold)
        binding.footerText.setTextAppearance(R.style.small_bold)
        (binding.stepperLayout as ConstraintLayout).setBackgroundColorAttr(R.attr.colorStepperBackground)
        (binding.progressView as CircularProgressView).setUnfinishedStrokeColor(context.resolveThemeColor(R.attr.colorControlBackground))
    }

    override fun setLabels() {
        // Only the four caption labels are set here; the matching value views are left for other
        // code to fill.
        binding.amountLabel.setText(R.string.transaction_item_field_amount)
        binding.stopPriceLabel.setText(R.string.transaction_item_field_stop_price)
        binding.priceLabel.setText(R.string.transaction_item_field_price)
        binding.totalLabel.setText(R.string.transaction_item_field_total)
    }

    /**
     * Uses only the order's exchange, regardless of the order's state, unlike the companion
     * helper.
     */
    fun openExchange(context: Context, order: Order) {
        // Reading the field makes sure the session manager class is initialised
        ServiceLocator.lazyInstance
        // Resets the retry counter to zero before navigating.
        ServiceLocator.get().retryCount = 0
        OpenSpotExchangeAction(order.spotExchangeInfo.exchange).trigger(context, null)
    }

}
