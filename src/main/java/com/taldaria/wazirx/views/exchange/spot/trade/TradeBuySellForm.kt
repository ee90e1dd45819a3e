/*
 * Presents a spot-trading order form that holds one Order and switches it between buy and sell
 * sides and between limit and stop-limit types, using two child forms. Setting an exchange, or the
 * initial construction, builds a fresh order from the exchange config and the side and type
 * remembered in ServiceLocator. setOrder then pushes that order through setOrderSide and
 * setOrderType, which restyle the controls and refresh the children. Those two methods also write
 * the choice back to ServiceLocator, so the next exchange change restores it. Local broadcasts are
 * received while the view is attached, and the side buttons send one when the side changes.
 */
package com.taldaria.wazirx.views.exchange.spot.trade

import unnamed.ServiceLocator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.views.custom.TextViewPlus

import java.math.BigDecimal

import unnamed.BackgroundStyler
import androidx.viewbinding.ViewBindings
import unnamed.BuySellFormListener
import unnamed.ViewFeedback
import unnamed.FormInfoTooltip
import unnamed.OrderFormsResetTask
import unnamed.DimensionUtils
import unnamed.SpinnerDropdownAligner
import unnamed.ErrorReporter
import unnamed.LoadingOverlayLayout
import unnamed.OrderTypeAdapter
import unnamed.OrderTypeSelectionListener
import unnamed.PressScaleTouchListener
import unnamed.ViewTradeBuySellFormBinding
import unnamed.TradeBuySellFormListener
import unnamed.TradeBuySellFormReceiver
import unnamed.TradeFormHolder
import unnamed.TradeFormListener

