package com.taldaria.wazirx.views.exchange.futures.trade

import android.content.Context
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.doOnLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.action.PlaceFuturesOrderAction
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesOrder
import java.math.BigDecimal
import unnamed.AppDialog
import unnamed.AppDialogBuilder
import unnamed.BackgroundStyler
import unnamed.DialogType
import unnamed.SpinnerDropdownAligner
import unnamed.FuturesFormUpdatesReceiver
import unnamed.FuturesFormOwner
import unnamed.FuturesOrderCompletionListener
import unnamed.FuturesTradeBuySellFormBinding
import unnamed.FuturesTradeBuySellFormListener
import unnamed.LoadingOverlayLayout
import unnamed.AppPreferenceStore
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.TooltipView
import unnamed.ViewFeedback

/**
 * The futures buy/sell form of the trade terminal: the side buttons, the order type dropdown and
 * the limit and market forms. It owns the draft order and hands it to the form of its type.
 */
class FuturesTradeBuySellForm(context: Context?, attrs: AttributeSet?) : LoadingOverlayLayout(context, attrs) {

    val binding: FuturesTradeBuySellFormBinding =
        FuturesTradeBuySellFormBinding.inflate(LayoutInflater.from(getContext()), this, false)

    var listener: FuturesTradeBuySellFormListener? = null

    @JvmField
    var order: FuturesOrder? = null

    /** Set when the balance tooltip should be shown once, e.g. after the leverage was set to 1. */
    @JvmField
    var tooltipEnabled: Boolean = false

    private var orderSide = OrderTransactionType.BUY

    /** The types offered in the dropdown, in its order. */
    private val orderTypes = listOf(FuturesOrder.FuturesOrderType.LIMIT, FuturesOrder.FuturesOrderType.MARKET)

    private val updatesReceiver = FuturesFormUpdatesReceiver(this)

    /** The market's mark price, passed on to both forms (the terminal sets it with each price update). */
    var markPrice: BigDecimal? = null
        set(value) {
            field = value
            binding.limitForm.markPrice = value
            binding.marketForm.markPrice = value
        }

    /**
     * A new exchange gets a new draft order on the current side; the same exchange again only
     * passes it on to both forms.
     */
    var exchange: FuturesExchange? = null
        set(value) {
            val previous = field
            field = value
            binding.limitForm.exchange = value
            binding.marketForm.exchange = value
            if (value != null && previous != value) {
                val newOrder = FuturesOrder.newOrder(value.config, orderSide)
                newOrder.orderType = order?.orderType ?: orderTypes[binding.typeSpinner.selectedItemPosition.coerceAtLeast(0)]
                setOrder(newOrder)
            }
        }

