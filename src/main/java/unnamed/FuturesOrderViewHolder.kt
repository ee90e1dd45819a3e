/*
 * Renders one futures order as a list row and keeps its last-price field in step with exchange
 * data. applyTheme and setLabels set colours, text styles and fixed labels, and bind fills in
 * everything specific to one order and stores that order for later use. updateLastPrice reads the
 * stored order, looks up the matching futures exchange through ServiceLocator and colours the last
 * close by market trend. bind calls it for full rows. onAttached registers a receiver for the
 * futures-exchange update broadcast, handing it this holder, and onDetached unregisters it.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.IntentFilter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesOrder
import java.math.BigDecimal
import java.util.Locale

/**
 * paginationEnabled only gates the near-end check in bind. listener is kept public and is not read
 * anywhere in this class.
 */
class FuturesOrderViewHolder(
    private val binding: FuturesOrderItemBinding,
    private val paginationEnabled: Boolean,
    val listener: FuturesOrderCardListener,
) : BaseViewHolder(binding.root), FuturesExchangeListener {

    /**
     * Set by bind. It stays null until the first bind, and updateLastPrice returns without
     * touching the view while it is null.
     */
    private var order: FuturesOrder? = null
    /**
     * bind sets this and nothing in this class clears it, so the near-end check fires at most once
     * for each holder instance.
     */
    private var paginationRequested = false

    /**
     * Assigned in onAttached and used by onDetached to unregister. The reference is not cleared
     * after unregistering.
     */
    private var exchangesReceiver: WeakReceiver? = null

    /**
     * Text colours are resolved to concrete values from the current context's theme. Backgrounds
     * are passed as theme attributes to the apply helpers.
     */
    override fun applyTheme() {
        val context = itemView.context
        with(binding) {
            currency.setTextColor(context.resolveThemeColor(R.attr.main_text_primary))
            marketCurrency.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
            divider.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
            time.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
            amount.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
            volume.setTextColor(context.resolveThemeColor(R.attr.main_text_primary))
            value.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
            atLabel.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
            price.setTextColor(context.resolveThemeColor(R.attr.main_text_primary))
            state.setTextColor(context.resolveThemeColor(R.attr.main_text_primary))
            viewTpAndSl.setTextColor(context.resolveThemeColor(R.attr.main_text_primary))
            cancel.setTextColor(context.resolveThemeColor(R.attr.danger_text_primary))
            transactionType.setTextColor(context.resolveThemeColor(R.attr.main_text_primary))
            lastPriceLabel.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
            lastPrice.setTextColor(context.resolveThemeColor(R.attr.main_text_primary))
            lastPriceSubtitle.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
            marginLabel.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
            margin.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
            multiplier.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))


            // Text styles are applied after the colours above, one style resource for each view.
            buyOrSell.setTextAppearance(R.style.small_semi_bold)
            transactionType.setTextAppearance(R.style.small_medium)
            time.setTextAppearance(R.style.small_regular)
            currency.setTextAppearance(R.style.base_bold )
            marketCurrency.setTextAppearance(R.style.small_medium )
            divider.setTextAppearance(R.style.large_regular )
            amount.setTextAppearance(R.style.small_regular )
            volume.setTextAppearance(R.style.base_semi_bold )
            value.setTextAppearance(R.style.small_regular )
            atLabel.setTextAppearance(R.style.small_regular )
            price.setTextAppearance(R.style.base_semi_bold )
            state.setTextAppearance(R.style.small_medium )
            viewTpAndSl.setTextAppearance(R.style.small_medium )
            cancel.setTextAppearance(R.style.small_medium )
            lastPriceLabel.setTextAppearance(R.style.small_regular )
            lastPrice.setTextAppearance(R.style.base_semi_bold )
            marginLabel.setTextAppearance(R.style.small_regular )
            margin.setTextAppearance(R.style.base_medium )
            multiplier.setTextAppearance(R.style.small_medium )


            container.applyBackgroundColor(
                R.attr.main_bg_primary
            )

            state.applyBackgroundColor(R.attr.main_bg_tertiary)
            viewTpAndSl.applyBackgroundColor(R.attr.main_bg_tertiary)
            cancel.applyBackgroundColor(R.attr.main_bg_tertiary)
            // Converts 2 dp to whole pixels by truncation. For example, a density of 2.75 gives
            // 5.5, stored as 5.
            transactionType.applyBackgroundColors(
                R.attr.main_bg_primary,
                R.attr.main_bg_tertiary,
                (context.resources.displayMetrics.density * 2).toInt(),
                -1
            )
            multiplier.applyBackgroundColors(
                R.attr.main_bg_primary,
                R.attr.main_bg_tertiary,
                (2 * context.resources.displayMetrics.density).toInt(),
                -1
            )

            // Only the unfinished part of the ring is themed here. bind sets the finished stroke
            // and text colour per side.
            progress.apply {
                setUnfinishedStrokeColor(itemView.context.resolveThemeColor(R.attr.main_bg_tertiary))
            }
        }
    }

    /**
     * Only fixed captions are set here. All per-order text comes from bind.
     */
    override fun setLabels() {
        with(binding) {
            amount.setText(R.string.transaction_item_field_amount)
            atLabel.setText(R.string.transaction_item_field_at_price)
            cancel.setText(R.string.cancel)
            viewTpAndSl.setText(R.string.view_tp_sl)
            lastPriceLabel.setText(R.string.last_price)
            marginLabel.setText(R.string.margin)

        }
    }

    /**
     * ordersList is used only to work out the near-end pagination position. updateGone picks the
     * compact row (true) or the full row with controls and last price (false).
     */
    fun bind(order: FuturesOrder, updateGone: Boolean, ordersList: List<FuturesOrder>) {
        val context = itemView.context
        this.order = order

        with(binding) {
            // New press-scale listeners are created on every bind, replacing any left by the
            // previous order shown in this recycled row.
            state.setOnTouchListener(PressScaleTouchListener())
            viewTpAndSl.setOnTouchListener(PressScaleTouchListener())
            cancel.setOnTouchListener(PressScaleTouchListener())

            buyOrSell.visibility = View.VISIBLE
            progress.visibility = View.VISIBLE
            // Buy and sell rows get matching badge and progress colours. Any other transaction
            // type hides both the badge and the progress ring, so no side colour is applied.
            when (order.transactionType) {
                OrderTransactionType.SELL -> {
                    buyOrSell.text = context.getString(R.string.sell)
                    buyOrSell.applyBackgroundColor(R.attr.danger_bg_muted)
                    buyOrSell.setTextColor(context.resolveThemeColor(R.attr.danger_text_onMuted))
                    progress.apply {
                        setTextColor(context.resolveThemeColor(R.attr.danger_text_primary))
                        setFinishedStrokeColor(context.resolveThemeColor(R.attr.danger_bg_primary))
                    }
                }
                OrderTransactionType.BUY -> {
                    buyOrSell.text = context.getString(R.string.buy)
                    buyOrSell.applyBackgroundColor(R.attr.success_bg_muted)
                    buyOrSell.setTextColor(context.resolveThemeColor(R.attr.success_text_onMuted))
                    progress.apply {
                        setTextColor(context.resolveThemeColor(R.attr.success_text_primary))
                        setFinishedStrokeColor(context.resolveThemeColor(R.attr.success_bg_primary))
                    }
                }
                else -> {
                    buyOrSell.visibility = View.GONE
                    progress.visibility = View.GONE
                }
            }


            // Both precisions are passed as the upper digit bound to the formatters below, with 0
            // as the lower bound.
            val sizePrecision = order.exchangeConfig.quantityPrecision
            val pricePrecision = order.exchangeConfig.pricePrecision

            time.text = order.displayDate
            currency.text = order.exchangeConfig.baseCurrency.uppercase(Locale.getDefault())
            marketCurrency.text = GeneralUtils.getStringFromView(itemView, R.string.variable_market_currency_sub)
                .format(order.exchangeConfig.quoteCurrency.uppercase())
            // volume shows the executed amount and value shows "/" plus the full order amount. For
            // example, 0.3 filled of 1.0 shows the two parts as 0.3 and /1.0.
            volume.text = context.getString(R.string.variable_amount).format(
                order.executedVolume.formatQuantity(0, sizePrecision)
            )
            price.text = context.getString(R.string.variable_amount).format(
                order.price.formatCurrency(
                    order.exchangeConfig.quoteCurrency,
                    FormatStyle.SHORT,
                    0,
                    pricePrecision
                )
            )

            value.text = "/%s".format(order.volume.formatQuantity(0, sizePrecision))


            // The ring's percentage comes from the order's own completion figure.
            progress.setProgress(order.getPercentCompleted())


            // A null state hides the label and the cancel button and disables the label. INIT and
            // WAIT hide the label but show cancel, because the order is still open. Every other
            // state shows a label and hides cancel.
            when (order.state) {
                null -> {
                    state.text = ""
                    state.visibility = View.GONE
                    state.setTextColor(CommonUtils2.getThemeColor(context.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.colorAccent), 0, 0))
                    cancel.visibility = View.GONE
                    state.isEnabled = false
                }
                FuturesOrder.FuturesOrderState.INIT,
                FuturesOrder.FuturesOrderState.WAIT -> {
                    state.text = ""
                    state.visibility = View.GONE
                    cancel.visibility = View.VISIBLE
                    state.isEnabled = true
                }
                else -> {
                    // The inner when only picks the text and colour. The visibility and enabled
                    // flags after it apply to all of these branches.
                    when (order.state) {
                        FuturesOrder.FuturesOrderState.IDLE -> {
                            state.text = context.getString(R.string.waiting).uppercase(Locale.getDefault())
                            cancel.visibility = View.GONE
                            state.setTextColor(CommonUtils2.getThemeColor(context.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.colorAccent), 0, 0))
                        }
                        FuturesOrder.FuturesOrderState.DONE -> {
                            state.text = context.getString(R.string.completed).uppercase(Locale.getDefault())
                            state.setTextColor(CommonUtils2.getThemeColor(context.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.colorLabel), 0, 0))
                            cancel.visibility = View.GONE
                        }
                        FuturesOrder.FuturesOrderState.CANCEL -> {
                            // A cancelled order with any fill is shown as partially completed. For
                            // example, executedVolume 0.5 gives PARTIALLY COMPLETED, while 0 gives
                            // CANCELLED.
                            state.text = when {
                                (order.executedVolume > BigDecimal.ZERO) -> {
                                    context.getString(R.string.partially_completed).uppercase(Locale.getDefault())
                                }
                                else -> {
                                    context.getString(R.string.cancelled).uppercase(Locale.getDefault())
                                }
                            }
                            state.setTextColor(CommonUtils2.getThemeColor(context.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.colorLabel), 0, 0))
                            cancel.visibility = View.GONE
                        }
                        else -> {
                            state.text = context.getString(R.string.cancelled).uppercase(Locale.getDefault())
                            cancel.visibility = View.GONE
                            state.setTextColor(CommonUtils2.getThemeColor(context.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.colorLabel), 0, 0))
                        }
                    }
                    state.visibility = View.VISIBLE
                    state.isEnabled = true
                }
            }

            when {
                // The TP/SL link needs both linked orders and a non-null linkId. Otherwise the
                // click listener is cleared, so a recycled row keeps no listener from an earlier
                // order.
                order.hasLinkedOrders() && order.linkId != null -> {
                    viewTpAndSl.setOnClickListener(OrderActionClickListener(order, this@FuturesOrderViewHolder, 0))
                    viewTpAndSl.visibility = View.VISIBLE
                }
                else -> {
                    viewTpAndSl.setOnClickListener(null)
                    viewTpAndSl.visibility = View.GONE
                }
            }

            when {
                // A leverage of 10 shows "10x". Zero or a negative value hides the badge and
                // clears its text.
                order.leverage > 0 -> {
                    multiplier.text = order.leverage.toString() + "x"
                    multiplier.visibility = View.VISIBLE
                }
                else -> {
                    multiplier.text = ""
                    multiplier.visibility = View.GONE
                }
            }

            when {
                // The compact row hides the controls, drops every click and touch listener and
                // removes the currency's start margin. The full row restores all of these. Both
                // branches set every item, so a recycled row never keeps the other layout's state.
                updateGone -> {
                    layoutOrderControls.visibility = View.GONE
                    expandbar.setOnClickListener(null)
                    expandbar.applyBackgroundColor(R.attr.transparent)
                    (currency.layoutParams as ConstraintLayout.LayoutParams).apply {
                        setMarginStart(0)
                        currency.layoutParams = this
                    }
                    divider.visibility = View.GONE
                    expandbar.setOnTouchListener(null)
                    topCard.setOnTouchListener(null)
                }
                else -> {
                    // The last price is only refreshed here for full rows. Compact rows hide the
                    // controls that hold it.
                    updateLastPrice()
                    layoutOrderControls.visibility = View.VISIBLE
                    expandbar.setOnClickListener(OrderRowClickListener(this@FuturesOrderViewHolder, context, order, 0))
                    expandbar.applyBackgroundColor(R.attr.main_bg_tertiary)
                    (currency.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // 10 dp in pixels. For example, a density of 2.0 gives 20 px.
                        setMarginStart((10 * context.resources.displayMetrics.density).toInt())
                        currency.layoutParams = this
                    }
                    divider.visibility = View.VISIBLE
                    expandbar.setOnTouchListener(PressScaleTouchListener())
                    // Holding the top card opens the futures contract screen for this order's
                    // exchange.
                    topCard.setOnTouchListener(HoldTouchListener(CardPressHandler(topCard) { OpenFuturesContractAction(order.exchangeConfig.exchange).trigger(context, null) }))
                }
            }

            // A zero or negative locked margin shows "-" instead of a formatted amount.
            margin.text = when {
                order.lockedMargin > BigDecimal.ZERO -> {
                    order.lockedMargin.formatCurrency(order.exchangeConfig.quoteCurrency
                        , FormatStyle.SHORT, 0, pricePrecision
                    )
                }
                else -> "-"
            }

            // The price is formatted again with the same currency and precision. The order-type
            // block below may clear it for market orders.
            price.text = value.context.getString(R.string.variable_amount)
                .format(order.price.formatCurrency(order.exchangeConfig.quoteCurrency, FormatStyle.SHORT, 0, pricePrecision))

            // Primary orders are labelled by their order type. Take-profit and stop-loss
            // orders are labelled by their subtype.
            when (order.subType) {
                // The order-type block that follows can hide this label again, so the two blocks
                // must stay in this order.
                FuturesOrder.FuturesOrderSubType.PRIMARY -> {
                    transactionType.text = order.orderType.title()
                    transactionType.visibility = View.VISIBLE
                }
                FuturesOrder.FuturesOrderSubType.STOP_LOSS,
                FuturesOrder.FuturesOrderSubType.TAKE_PROFIT -> {
                    transactionType.text = order.subType?.title(context)
                    transactionType.visibility = View.VISIBLE
                }
                else -> {
                    transactionType.visibility = View.GONE
                }
            }

            // Market orders have no limit price, so the price row is hidden and cleared. Order
            // types outside these three hide both the price row and the type label, overriding the
            // subtype block above.
            when (order.orderType) {
                FuturesOrder.FuturesOrderType.MARKET -> {
                    layoutPrice.visibility = View.GONE
                    price.text = ""
                }
                FuturesOrder.FuturesOrderType.LIMIT,
                FuturesOrder.FuturesOrderType.STOP_MARKET -> {
                    layoutPrice.visibility = View.VISIBLE
                }
                else -> {
                    layoutPrice.visibility = View.GONE
                    transactionType.visibility = View.GONE
                }
            }

            // The check fires when this row sits five places before the end of the list. For
            // example, with 20 orders that is position 15. With fewer than five orders the target
            // position is negative.
            if (paginationEnabled && !paginationRequested && bindingAdapterPosition == (ordersList.size - 5)) {
                paginationRequested = true
                ordersList.lastOrNull()?.id
            }

            // The cancel and row listeners are attached on every bind. The state block above
            // controls whether cancel is visible.
            cancel.setOnClickListener(OrderActionClickListener(order, this@FuturesOrderViewHolder, 1))
            container.setOnClickListener(OrderRowClickListener(this@FuturesOrderViewHolder, context, order, 1))
        }
    }

    /**
     * The exchange is looked up by the stored order's base and quote currencies. A missing
     * exchange or last close falls to the "-" branch at the end. When the context or theme is
     * null, the colour falls back to 0.
     */
    override fun updateLastPrice() {
        val context: Context? = itemView.context
        val order = this@FuturesOrderViewHolder.order ?: return
        val pricePrecision = order.exchangeConfig.pricePrecision
        val exchange: FuturesExchange? = ServiceLocator.getInstance().findFuturesExchangeByBase(
            order.exchangeConfig.baseCurrency,
            order.exchangeConfig.quoteCurrency)
        val lastClose = exchange?.lastClose

        if (exchange != null && lastClose != null) {
            val priceAsText = lastClose.formatCurrency(
                order.exchangeConfig.quoteCurrency,
                FormatStyle.SHORT,
                0,
                pricePrecision
            )
            // If formatting yields blank text, "-" is shown in the primary text colour, the same
            // as when no data is available.
            when (priceAsText.isNullOrBlank()) {
                true -> {
                    binding.lastPrice.setText("-")
                    binding.lastPrice.setTextColor(context?.theme?.let { CommonUtils2.getThemeColor(it, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_primary), 0, 0) } ?: 0)
                }
                false -> {
                    binding.lastPrice.setText(priceAsText)

                    // DOWN uses the sell colour, UP uses the buy colour and STABLE uses the
                    // primary text colour.
                    when (exchange.marketTrend) {
                        Exchange.Trend.DOWN -> {
                            binding.lastPrice.setTextColor(context?.theme?.let { CommonUtils2.getThemeColor(it, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.sell), 0, 0) } ?: 0)
                        }
                        Exchange.Trend.UP -> {
                            binding.lastPrice.setTextColor(context?.theme?.let { CommonUtils2.getThemeColor(it, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.buy), 0, 0) } ?: 0)
                        }
                        Exchange.Trend.STABLE -> {
                            binding.lastPrice.setTextColor(context?.theme?.let { CommonUtils2.getThemeColor(it, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_primary), 0, 0) } ?: 0)
                        }
                    }
                }
            }
        } else {
            // This is the no-data case: no matching exchange, or an exchange without a last close.
            binding.lastPrice.setText("-")
            binding.lastPrice.setTextColor(context?.theme?.let { CommonUtils2.getThemeColor(it, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_primary), 0, 0) } ?: 0)
        }
    }

    /**
     * Calling onDetached first unregisters any receiver left from an earlier attach before a new
     * one replaces it. Without it, the holder could stay registered twice.
     */
    override fun onAttached() {
        onDetached()
        super.onAttached()

        val receiver = WeakReceiver(this)
        exchangesReceiver = receiver
        LocalBroadcastManager.getInstance(itemView.context)
            .registerReceiver(receiver, IntentFilter("Futures_Exchanges_Updated"))
    }

    /**
     * onAttached also calls this first, so the unregister runs whenever a receiver is stored, even
     * if it was already removed.
     */
    override fun onDetached() {
        super.onDetached()

        exchangesReceiver?.let {
            LocalBroadcastManager.getInstance(itemView.context).unregisterReceiver(it)
        }
    }
}
