package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.action.FuturesClosePositionHandler
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.models.futures.FuturesOrder.FuturesOrderType
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.custom.TradeSlider
import com.taldaria.wazirx.views.exchange.futures.myActivity.closePosition.FuturesClosePositionAtPriceField
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedHashMap

/**
 * Sheet for closing one futures position (positionId), shown by FuturesClosePositionHandler. The
 * user picks how much to close (slider in percent of the position, or typed quantity) and,
 * optionally, a price; an empty price closes at market. The close order goes to the futures order
 * API; onPositionClosed handles success and onCloseFailed the failure.
 */
class ChangeCallback(
    handler: FuturesClosePositionHandler,
    var positionId: String,
    /** Whether the position's market is the one the trade screen shows (from the action). */
    var isMarketSameAsTradeMarket: Boolean,
    @JvmField var closeCallback: CloseClickCallback?
) : LoadingOverlayLayout(handler), SliderListener {

    internal val binding: FuturesClosePositionBinding
    internal var position: FuturesPosition? = null

    /** Quantity to close, always positive and at most the position's quantity. */
    internal var closeQuantity: BigDecimal = BigDecimal.ZERO

    init {
        // As in AdjustMarginView: the theme goes on the context before the views are inflated.
        context.setTheme(ServiceLocator.getInstance().themeResId)
        val inflate: View = LayoutInflater.from(context).inflate(R.layout.view_futures_close_position, null, false)

        fun requireView(id: Int): View =
            ViewFinder.findChildViewById(inflate, id)
                ?: ErrorUtils.raise("Missing required view with ID: " + inflate.resources.getResourceName(id))

        this.binding = FuturesClosePositionBinding(
            inflate as ConstraintLayout,
            requireView(R.id.title_label) as TextView,
            requireView(R.id.subtitle_label) as TextView,
            requireView(R.id.quantity_input) as EditText,
            requireView(R.id.quantity_label) as TextView,
            requireView(R.id.close_price_field) as FuturesClosePositionAtPriceField,
            requireView(R.id.price_row) as ConstraintLayout,
            requireView(R.id.confirm_button) as Button,
            requireView(R.id.status_icon) as ImageView,
            requireView(R.id.pnl_label) as TextView,
            requireView(R.id.size_label) as TextView,
            requireView(R.id.entry_label) as TextView,
            requireView(R.id.mark_label) as TextView,
            requireView(R.id.leverage_row) as ConstraintLayout,
            requireView(R.id.leverage_value) as TextViewPlus,
            requireView(R.id.margin_row) as ConstraintLayout,
            requireView(R.id.fee_row) as ConstraintLayout,
            requireView(R.id.slider_row) as ConstraintLayout,
            requireView(R.id.slider_label) as TextView,
            requireView(R.id.slider_value) as TextViewPlus,
            requireView(R.id.min_label) as TextView,
            requireView(R.id.max_label) as TextView,
            requireView(R.id.mid_label) as TextView,
            requireView(R.id.percent_value) as TextViewPlus,
            requireView(R.id.percent_label) as TextView,
            requireView(R.id.cancel_button) as Button,
            requireView(R.id.hint_label) as TextView,
            requireView(R.id.hint_row) as ConstraintLayout,
            requireView(R.id.error_label) as TextView,
            requireView(R.id.error_row) as ConstraintLayout,
            requireView(R.id.total_label) as TextView,
            requireView(R.id.total_value) as TextView,
            requireView(R.id.fee_label) as TextView,
            requireView(R.id.fee_value) as TextView,
            requireView(R.id.loss_value) as TextViewPlus,
            requireView(R.id.profit_value) as TextViewPlus,
            requireView(R.id.summary_row) as ConstraintLayout,
            requireView(R.id.trade_slider) as TradeSlider,
            requireView(R.id.slider_hint) as TextViewPlus,
            requireView(R.id.slider_title) as TextView,
            requireView(R.id.divider),
            requireView(R.id.footer_row) as ConstraintLayout,
            requireView(R.id.footer_value) as TextViewPlus,
            requireView(R.id.footer_container) as ConstraintLayout,
            requireView(R.id.footer_total) as TextViewPlus,
            requireView(R.id.footer_label) as TextView
        )
        addView(binding.rootLayout)
        onOverlayChanged()
        binding.errorRow.visibility = View.GONE
        binding.tradeSlider.sliderListener = this
        binding.tradeSlider.setShowPercentageView(false)
        binding.cancelButton.setOnClickListener { onCancelClicked() }
        binding.confirmButton.setOnClickListener { onConfirmClicked() }
        bindPosition(ServiceLocator.getInstance().futuresPositionsAssistant.findPosition(positionId))
        // The whole position is preselected; the user can lower it with the slider or the input.
        binding.tradeSlider.setValue(100f)
        setClosePercent(100f)
    }

    private fun bindPosition(position: FuturesPosition?) {
        this.position = position
        position ?: return
        val info = position.exchangeInfo
        val quote = info.quoteCurrency
        binding.subtitleLabel.text = (info.baseCurrency + "/" + quote).uppercase()
        binding.sizeLabel.text = NumberFormatter.formatQuantity(position.quantity.abs(), info.quantityPrecision) +
                " " + info.baseCurrency.uppercase()
        binding.entryLabel.text = NumberFormatter.formatWithCurrency(position.entryPrice, quote, FormatStyle.SHORT, 0, info.pricePrecision)
        binding.markLabel.text = NumberFormatter.formatWithCurrency(position.markPrice, quote, FormatStyle.SHORT, 0, info.pricePrecision)
        val pnl = position.unrealisedPnLAmountInQuoteCurrency
        binding.pnlLabel.text = NumberFormatter.formatWithCurrency(pnl, quote, FormatStyle.SHORT, 0,
                info.quoteMarginCurrencyConfig.precision)
        // A gain is drawn in the success color, a loss in the danger color.
        GeneralUtils.applyTextColor(this, if (pnl.signum() >= 0) R.attr.success_text_primary else R.attr.danger_text_primary,
                binding.pnlLabel)
        binding.leverageValue.text = position.leverage?.let { "${it}x" } ?: "-"
        binding.quantityInput.filters = arrayOf<android.text.InputFilter>(DecimalInputFilter(info.quantityPrecision))
        binding.closePriceField.setDecimalLimit(info.pricePrecision)
        binding.minLabel.text = "0%"
        binding.midLabel.text = "50%"
        binding.maxLabel.text = "100%"
    }

    /** Sets the quantity to [percent] of the position, rounded down to the quantity precision. */
    private fun setClosePercent(percent: Float) {
        val position = this.position ?: return
        val precision = position.exchangeInfo.quantityPrecision
        closeQuantity = position.quantity.abs()
            .multiply(BigDecimal.valueOf(percent.toDouble()))
            .divide(BigDecimal(100), precision, RoundingMode.DOWN)
        binding.percentValue.text = "${percent.toInt()}%"
        binding.quantityInput.setText(NumberFormatter.formatPlain(closeQuantity, 0, precision))
        updateTotals()
    }

    /** Shows the order value of the quantity being closed at the chosen (or mark) price. */
    private fun updateTotals() {
        val position = this.position ?: return
        val info = position.exchangeInfo
        val total = closeQuantity.multiply(closePrice() ?: position.markPrice)
        binding.totalValue.text = NumberFormatter.formatWithCurrency(total, info.quoteCurrency, FormatStyle.SHORT, 0,
                info.quoteMarginCurrencyConfig.precision)
        binding.errorRow.visibility = View.GONE
    }

    /** The typed close price, or null (market close) when the field is empty or not above zero. */
    private fun closePrice(): BigDecimal? =
        binding.closePriceField.getValue().trim().toBigDecimalOrNull()?.takeIf { it > BigDecimal.ZERO }

    private fun showError(message: String) {
        binding.errorLabel.text = message
        binding.errorRow.visibility = View.VISIBLE
    }

    private fun onCancelClicked() {
        prepare(context)
        closeCallback?.closeClicked()
    }

    private fun onConfirmClicked() {
        val position = this.position ?: return
        // The typed quantity wins over the slider's value.
        binding.quantityInput.text?.toString()?.trim()?.toBigDecimalOrNull()?.let { closeQuantity = it }
        if (closeQuantity <= BigDecimal.ZERO || closeQuantity > position.quantity.abs()) {
            showError(context.getString(R.string.close_position_at_price_error))
            return
        }
        prepare(context)
        showOverlay(binding.footerContainer, arrayListOf(binding.confirmButton), true,
                BackgroundStyler.resolveThemeColor(context, R.attr.main_brand_primary))
        sendCloseOrder(position, closeQuantity, closePrice())
    }

    /**
     * Closes [quantity] of the position with an order on the opposite side: LIMIT at [price], or
     * MARKET when no price is given.
     */
    private fun sendCloseOrder(position: FuturesPosition, quantity: BigDecimal, price: BigDecimal?) {
        val request = FormTransport(null)
        request.method = HttpMethod.POST_FORM
        request.url = "https://x.exchange.example/wfapi/v1/order"
        val onError = { error: PopupState, _: Boolean -> onCloseFailed(error) }
        val onResponse = JsonModelResponse(onError, { FuturesOrder.init(it) }) { _: FuturesOrder -> onPositionClosed(position) }

        val params = LinkedHashMap<String, Any?>()
        // GUESS: the close is sent as a reduce-only order of the position; the key names follow
        // PlaceFuturesOrderHandler's order form.
        params["placeType"] = "close_position"
        params["symbol"] = position.exchangeInfo.exchange
        params["side"] = if (position.positionType == FuturesPosition.FuturesPositionType.LONG)
            OrderTransactionType.SELL.value else OrderTransactionType.BUY.value
        params["type"] = if (price != null) FuturesOrderType.LIMIT.value else FuturesOrderType.MARKET.value
        if (price != null) params["price"] = price
        params["quantity"] = quantity
        params["positionId"] = position.positionId
        params["reduceOnly"] = true
        RequestSigner.addSignature(params)
        request.execute(
            formParams = params,
            onResponse = { response -> onResponse.invoke(response) },
            onError = onError
        )
    }

    /**
     * The close order went through: the loading ends, a profitable close adds happiness points,
     * the positions are refreshed and, on a BaseActivity, a success message is shown whose
     * dismissal closes the sheet.
     */
    private fun onPositionClosed(position: FuturesPosition) {
        dismiss()

        // The event is tracked only for strictly positive unrealised PnL. Zero or a loss
        // skips it.
        if (position.unrealisedPnLAmountInQuoteCurrency > BigDecimal.ZERO) {
            EventBundles.getInstance().addPoints(5)
        }

        // The refresh runs after dismiss, whether or not a success message can be shown.
        // The message needs the context to be a BaseActivity.
        ServiceLocator.sessionManager().futuresPositionsAssistant.fetchPositions(null, true)

        val context = context
        if (context is BaseActivity) {
            context.showMessage(NotificationType.SUCCESS,
                    context.getString(R.string.sucess_msg_position_closed_sucessfully)) {
                // prepare always runs first; the close callback may be null, and then only prepare
                // happens.
                prepare(this.context)
                closeCallback?.closeClicked()
            }
        }
    }

    /** The close order failed: the loading ends and, on a BaseActivity, the error is shown. */
    private fun onCloseFailed(error: PopupState) {
        dismiss()
        (context as? BaseActivity)?.showWebServiceError(error)
    }

    /** Ends the loading state (request answered); the sheet itself stays until closed. */
    fun dismiss() {
        hideOverlay()
    }

    /** Gets the sheet ready to go away: the keyboard is hidden while the context is still valid. */
    fun prepare(context: Context?) {
        context?.let { hideKeyboard(it) }
    }

    override fun onValueChange(value: Float) {
        setClosePercent(value)
    }

    override fun onDragValueChange(value: Float) {
        binding.percentValue.text = "${value.toInt()}%"
    }

    override fun onSliderTouchStart() {
        prepare(context)
    }

    override fun onSliderTouchEnd() {
        setClosePercent(binding.tradeSlider.getValue())
    }

    override fun onOverlayShow() {
        GeneralUtils.applyTextColor(this, R.attr.main_text_primary, binding.titleLabel)
        GeneralUtils.applyTextColor(this, R.attr.main_text_secondary, binding.subtitleLabel)
        for (label in listOf(binding.sizeLabel, binding.entryLabel, binding.markLabel, binding.quantityLabel,
                binding.sliderTitle, binding.feeLabel, binding.totalLabel, binding.hintLabel, binding.footerLabel)) {
            GeneralUtils.applyTextColor(this, R.attr.main_text_secondary, label)
        }
        GeneralUtils.applyTextColor(this, R.attr.main_text_primary, binding.quantityInput)
        GeneralUtils.applyTextColor(this, R.attr.main_text_primary, binding.totalValue)
        GeneralUtils.applyTextColor(this, R.attr.danger_text_primary, binding.errorLabel)
        binding.divider.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary))
        binding.titleLabel.setTextAppearance(R.style.heading_4_bold)
        binding.quantityInput.setTextAppearance(R.style.large_medium)
        binding.totalValue.setTextAppearance(R.style.base_semi_bold)
    }

    override fun onOverlayHide() {
        binding.titleLabel.setText(R.string.close_position)
        binding.entryLabel.hint = context.getString(R.string.entry_price)
        binding.markLabel.hint = context.getString(R.string.mark_price)
        binding.cancelButton.setText(R.string.cancel)
        binding.confirmButton.setText(R.string.confirm)
    }
}