    init {
        addView(binding.root)

        binding.buyButton.setOnTouchListener(PressScaleTouchListener())
        binding.sellButton.setOnTouchListener(PressScaleTouchListener())
        binding.buyButton.setOnClickListener { selectSide(it, OrderTransactionType.BUY) }
        binding.sellButton.setOnClickListener { selectSide(it, OrderTransactionType.SELL) }

        // Both order forms reach this form, and through it its listener, via their listener.
        val owner = FuturesFormOwner(this)
        binding.limitForm.listener = owner
        binding.marketForm.listener = owner

        binding.typeSpinner.adapter = ArrayAdapter(
            getContext(),
            R.layout.spinner_item_simple_text,
            orderTypes.map { it.title() }
        )
        binding.typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                setOrderType(orderTypes[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.typeSpinner.viewTreeObserver.addOnGlobalLayoutListener(SpinnerDropdownAligner(binding.typeSpinner, true, true))

        setOrderSide(orderSide)
        updateFormCtaState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val filter = IntentFilter()
        filter.addAction("user_profile_updated")
        filter.addAction("user_logged_in")
        filter.addAction("user_logged_out")
        filter.addAction("Wallets_Updated")
        filter.addAction("Market_Exchange_Updated")
        filter.addAction("Futures_Activation_Completed")
        LocalBroadcastManager.getInstance(context).registerReceiver(updatesReceiver, filter)
    }

    override fun onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(updatesReceiver)
        super.onDetachedFromWindow()
    }

    /** Shows the form of the order's type and gives it the order. A null order changes nothing. */
    fun setOrder(newOrder: FuturesOrder?) {
        order = newOrder
        newOrder ?: return
        newOrder.transactionType = orderSide
        val index = orderTypes.indexOf(newOrder.orderType)
        if (index >= 0 && binding.typeSpinner.selectedItemPosition != index) {
            binding.typeSpinner.setSelection(index)
        }
        if (newOrder.orderType == FuturesOrder.FuturesOrderType.LIMIT) {
            binding.limitForm.visibility = VISIBLE
            binding.marketForm.visibility = GONE
            binding.limitForm.order = newOrder
        } else {
            binding.limitForm.visibility = GONE
            binding.marketForm.visibility = VISIBLE
            binding.marketForm.order = newOrder
        }
        // The limit form's button takes the side's word and colour once it has an order.
        binding.limitForm.updateFormButton()
    }

    private fun setOrderType(type: FuturesOrder.FuturesOrderType) {
        val current = order ?: return
        if (current.orderType == type) return
        current.orderType = type
        setOrder(current)
    }

    private fun selectSide(view: View, side: OrderTransactionType) {
        if (orderSide != side) {
            setOrderSide(side)
        }
        ViewFeedback.perform(view)
    }

    /** The selected side's button gets its side colour on a tinted background; the other is plain. */
    private fun setOrderSide(side: OrderTransactionType) {
        orderSide = side
        order?.transactionType = side
        val radius = (8f * resources.displayMetrics.density).toInt()
        val selected = if (side == OrderTransactionType.BUY) binding.buyButton else binding.sellButton
        val other = if (side == OrderTransactionType.BUY) binding.sellButton else binding.buyButton
        BackgroundStyler.applyBackgroundColors(
            selected,
            if (side == OrderTransactionType.BUY) R.attr.buy_chart_20 else R.attr.sell_chart_20,
            View.NO_ID,
            0,
            radius
        )
        BackgroundStyler.applyBackgroundColors(other, R.attr.transparent, View.NO_ID, 0, radius)
        selected.setTextColor(
            BackgroundStyler.resolveThemeColor(context, if (side == OrderTransactionType.BUY) R.attr.buy else R.attr.sell)
        )
        other.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.limitForm.updateFormButton()
        binding.marketForm.updateFormButton()
    }

    /**
     * A tapped order book row: the price goes into a limit order on the given side.
     */
    fun prepareOrder(price: BigDecimal, side: OrderTransactionType) {
        val current = order ?: return
        setOrderSide(side)
        current.price = price
        current.orderType = FuturesOrder.FuturesOrderType.LIMIT
        setOrder(current)
    }

    /** Signed-out users cannot submit; both forms redraw their button for the current state. */
    fun updateFormCtaState() {
        val loggedIn = ServiceLocator.getInstance().isUserLoggedIn()
        binding.limitForm.formCTADisabled = !loggedIn
        binding.marketForm.formCTADisabled = !loggedIn
        binding.limitForm.updateFormButton()
        binding.marketForm.updateFormButton()
    }

    /** Closes the keyboard and shows both forms' buttons as loading until the order completes. */
    fun beforeSubmit(context: Context?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(windowToken, 0)
        binding.limitForm.binding.buySellButton.visibility = INVISIBLE
        binding.limitForm.binding.buySellLoading.visibility = VISIBLE
        binding.marketForm.binding.buySellButton.visibility = INVISIBLE
        binding.marketForm.binding.buySellLoading.visibility = VISIBLE
    }

    /** Puts both forms' buttons back after a submission that did not go ahead. */
    fun restoreSubmitButtons() {
        binding.limitForm.binding.buySellButton.visibility = VISIBLE
        binding.limitForm.binding.buySellLoading.visibility = GONE
        binding.marketForm.binding.buySellButton.visibility = VISIBLE
        binding.marketForm.binding.buySellLoading.visibility = GONE
    }

    /**
     * Shows the balance tooltip over the limit form's balance once, when tooltipEnabled was set.
     */
    fun showBalanceTooltip() {
        if (!tooltipEnabled) return
        val content = rootView.findViewById<ViewGroup?>(android.R.id.content) ?: return
        tooltipEnabled = false
        val anchor = binding.limitForm.balanceTooltipAnchor
        val tooltip = TooltipView(context)
        tooltip.setMessage(context.getString(R.string.futures_balance_tooltip))
        tooltip.setActionTitle(context.getString(R.string.got_it))
        // The bubble is as wide as the balance row it points at.
        tooltip.binding.callout.layoutParams.width = anchor.width
        content.addView(tooltip, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The screen dims behind the bubble (fadeOut brings it back).
        tooltip.animateBackgroundColor(150L, 0, TooltipView.SCRIM_COLOR)
        tooltip.doOnLayout {
            val anchorLocation = IntArray(2)
            val contentLocation = IntArray(2)
            anchor.getLocationInWindow(anchorLocation)
            // Across, the row is placed within its pager page, which may still be sliding in.
            (generateSequence<View>(anchor) { it.parent as? View }.firstOrNull { it.parent is ViewPager } ?: content).getLocationInWindow(contentLocation)
            tooltip.binding.callout.translationX = (anchorLocation[0] - contentLocation[0]).toFloat()
            content.getLocationInWindow(contentLocation)
            // Below the balance row, kept inside the screen when the row lies further down.
            tooltip.binding.callout.translationY = (anchorLocation[1] - contentLocation[1] + anchor.height).coerceAtMost(tooltip.height - tooltip.binding.callout.height).toFloat()
        }
    }

    companion object {
        /** Sends the order; the form is told when it completes. */
        @JvmStatic
        fun placeOrder(form: FuturesTradeBuySellForm, order: FuturesOrder) {
            PlaceFuturesOrderAction(order).trigger(form.context, FuturesOrderCompletionListener(form), null)
        }

        /**
         * Shown once before the first order: explains reducing risk with auto margin top-up. The
         * order is sent on continue; closing the sheet otherwise gives the form its buttons back.
         */
        @JvmStatic
        fun showReduceRiskDialog(form: FuturesTradeBuySellForm, order: FuturesOrder) {
            val context = form.context
            AppPreferenceStore.putString("Futures_Reduce_Risk_Auto_Top_Up_Displayed", true.toString())
            var placed = false
            val builder = AppDialogBuilder(context, ServiceLocator.getInstance().dialogThemeResId)
            builder.type(DialogType.BOTTOM_SHEET)
            builder.title(context.getString(R.string.reduce_risk_title))
            builder.message(context.getString(R.string.reduce_risk_description))
            builder.addButton(
                context.getString(R.string.continue_text),
                AppDialog.DialogButtonStyle.POSITIVE,
                AppDialog.DialogGravity.JUSTIFIED
            ) { dialog, _ ->
                placed = true
                dialog.dismiss()
                placeOrder(form, order)
            }
            builder.onDismissListener {
                if (!placed) form.restoreSubmitButtons()
            }
            builder.show()
        }
    }
}