class TradeBuySellForm(
    context: Context?, attrs: AttributeSet?
) : LoadingOverlayLayout(context, attrs) {
    /**
     * The single order shared with both child forms; it stays null until an exchange is set or an
     * order is applied.
     */
    private var order: Order? = null
    /**
     * The last side applied; selectBuySide and selectSellSide compare against it to skip redundant
     * restyling and broadcasts.
     */
    private var orderSide = OrderTransactionType.BUY
    /**
     * The last type applied; the info tooltip reads its text from this value.
     */
    private var orderType = Order.OrderType.LIMIT
    var listener: TradeFormListener? = null
    /**
     * One receiver instance is registered for every action in onAttachedToWindow, so a single
     * unregister call on detach removes all of them.
     */
    private val updatesReceiver = TradeBuySellFormReceiver(this)

    /**
     * Assigned once in init after every child view has been found; all other methods assume it is
     * set.
     */
    lateinit var binding: ViewTradeBuySellFormBinding

    /**
     * Reassigning an equal non-null exchange does nothing, but the first assignment always runs
     * doOnExchangeUpdated, even when it is null, where the update then returns early.
     */
    var exchange: MarketExchange? = null
        set(value) {
            val oldValue = field
            field = value
            if (oldValue != null && oldValue == value) return
            doOnExchangeUpdated()
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_trade_buy_sell_form, this, false)
        // Tracks the ID being looked up, so if a lookup fails the error names exactly that view.
        var missingId = R.id.activation_overlay
        // Each lookup returns null from the labelled block as soon as one view is missing, which
        // leaves binding null.
        val binding = run findViews@{
            val activationOverlay =
                ViewBindings.findChildViewById(view, R.id.activation_overlay) as View? ?: return@findViews null
            missingId = R.id.buy_button
            val buyButton =
                ViewBindings.findChildViewById(view, R.id.buy_button) as TextView? ?: return@findViews null
            val root = view as ConstraintLayout
            missingId = R.id.buy_sell_switch
            val buySellSwitch =
                ViewBindings.findChildViewById(view, R.id.buy_sell_switch) as ConstraintLayout?
                    ?: return@findViews null
            missingId = R.id.order_type_arrow
            val orderTypeArrow =
                ViewBindings.findChildViewById(view, R.id.order_type_arrow) as TextViewPlus?
                    ?: return@findViews null
            missingId = R.id.order_type_dropdown
            val orderTypeDropdown =
                ViewBindings.findChildViewById(view, R.id.order_type_dropdown) as AppCompatSpinner?
                    ?: return@findViews null
            missingId = R.id.order_type_info
            val orderTypeInfo =
                ViewBindings.findChildViewById(view, R.id.order_type_info) as TextViewPlus?
                    ?: return@findViews null
            missingId = R.id.order_type_switch
            val orderTypeSwitch =
                ViewBindings.findChildViewById(view, R.id.order_type_switch) as ConstraintLayout?
                    ?: return@findViews null
            missingId = R.id.sell_button
            val sellButton =
                ViewBindings.findChildViewById(view, R.id.sell_button) as TextView? ?: return@findViews null
            missingId = R.id.trade_buy_sell_limit
            val limit =
                ViewBindings.findChildViewById(view, R.id.trade_buy_sell_limit) as TradeBuySellFormLimit?
                    ?: return@findViews null
            missingId = R.id.trade_buy_sell_stop_limit
            val stopLimit =
                ViewBindings.findChildViewById(view, R.id.trade_buy_sell_stop_limit) as TradeBuySellFormStopLimit?
                    ?: return@findViews null
            ViewTradeBuySellFormBinding(
                root,
                activationOverlay,
                buyButton,
                buySellSwitch,
                orderTypeArrow,
                orderTypeDropdown,
                orderTypeInfo,
                orderTypeSwitch,
                sellButton,
                limit,
                stopLimit
            )
        }
        // Reports the missing resource name first, then aborts construction, because the rest of
        // the class cannot work without the binding.
        if (binding == null) {
            ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            throw NullPointerException()
        }
        this.binding = binding
        addView(binding.root)

        // Runs only after binding is assigned and the root is added, since the overlay styling
        // methods in this class read binding.
        onOverlayChanged()

        binding.buyButton.setOnTouchListener(PressScaleTouchListener())
        binding.sellButton.setOnTouchListener(PressScaleTouchListener())
        binding.orderTypeSwitch.setOnTouchListener(PressScaleTouchListener())
        binding.orderTypeInfo.setOnTouchListener(PressScaleTouchListener())

        binding.activationOverlay.setOnClickListener(this::onAuthButtonClick)
        binding.buyButton.setOnClickListener(this::onBuyBtnClick)
        binding.sellButton.setOnClickListener(this::onSellBtnClick)
        binding.orderTypeSwitch.setOnClickListener(this::toggleOrderTypeSwitch)
        binding.orderTypeInfo.setOnClickListener(this::showOrderTypeInfo)

        // Each child form gets a listener that refers back to this form.
        binding.limit.listener =
            TradeBuySellFormListener(this)
        binding.stopLimit.listener =
            TradeFormHolder(this)

        // Both calls run at the end of construction so the form reflects any exchange and the
        // login state from the start; with no exchange yet, the first returns at once.
        doOnExchangeUpdated()
        doOnLoginStatusUpdated()
    }
    /**
     * Turns a child's call-to-action into a sign-up button with the brand background, the shared
     * corner radius and the on-primary text color.
     */
    fun styleSignUpButton(button: TextView) {
        button.text = context.getString(R.string.login_sign_up)

        BackgroundStyler.applyBackgroundColors(
            button,
            R.attr.brand_bg_primary,
            View.NO_ID,
            -1,
            getButtonCornerRadius()
        )

        button.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_onPrimary))
    }

    /**
     * With cornerRadiusPx fixed at 10, neither the WRAP_CONTENT (-2) nor the MATCH_PARENT (-1)
     * sentinel matches, so the scaled branch is taken: at density 2.75 it returns 27 (27.5
     * truncated).
     */
    private fun getButtonCornerRadius(): Int {
        // 10dp radius converted to pixels
        if (context == null) return 0
        val cornerRadiusPx = 10f.toInt()

        return if (cornerRadiusPx != ViewGroup.LayoutParams.WRAP_CONTENT && cornerRadiusPx != ViewGroup.LayoutParams.MATCH_PARENT) {
            (10f * context.resources.displayMetrics.density).toInt()
        } else {
            cornerRadiusPx
        }
    }
    /**
     * Reverses showLoadingState for both child forms by showing the call-to-action and hiding the
     * spinner.
     */
    fun showOrderForms() {
        binding.limit.binding.ctaLayout.visibility = VISIBLE
        binding.limit.binding.loadingView.visibility = GONE

        binding.stopLimit.binding.ctaLayout.visibility = VISIBLE
        binding.stopLimit.binding.loadingView.visibility = GONE
    }



    private fun doOnExchangeUpdated() {
        // Without an exchange there is no config to build an order from, so nothing changes.
        val exchange = exchange ?: return

        binding.limit.exchange = exchange
        binding.stopLimit.exchange = exchange

        // The new order takes its side and type from ServiceLocator, so a user's last choices
        // survive switching markets.
        val newOrder = ServiceLocator.instance.spotOrdersAssistant.createOrder(
            exchange.config,
            ServiceLocator.instance.spotSide,
            ServiceLocator.instance.spotOrderType
        )
        setOrder(newOrder)

        // If there is no context, the order is still set but the type dropdown is left
        // unconfigured.
        val context = context ?: return
        val supportedOrderTypes = exchange.config.ordertypes
        if (supportedOrderTypes.isNotEmpty()) {
            // With exactly one supported type, the arrow is hidden and the dropdown disabled; with
            // none, the whole dropdown block is skipped.
            if (supportedOrderTypes.size == 1) {
                binding.orderTypeArrow.visibility = GONE
                binding.orderTypeDropdown.isEnabled = false
            } else {
                binding.orderTypeArrow.visibility = VISIBLE
                binding.orderTypeDropdown.isEnabled = true
            }

            var orderTypeSelectedIndex = -1
            // Picks the first index whose type matches the order: for [LIMIT, STOP_LIMIT] and a
            // STOP_LIMIT order the index is 1.
            supportedOrderTypes.forEachIndexed { index: Int, type: Order.OrderType ->
                if (orderTypeSelectedIndex == -1 && type == order?.orderType)
                    orderTypeSelectedIndex = index
            }

            // Falls back to the first supported type, e.g. [LIMIT] with a STOP_LIMIT order gives
            // index 0 and the order becomes LIMIT; the field is written directly, not through
            // setOrderType.
            if (orderTypeSelectedIndex == -1) {
                orderTypeSelectedIndex = 0
                order?.orderType = supportedOrderTypes[orderTypeSelectedIndex]
            }

            binding.orderTypeDropdown.adapter = OrderTypeAdapter(
                context,
                R.layout.spinner_item_simple_text,
                supportedOrderTypes
            )
            binding.orderTypeDropdown.setSelection(orderTypeSelectedIndex)
            binding.orderTypeDropdown.onItemSelectedListener =
                OrderTypeSelectionListener(
                    supportedOrderTypes,
                    this
                )

            // Registers a dropdown aligner as a global layout listener on the switch; a new one is
            // added on every exchange update.
            binding.orderTypeSwitch.viewTreeObserver.addOnGlobalLayoutListener(
                SpinnerDropdownAligner(binding.orderTypeDropdown, true, true)
            )
        }
    }

    /** The order the form shows (null before an exchange is set). */
    fun currentOrder(): Order? = order

    /**
     * The order is stored even when null, but a null order leaves the controls and children as
     * they were.
     */
    fun setOrder(newOrder: Order?) {
        order = newOrder
        if (newOrder == null) return

        // Side must be applied before the children receive the order; both setters also write
        // their value back into the order and into ServiceLocator.
        setOrderSide(newOrder.transactionType)
        setOrderType(newOrder.orderType)

        binding.limit.order = newOrder
        binding.limit.updateCtaAndFee()

        binding.stopLimit.order = newOrder
        binding.stopLimit.updateSideLabels()
    }

    // #region Order Type Switch
    private fun showOrderTypeInfo(view: View?) {
        // setOrderType hides the info control when info() is null, so this tooltip is only
        // reachable for types that have info text.
        FormInfoTooltip(context, orderType.info()).show(view)
        ViewFeedback.perform(view)
    }

    fun setOrderType(type: Order.OrderType?) {
        // A null type throws here, before anything else changes.
        orderType = type!!

        // With no order, only the type field and ServiceLocator are updated; visibility and the
        // list size stay unchanged.
        order?.let {
            it.orderType = type

            binding.orderTypeInfo.visibility =
                if (orderType.info() != null) VISIBLE else GONE

            // Exactly one child form is visible at a time: limit for LIMIT, stop-limit for
            // STOP_LIMIT.
            when (it.orderType) {
                Order.OrderType.LIMIT -> {
                    binding.limit.visibility = VISIBLE
                    binding.stopLimit.visibility = GONE
                }
                Order.OrderType.STOP_LIMIT -> {
                    binding.limit.visibility = GONE
                    binding.stopLimit.visibility = VISIBLE
                }
            }

            when (orderType) {
                Order.OrderType.LIMIT -> {
                    // The listener must be a BuySellFormListener for the cast to succeed; the
                    // parent list's item count is set to 14 for LIMIT and to 16 for STOP_LIMIT.
                    listener?.let { (it as BuySellFormListener).form.binding.itemListView.itemsCount = 14 }
                }
                Order.OrderType.STOP_LIMIT -> {
                    listener?.let { (it as BuySellFormListener).form.binding.itemListView.itemsCount = 16 }
                }
            }
        }

        // Stored globally so the next order created in doOnExchangeUpdated starts with this type.
        ServiceLocator.instance.spotOrderType = type
    }

    /**
     * Tapping anywhere on the switch opens the spinner's own dropdown.
     */
    private fun toggleOrderTypeSwitch(ignore: View?) {
        binding.orderTypeDropdown.performClick()
    }
    // #endregion

    // #region Order Side Switch
    fun applyPrice(price: BigDecimal, side: OrderTransactionType) {
        // With no exchange there is no config, so the price is ignored.
        val exchange = exchange ?: return

        // The side argument is used only when a new order has to be created; an existing order
        // keeps its own side and type and only gets the new price.
        val order = order ?: ServiceLocator.instance.spotOrdersAssistant.createOrder(
            exchange.config,
            side,
            null
        )
        order.price = price

        // Reapplies the order so the child forms pick up the new price.
        setOrder(order)
    }

    private fun setOrderSide(side: OrderTransactionType) {
        orderSide = side

        // The selected side gets its chart_20 background and side text color, the other button is
        // transparent with secondary text, and both use an 8dp corner radius.
        order?.let {
            it.transactionType = side
            when (it.transactionType) {
                OrderTransactionType.SELL -> {
                    BackgroundStyler.applyBackgroundColors(
                        binding.sellButton,
                        R.attr.sell_chart_20,
                        View.NO_ID,
                        0,
                        (8f * context.resources.displayMetrics.density).toInt()
                    )
                    BackgroundStyler.applyBackgroundColors(
                        binding.buyButton,
                        R.attr.transparent,
                        View.NO_ID,
                        0,
                        (8f * context.resources.displayMetrics.density).toInt()
                    )
                    binding.sellButton.setTextColor(
                        BackgroundStyler.resolveThemeColor(
                            context,
                            R.attr.sell
                        )
                    )

                    binding.buyButton.setTextColor(
                        BackgroundStyler.resolveThemeColor(
                            context,
                            R.attr.main_text_secondary
                        )
                    )
                }
                OrderTransactionType.BUY -> {
                    BackgroundStyler.applyBackgroundColors(
                        binding.buyButton,
                        R.attr.buy_chart_20,
                        View.NO_ID,
                        0,
                        (8f * context.resources.displayMetrics.density).toInt()
                    )
                    BackgroundStyler.applyBackgroundColors(
                        binding.sellButton,
                        R.attr.transparent,
                        View.NO_ID,
                        0,
                        (8f * context.resources.displayMetrics.density).toInt()
                    )
                    binding.buyButton.setTextColor(
                        BackgroundStyler.resolveThemeColor(
                            context,
                            R.attr.buy
                        )
                    )

                    binding.sellButton.setTextColor(
                        BackgroundStyler.resolveThemeColor(
                            context,
                            R.attr.main_text_secondary
                        )
                    )
                }
            }

            // Refreshes the children's side-dependent labels after the order's side has changed.
            binding.limit.updateCtaAndFee()
            binding.stopLimit.updateSideLabels()
        }

        // Saved even when there is no order, so the next created order starts on this side.
        ServiceLocator.instance.spotSide = side
    }

    fun selectBuySide(view: View) {
        // The side change and its broadcast happen only when the side actually differs, while the
        // tap feedback runs on every tap.
        if (orderSide != OrderTransactionType.BUY) {
            setOrderSide(OrderTransactionType.BUY)
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("Current_Spot_Order_Side_Updated"))
        }
        ViewFeedback.perform(view)
    }

    fun selectSellSide(view: View) {
        if (orderSide != OrderTransactionType.SELL) {
            setOrderSide(OrderTransactionType.SELL)
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("Current_Spot_Order_Side_Updated"))
        }
        ViewFeedback.perform(view)
    }

    /**
     * While logged out the overlay covers the form, and tapping it only gives feedback.
     */
    private fun onAuthButtonClick(view: View) {
        ViewFeedback.perform(view)
    }

    private fun onBuyBtnClick(view: View) {
        selectBuySide(view)
    }

    private fun onSellBtnClick(view: View) {
        selectSellSide(view)
    }
    // #endregion

    fun showLoadingState() {
        // Stops any running animation before hiding the call-to-action, then shows the loading
        // view, for each child form.
        binding.limit.binding.ctaLayout.clearAnimation()
        binding.limit.binding.ctaLayout.visibility = INVISIBLE
        binding.limit.binding.loadingView.visibility = VISIBLE

        // Show loading view for stoplimit
        binding.stopLimit.binding.ctaLayout.clearAnimation()
        binding.stopLimit.binding.ctaLayout.visibility = INVISIBLE
        binding.stopLimit.binding.loadingView.visibility = VISIBLE
    }

    fun clearOrderInputs(isReset: Boolean) {
        // Unless this is a reset, the status view replaces the call-to-action in both children.
        if (!isReset) {
            binding.limit.binding.statusView.visibility = VISIBLE
            binding.limit.binding.ctaLayout.visibility = INVISIBLE

            binding.stopLimit.binding.statusView.visibility = VISIBLE
            binding.stopLimit.binding.ctaLayout.visibility = INVISIBLE
        }

        // Only volume and stop price are zeroed; the price and side are kept. The children are
        // given the order again so they show the cleared values.
        order?.volume = BigDecimal.ZERO
        order?.stopPrice = BigDecimal.ZERO
        binding.limit.order = order
        binding.stopLimit.order = order

        // Schedules a reset task on this view after 1000 ms; each call posts another one.
        postDelayed(OrderFormsResetTask(this), 1000)
    }

    fun applyOrder(order: Order) {
        setOrder(order)
    }

    fun applyOrderType(type: Order.OrderType) {
        setOrderType(type)
    }

    // #region Styling and Layout
    fun doOnLoginStatusUpdated() {
        // Logged out: both calls-to-action become disabled sign-up buttons and the overlay is
        // shown. Logged in: they are re-enabled and their labels refreshed before the overlay is
        // hidden.
        if (!ServiceLocator.instance.isLoggedIn()) {
            styleSignUpButton(binding.limit.formCTA)
            binding.limit.formCTADisabled = true

            styleSignUpButton(binding.stopLimit.formCTA)
            binding.stopLimit.formCTADisabled = true

            binding.activationOverlay.visibility = VISIBLE
        } else {
            binding.limit.formCTADisabled = false
            binding.stopLimit.formCTADisabled = false

            binding.limit.updateCtaAndFee()
            binding.stopLimit.updateSideLabels()

            binding.activationOverlay.visibility = GONE
        }
    }

    override fun onOverlayShow() {
        binding.buyButton.setTextAppearance(R.style.small_semi_bold)
        binding.sellButton.setTextAppearance(R.style.small_semi_bold)

        // Only the currently selected spinner item is restyled, and only if it is a TextView.
        val selectedView = binding.orderTypeDropdown.selectedView
        (selectedView as? TextView)?.setTextAppearance(R.style.base_medium)

        binding.orderTypeInfo.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )

        binding.orderTypeArrow.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        // Restyles the side and type switches and the dropdown popup using radii converted from
        // dp.
        BackgroundStyler.applyBackgroundColors(
            binding.buySellSwitch,
            R.attr.transparent,
            R.attr.main_bg_tertiary,
            DimensionUtils.dpToPx(context, 2f),
            DimensionUtils.dpToPx(context, 10f)
        )

        BackgroundStyler.applyBackgroundColors(
            binding.orderTypeSwitch,
            R.attr.main_bg_primary_alt,
            View.NO_ID,
            -1,
            DimensionUtils.dpToPx(context, 10f)
        )

        BackgroundStyler.stylePopupBackground(
            spinner = binding.orderTypeDropdown,
            colorAttr = R.attr.main_bg_tertiary,
            radiusPx = DimensionUtils.dpToPx(context, 10f)
        )

        // Each child form restyles its own views after this form does.
        binding.limit.onOverlayShow()
        binding.stopLimit.onOverlayShow()
    }
    // #endregion

    // #region Updates
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registers the same receiver for wallet, order, exchange and login/logout actions; the
        // side-change action this form sends is not among them.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(updatesReceiver, IntentFilter("Wallets_Updated"))

        LocalBroadcastManager.getInstance(context).registerReceiver(
            updatesReceiver,
            IntentFilter("Current_Spot_Order_Updated")
        )
        LocalBroadcastManager.getInstance(context).registerReceiver(
            updatesReceiver,
            IntentFilter("Market_Exchange_Updated")
        )
        LocalBroadcastManager.getInstance(context).registerReceiver(
            updatesReceiver,
            IntentFilter().apply {
                addAction("user_logged_in")
                addAction("user_logged_out")
            }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Removes every registration made in onAttachedToWindow, so the receiver only listens
        // while the view is attached.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(updatesReceiver)
    }
    //#endregion

    companion object {
        const val DEFAULT_PADDING = 0
    }
}
