/*
 * Binds an order row with amount, stop price, price and total fields, a status line, an error line
 * and a progress ring, and opens the order's spot exchange on request. bindLabels and bindColors
 * override BaseViewHolder, so the base class decides when they run. bindColors resolves every
 * color from the item view's theme on each call, then applies text styles. openSpotExchange
 * changes the shared ServiceLocator retryCount before it fires the exchange action.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction
import com.taldaria.wazirx.views.custom.CircularProgressView
import com.taldaria.wazirx.views.exchange.spot.trade.TradeAdapter

/**
 * Row holder for a transfer/order item. Labels, theme colors and text styles are all applied from
 * the binding's views.
 */
class SpotOpenOrderViewHolder(
    @JvmField val binding: FuturesTransferBinding,
    itemActions: TradeAdapter
) : BaseViewHolder(binding.root as ConstraintLayout) {

    val itemActionsHolder = itemActions

    /**
     * Fixed label strings. Values are set elsewhere.
     */
    override fun bindLabels() {
        // Only the four captions are set here; amountValue, stopPriceValue, priceValue and
        // totalValue get colors in bindColors but no text from this method.
        binding.amountLabel.setText(R.string.transaction_item_field_amount)
        binding.stopPriceLabel.setText(R.string.transaction_item_field_stop_price)
        binding.priceLabel.setText(R.string.transaction_item_field_price)
        binding.totalLabel.setText(R.string.transaction_item_field_total)
    }

    /**
     * Colors are resolved from theme attributes on each call, so rebinding after a theme change
     * picks up the new values.
     */
    override fun bindColors() {
        // The context is read once, so every attribute below resolves against the item view's
        // theme.
        val context = itemView.context
        // Primary text color goes to the title and the four values; secondary goes to the symbol,
        // headline, status, captions and fee.
        binding.titleText.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
        )
        binding.symbolText.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        )
        binding.headlineText.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        )
        (binding.statusText as TextView).setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        )
        binding.amountLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        )
        binding.amountValue.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
        )
        binding.feeText.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        )
        binding.stopPriceLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        )
        binding.stopPriceValue.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
        )
        binding.priceLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        )
        binding.priceValue.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
        )
        binding.totalLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        )
        binding.totalValue.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
        )
        // The error line is the only view given the danger color; the divider takes the separator
        // color as a background rather than a text color.
        binding.errorText.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_primary)
        )
        binding.divider.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.separator)
        )
        // setTextAppearance runs after the colors above. Any text color defined in these styles
        // would replace the ones just set.
        binding.actionText.setTextAppearance(R.style.small_bold)
        binding.statusText.setTextAppearance(R.style.small_medium)
        binding.titleText.setTextAppearance(R.style.small_bold)
        binding.symbolText.setTextAppearance(R.style.small_bold)
        binding.headlineText.setTextAppearance(R.style.large_regular)
        binding.amountLabel.setTextAppearance(R.style.base_medium)
        binding.amountValue.setTextAppearance(R.style.base_semi_bold)
        binding.feeText.setTextAppearance(R.style.xsmall_semi_bold)
        binding.stopPriceLabel.setTextAppearance(R.style.base_medium)
        binding.stopPriceValue.setTextAppearance(R.style.base_semi_bold)
        binding.priceLabel.setTextAppearance(R.style.base_medium)
        binding.priceValue.setTextAppearance(R.style.base_semi_bold)
        // Unlike the other three captions, which use base_medium, the total caption gets
        // base_semi_bold, the same style as the values.
        binding.totalLabel.setTextAppearance(R.style.base_semi_bold)
        binding.totalValue.setTextAppearance(R.style.base_semi_bold)
        binding.errorText.setTextAppearance(R.style.xsmall_semi_bold)
        // The container gets the attribute itself, so applyBackgroundColor does the lookup instead
        // of this method resolving it.
        BackgroundStyler.applyBackgroundColor(
            binding.container as ConstraintLayout,
            R.attr.main_bg_tertiary
        )
        (binding.progressView as CircularProgressView).setUnfinishedStrokeColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        )
    }

    /**
     * Resets the shared retryCount on the ServiceLocator instance before opening the spot exchange
     * for the order's exchange.
     */
    fun openSpotExchange(context: Context, action: Order) {
        // The count lives on the shared ServiceLocator instance, so every reader sees the reset.
        // It is zeroed before the trigger, so the action starts from zero.
        ServiceLocator.getInstance().retryCount = 0
        // The exchange comes from the order's spotExchangeInfo, and the action is triggered with
        // the caller's context and null as its second argument.
        OpenSpotExchangeAction(action.spotExchangeInfo.exchange).trigger(context, null)
    }
}
