/*
 * A custom Android view for a limit buy or sell order form, with price, amount and total fields, a
 * wallet balance row, a fee link and an action button. Setting `exchange` sets each field's
 * currency name and decimal limit and asks for both wallets. Setting a non-null `order` writes its
 * price, volume and value into the fields and refreshes the price-change hint against the
 * exchange's last price. The `amount`, `price` and `value` properties parse and format field text
 * using the currency locale, and field listeners, click handlers and the session receiver call
 * back into this view. `updateCtaAndFee` picks the wallet, fee label and button style by
 * transaction side, and the receiver is registered only while the view is attached to a window.
 */
package com.taldaria.wazirx.views.exchange.spot.trade

import unnamed.ViewFinder
import unnamed.ThemeUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.IntentFilter
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import unnamed.BackgroundStyler
import unnamed.CurrencyFormatter
import unnamed.ErrorReporter
import unnamed.SpotLimitFormSessionReceiver
import unnamed.LoadingOverlayLayout
import unnamed.NumberFormatUtil
import unnamed.SpotAmountFieldListener
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.TemplateFormatter
import unnamed.CurrencyUtils
import unnamed.TradeBuySellFormListener
import unnamed.LimitPriceFieldListener
import unnamed.LimitTotalFieldListener
import unnamed.TradeFormLinkSpan
import unnamed.ViewBuySellFormLimitBinding

class TradeBuySellFormLimit : LoadingOverlayLayout {
    lateinit var binding : ViewBuySellFormLimitBinding
    /**
     * Reconfigures only when the old value was null or differs from the new one by equals. Setting
     * an equal exchange again skips the field setup and the wallet requests. Setting null just
     * stores null. Price and total take their decimal limit from the base currency config's quote
     * precision for the exchange's quote currency, while amount takes the base precision.
     */
    var exchange : MarketExchange? = null
        set(e) {
            val previous = field
            field = e
            if(previous == null || previous != e) {
                field?.let {
                    binding.buySellPriceField.currencyName = it.quoteCurrency.uppercase(Locale.ROOT)
                    binding.buySellPriceField.setDecimalLimit(it.config.baseCurrency.getQuotePrecision(it.quoteCurrency))
                    binding.buySellAmountField.currencyName = it.baseCurrency.uppercase(Locale.ROOT)
                    binding.buySellAmountField.setDecimalLimit(it.config.baseCurrency.precision)
                    binding.buySellValueField.currencyName = it.quoteCurrency.uppercase(Locale.ROOT)
                    binding.buySellValueField.setDecimalLimit(it.config.baseCurrency.getQuotePrecision(it.quoteCurrency))
                    // Runs after `field` is assigned, because observeCurrencyPrices reads
                    // `exchange` and returns early while it is null.
                    observeCurrencyPrices()
                }
            }
        }

    /**
     * Filled by the observeCurrencyPrices callbacks. baseWallet's balance is the divisor for the
     * amount slider, and quoteWallet's balance is the divisor for the total slider. Each is shown
     * in the balance row only when the order side matches.
     */
    var baseWallet : Wallet? = null
    var quoteWallet: Wallet? = null

    /**
     * When true, updateCtaAndFee still updates the fee and balance but leaves the button's text,
     * background and text colour as they are.
     */
    var formCTADisabled = false

    companion object {
        const val DEFAULT_MODE = 0

        /** One step of the amount (base currency) and price (quote currency) steppers. */
        @JvmStatic
        fun getBaseStepperForLimit(form: TradeBuySellFormLimit): BigDecimal = form.baseStepperValue

        /**
         * Returns zero while no exchange is set. Otherwise it returns the quote stepper, for
         * example 0.01 when the quote precision is 2.
         */
        @JvmStatic
        fun getQuoteStepperForLimit(form: TradeBuySellFormLimit): BigDecimal = form.quoteStepperValue
    }

    /**
     * Receives the add-funds, UPI, action-button and fee-info taps. While this is null, those taps
     * do nothing.
     */
    var listener: TradeBuySellFormListener? = null


    /**
     * Built once with this view. It is registered for two actions in onAttachedToWindow and
     * removed in onDetachedFromWindow.
     */
    val sessionReceiver = SpotLimitFormSessionReceiver(this)

    /**
     * Inflates the layout without attaching it, then resolves every required child through nested
     * lets. The binding is built only if every lookup succeeds. After that it attaches the root,
     * wires the click handlers and sets up the three fields.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.view_buy_sell_form_limit, this, false)
        // `id` is reassigned just before each lookup. When a lookup returns null, the chain stops
        // and `id` still holds that view's id, which the error message then names.
        var id =  R.id.buy_sell_add_funds_button
        val newBinding = (ViewFinder.findChildViewById(view, id) as LinearLayout?)?.let{ viewButton ->
            id =  R.id.buy_sell_add_funds_icon
            (ViewFinder.findChildViewById(view, id) as TextViewPlus?)?.let{ viewIcon ->
                id =  R.id.buy_sell_add_funds_label
                (ViewFinder.findChildViewById(view, id) as TextView?)?.let{ viewLabel ->
                    id =  R.id.buy_sell_amount_field
                    (ViewFinder.findChildViewById(view, id) as TradeBuySellField?)?.let{ viewAmountField ->
                        id =  R.id.buy_sell_balance
                        (ViewFinder.findChildViewById(view, id) as ConstraintLayout?)?.let{ viewBalance ->
                            id =  R.id.buy_sell_balance_icon
                            (ViewFinder.findChildViewById(view, id) as TextViewPlus?)?.let{ viewBalanceicon ->
                                id =  R.id.buy_sell_balance_info
                                (ViewFinder.findChildViewById(view, id) as TextViewPlus?)?.let{ viewBalanceInfo  ->
                                    id =  R.id.buy_sell_balance_label
                                    (ViewFinder.findChildViewById(view, id) as TextView?)?.let{ viewBalanceLabel ->
                                        id =  R.id.buy_sell_balance_value
                                        (ViewFinder.findChildViewById(view, id) as TextView?)?.let{ viewBalanceValue ->
                                            id =  R.id.buy_sell_button
                                            (ViewFinder.findChildViewById(view, id) as TextView?)?.let{ viewBtn ->
                                                id =  R.id.buy_sell_fee
                                                // The fee container is required but not kept in the binding.
                                                (ViewFinder.findChildViewById(view, id) as ConstraintLayout?)?.let{ _ ->
                                                    id =  R.id.buy_sell_fee_label
                                                    (ViewFinder.findChildViewById(view, id) as TextView?)?.let{ viewFeeLabel  ->
                                                        id =  R.id.buy_sell_fee_value
                                                        (ViewFinder.findChildViewById(view, id) as TextView?)?.let{viewFeeval ->
                                                            id = R.id.buy_sell_loading
                                                            (ViewFinder.findChildViewById(view, id) as ProgressBar?)?.let{ viewLoader ->
                                                                id = R.id.buy_sell_price_field
                                                                (ViewFinder.findChildViewById(view, id) as TradeBuySellField?)?.let{ viewPriceField ->
                                                                    id = R.id.buy_sell_spacer
                                                                    // The spacer is not cast, so any View type is
                                                                    // accepted for it.
                                                                    ViewFinder.findChildViewById(view, id)?.let{viewSpacer ->
                                                                        id = R.id.buy_sell_success
                                                                        (ViewFinder.findChildViewById(view, id) as TextViewPlus?)?.let {viewSuccess ->
                                                                            id = R.id.buy_sell_value_field
                                                                            (ViewFinder.findChildViewById(view, id) as TradeBuySellField?)?.let { viewValueField ->
                                                                                ViewBuySellFormLimitBinding(
                                                                                    view as ConstraintLayout,
                                                                                    viewButton,
                                                                                    viewIcon,
                                                                                    viewLabel,
                                                                                    viewAmountField,
                                                                                    viewBalance,
                                                                                    viewBalanceicon,
                                                                                    viewBalanceInfo,
                                                                                    viewBalanceLabel,
                                                                                    viewBalanceValue,
                                                                                    viewBtn,
                                                                                    viewFeeLabel,
                                                                                    viewFeeval,
                                                                                    viewLoader,
                                                                                    viewPriceField,
                                                                                    viewSpacer,
                                                                                    viewSuccess,
                                                                                    viewValueField)
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reports the missing view by resource name and then throws. The explicit throw makes
        // construction fail even if the reporter call returns, so `binding` is never left
        // unassigned past this point.
        if (newBinding == null) {
            ErrorReporter.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
            throw NullPointerException()
        }
        binding = newBinding
        addView(binding.rootView)
        // By now `binding` is set. onOverlayShow, which this class overrides, reads it, and an
        // unset lateinit would throw.
        onOverlayChanged()

        binding.buySellButton.setOnTouchListener(PressScaleTouchListener())
        binding.buySellBalance.setOnTouchListener(PressScaleTouchListener())
        // Taps on the balance row ask for funds in the currency the order spends: the base
        // currency when selling and the quote currency when buying. With no order, the listener
        // gets null.
        binding.buySellBalance.setOnClickListener {
            listener?.addCurrencyClicked(
                when(order?.transactionType) {
                    OrderTransactionType.SELL -> exchange?.config?.baseCurrency?.currencyType
                    OrderTransactionType.BUY -> exchange?.config?.quoteCurrency?.currencyType
                    else -> null
                }
            )
        }

        // Uses the same side-to-currency mapping as the balance row. setWalletBalanceValue shows
        // this info view only for a wallet whose currency type is exactly "inr".
        binding.buySellBalanceInfo.setOnClickListener {
            listener?.addCurrencyViaUpiClicked(
                when(order?.transactionType) {
                    OrderTransactionType.SELL -> exchange?.config?.baseCurrency?.currencyType
                    OrderTransactionType.BUY -> exchange?.config?.quoteCurrency?.currencyType
                    else -> null
                }
            )
        }

        // Passes the order's side to the listener, or null when there is no order.
        binding.buySellButton.setOnClickListener {
            listener?.formCTAClicked(order?.transactionType)
        }

        // Sends the ask-side TDS info for a sell and the bid-side TDS info for a buy. Either can
        // be null, as can the order.
        binding.buySellFeeValue.setOnClickListener {
            listener?.feeInfoClicked(
                when(order?.transactionType) {
                    OrderTransactionType.SELL -> exchange?.config?.askTdsInfo
                    OrderTransactionType.BUY -> exchange?.config?.bidTdsInfo
                    else -> null
                }
            )
        }

        binding.buySellPriceField.title = getContext().getString(R.string.bns_label_at_price)
        // The price field's wallet view stays hidden. updateCtaAndFee toggles the wallet views of
        // the amount and total fields by side.
        binding.buySellPriceField.walletHidden = true
        binding.buySellPriceField.setFieldActionType(5)
        // Each field listener gets this form, so edits in one field can call back into the form's
        // properties.
        binding.buySellPriceField.listener = LimitPriceFieldListener(this)


        binding.buySellAmountField.title = getContext().getString(R.string.bns_label_amount)
        binding.buySellAmountField.walletHidden = true
        binding.buySellAmountField.setFieldActionType(5)
        // The amount field uses the same field action type as the price field. The total field
        // uses a different one.
        binding.buySellAmountField.listener =  SpotAmountFieldListener(this)


        binding.buySellValueField.title = getContext().getString(R.string.bns_label_total)
        binding.buySellValueField.walletHidden = true
        binding.buySellValueField.setFieldActionType(6)
        binding.buySellValueField.listener = LimitTotalFieldListener(this)

    }

    // Smallest step in the base currency's precision.
    private val baseStepperValue: BigDecimal
        get() {
            // Returns zero when no exchange is set. Otherwise it returns one over ten to the power
            // of the precision, at that scale. For example, precision 4 gives 0.0001. The division
            // is exact, so the FLOOR rounding never changes the result. A negative precision would
            // make pow throw an ArithmeticException.
            val e = exchange ?: return BigDecimal.ZERO
            val precision = e.config.baseCurrency.precision
            return BigDecimal.ONE.divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.FLOOR)
        }

    // Smallest step in the quote currency's precision.
    private val quoteStepperValue: BigDecimal
        get() {
            val e = exchange ?: return BigDecimal.ZERO
            // Takes the quote precision from the base currency config, keyed by the exchange's
            // quote currency, which is the same source the price and total fields use. For
            // example, 2 gives 0.01.
            val quotePrecision = e.config.baseCurrency.getQuotePrecision(e.quoteCurrency)
            return BigDecimal.ONE.divide(BigDecimal.TEN.pow(quotePrecision), quotePrecision, RoundingMode.FLOOR)
        }

    /**
     * Writes the balance row for the given wallet. When the access check fails, the balance is
     * masked and the add-funds button is hidden. A null wallet shows "--" and hides the info view
     * and the add-funds button. Otherwise it formats the balance with its upper-cased currency and
     * shows add-funds only when the balance is zero.
     */
    private fun setWalletBalanceValue(wallet: Wallet?) {
        if (!ServiceLocator.getInstance().isAccessAllowed()) {
            binding.buySellBalanceValue.text = "●●●●"
            updateAddFundsVisibility(false)
            return
        }
        wallet?.let { w ->
            val c = w.currencyConfig
            // The precision passed to formatCurrency depends on side. A buy uses the base config's
            // quote precision, a sell uses the wallet's own precision, and no order uses 0.
            val limit = when(order?.transactionType) {
                OrderTransactionType.BUY -> {
                    val q = exchange?.config?.quoteCurrency
                    val b = exchange?.config?.baseCurrency
                    if(q == null || b == null) {
                        // If the exchange or either currency config is missing on a buy, this
                        // returns without touching the row, so the previous text stays.
                        return
                    }
                    b.getQuotePrecision(q.currencyType)

                }
                OrderTransactionType.SELL -> w.currencyConfig.precision
                else -> 0
            }

            binding.buySellBalanceValue.text = String.format(context.getString(R.string.variable_amount_currency),
                NumberFormatUtil.formatCurrency(w.balance, 0, limit, false, true, c),
                CurrencyUtils.toUpperCaseDefault(c.currencyType)
            )
            // Matches only the exact lowercase "inr". Any other currency type hides the UPI info
            // view.
            when(c.currencyType) {
                "inr" -> binding.buySellBalanceInfo.visibility = VISIBLE
                else -> binding.buySellBalanceInfo.visibility = GONE
            }
            // Uses compareTo, not equals, so a balance stored as 0.00 also counts as zero and
            // shows add-funds. BigDecimal.equals would treat 0.00 and 0 as different because of
            // scale.
            updateAddFundsVisibility(w.balance.compareTo(BigDecimal.ZERO) == 0)
        } ?: run {
            binding.buySellBalanceValue.text = "--"
            binding.buySellBalanceInfo.visibility = GONE
            updateAddFundsVisibility(false)
        }
    }

    /**
     * Restyles the fields, labels and button. The pixel radii come from density times dp,
     * truncated by toInt. For example, density 2.625 gives 42 for the success badge and 15 for the
     * add-funds button.
     */
    override fun onOverlayShow() {
        binding.buySellPriceField.onOverlayShow()
        binding.buySellAmountField.onOverlayShow()
        binding.buySellValueField.onOverlayShow()
        binding.buySellBalanceLabel.setTextAppearance(R.style.small_regular)
        binding.buySellBalanceValue.setTextAppearance(R.style.small_regular)
        binding.buySellAddFundsLabel.setTextAppearance(R.style.xsmall_semi_bold)
        binding.buySellFeeLabel.setTextAppearance(R.style.small_regular)
        binding.buySellFeeValue.setTextAppearance(R.style.small_regular)
        binding.buySellButton.setTextAppearance(R.style.base_semi_bold)
        binding.buySellBalanceLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.buySellBalanceValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.buySellBalanceIcon.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary))
        binding.buySellAddFundsIcon.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary))
        binding.buySellAddFundsLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary))
        binding.buySellFeeLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.buySellFeeValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        BackgroundStyler.applyBackgroundColors(binding.buySellSuccess, R.attr.buy, -1, 0, (context.resources.displayMetrics.density * 16).toInt())
        BackgroundStyler.applyBackgroundColors(binding.buySellAddFundsButton, R.attr.brand_bg_muted, -1, 0, (context.resources.displayMetrics.density * 6).toInt())
    }

    /**
     * The balance icon and the add-funds button are always shown one at a time, never both. The
     * label names the quote currency on a buy and the base currency otherwise, including when
     * there is no order. If that currency type cannot be resolved, the label keeps its previous
     * text.
     */
    fun updateAddFundsVisibility(show: Boolean) {
        binding.buySellBalanceIcon.visibility = if (!show) VISIBLE else GONE
        binding.buySellAddFundsButton.visibility = if (show) VISIBLE else GONE
        (when(order?.transactionType) {
            OrderTransactionType.BUY -> exchange?.config?.quoteCurrency
            else -> exchange?.config?.baseCurrency
        })?.currencyType?.let {
            binding.buySellAddFundsLabel.text = TemplateFormatter.format(context.getString(R.string.add_currency), mapOf("currency" to it))
        }
    }

    /**
     * Parses the amount field using the base currency's locale, or the device locale if that is
     * missing. isParseBigDecimal avoids rounding through double. Text that cannot be parsed, such
     * as an empty field, gives zero. DecimalFormat parses a leading number, so "12abc" reads as
     * 12.
     */
    var amount : BigDecimal
        get() {
            val formatted = binding.buySellAmountField.value
            val decimalFormat: DecimalFormat = (exchange?.config?.baseCurrency?.locale?.let {
                NumberFormat.getNumberInstance(it)
            } ?: NumberFormat.getNumberInstance(
                Locale.getDefault()
            )) as DecimalFormat
            decimalFormat.isParseBigDecimal = true
            return try {
                decimalFormat.parse(formatted) as BigDecimal
            } catch (e: ParseException) {
                e.printStackTrace()
                BigDecimal.ZERO
            }
        }
        set(value) {
            // Does nothing without a base currency config. The value is formatted to the base
            // precision, and the call also receives whether the field is not being edited.
            exchange?.config?.baseCurrency?.let { config: CurrencyConfig ->
                binding.buySellAmountField.value = NumberFormatUtil.formatCurrency(value, 0, config.precision, false, !binding.buySellAmountField.editing, config)
                baseWallet?.balance?.let {
                    try {
                        // The slider is the value's share of the base wallet balance, rounded up
                        // to two decimals. For example, an amount of 1 against a balance of 3
                        // gives 0.34. A zero balance throws inside divide and resets the slider to
                        // 0. A null wallet or balance leaves the slider as it is.
                        binding.buySellAmountField.sliderValue = value.divide(it, 2, RoundingMode.CEILING).toFloat()
                    }
                    catch (e: java.lang.Exception) {
                        binding.buySellAmountField.sliderValue = 0f
                    }
                }
            }
        }

    /**
     * Parses the price field with the quote currency's locale, falling back to the device locale,
     * and gives zero when parsing fails.
     */
    var price: BigDecimal
        get() {
            val formatted = binding.buySellPriceField.value
            val decimalFormat: DecimalFormat = (exchange?.config?.quoteCurrency?.locale?.let {
                NumberFormat.getNumberInstance(it)
            } ?: NumberFormat.getNumberInstance(
                Locale.getDefault()
            )) as DecimalFormat
            decimalFormat.isParseBigDecimal = true
            return try {
                decimalFormat.parse(formatted) as BigDecimal
            } catch (e: ParseException) {
                e.printStackTrace()
                BigDecimal.ZERO
            }
        }
        set(value) {
            // Needs both currency configs. The price is formatted to the base config's quote
            // precision and the quote currency's format, and the slider is not touched.
            exchange?.config?.quoteCurrency?.let { q ->
                exchange?.config?.baseCurrency?.let { b ->
                    binding.buySellPriceField.value = NumberFormatUtil.formatCurrency(value, 0, b.getQuotePrecision(q.currencyType), false, !binding.buySellPriceField.editing, q)
                }
            }
        }

    /**
     * Every assignment refreshes the fields, even if the same order is assigned again. Assigning
     * null stores null and leaves the fields as they were.
     */
    var order: Order? = null
        set(value) {
            field = value
            refreshOrderValues()
        }

    val formCTA: TextView
        get() = binding.buySellButton

    /**
     * The total is parsed like price, with the quote currency's locale and zero on failure.
     */
    var value: BigDecimal
        get() {
            val formatted = binding.buySellValueField.value
            val decimalFormat: DecimalFormat = (exchange?.config?.quoteCurrency?.locale?.let {
                NumberFormat.getNumberInstance(it)
            } ?: NumberFormat.getNumberInstance(
                Locale.getDefault()
            )) as DecimalFormat
            decimalFormat.isParseBigDecimal = true
            return try {
                decimalFormat.parse(formatted) as BigDecimal
            } catch (e: ParseException) {
                e.printStackTrace()
                BigDecimal.ZERO
            }
        }
        set(value) {
            exchange?.config?.quoteCurrency?.let { q ->
                exchange?.config?.baseCurrency?.let { b ->
                    binding.buySellValueField.value = NumberFormatUtil.formatCurrency(value, 0, b.getQuotePrecision(q.currencyType), false, !binding.buySellValueField.editing, q)
                    // The total's slider is its share of the quote wallet balance, rounded up to
                    // two decimals. A zero balance resets it to 0, and a missing balance leaves it
                    // unchanged.
                    quoteWallet?.balance?.let {
                        try {
                            binding.buySellValueField.sliderValue = value.divide(it, 2, RoundingMode.CEILING).toFloat()
                        }
                        catch (e: java.lang.Exception) {
                            binding.buySellValueField.sliderValue = 0f
                        }
                    }
                }
            }
        }

    /**
     * Writes price first, so updateChangePercent reads back the formatted price text rather than
     * the raw order price. Amount and total are written next, and the hint is refreshed only when
     * an exchange is set.
     */
    fun refreshOrderValues() {
        val currentOrder = order ?: return
        price = currentOrder.price
        amount = currentOrder.volume
        value = currentOrder.value
        exchange?.let { e -> updateChangePercent(e) }
    }


    /**
     * Shows the percentage difference between the field price and the last price, floored to two
     * decimals. For example, last 200 and price 210 give (10 × 100) / 200 = 5.00. Price 199.99
     * gives -0.005, which floors to -0.01. Zero or higher takes the buy colour and below zero
     * takes the sell colour. A null context gives colour 0.
     */
    fun updateChangePercent(exchange: MarketExchange) {
        val last = exchange.last
        // A zero last price hides the message and returns before the divide, which would otherwise
        // throw. Comparing as doubles treats 0 and 0.00 alike.
        if(last.toDouble() == BigDecimal.ZERO.toDouble()) {
            binding.buySellPriceField.hideMessage()
            return
        }
        val change = (price.subtract(last)).multiply(BigDecimal(100)).divide(last, 2, RoundingMode.FLOOR)
        val color = when {
            change >= BigDecimal.ZERO -> context?.let {
                ThemeUtils.getThemeColor(it.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.buy), 0, 0)
            } ?: 0
            else -> context?.let {
                ThemeUtils.getThemeColor(it.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.sell), 0, 0)
            } ?: 0
        }
        val message = NumberFormatUtil.formatDecimal(change, 2, false, null) +  " %"
        binding.buySellPriceField.showMessage(color, message)
    }

    fun observeCurrencyPrices() {
        val e = exchange ?: return
        // Wallet lookups go through callbacks. A null result is ignored, so a cached wallet is
        // never cleared here. Each wallet refreshes the balance row only when the current order's
        // side is the one that spends it.
        ServiceLocator.getInstance().getWallet(e.baseCurrency) { result -> val wallet = result as Wallet?
            if (wallet != null) {
                baseWallet = wallet
                if (order?.transactionType == OrderTransactionType.SELL) {
                    setWalletBalanceValue(baseWallet)
                }
            }
        }
        ServiceLocator.getInstance().getWallet(e.quoteCurrency) { result -> val wallet = result as Wallet?
            if (wallet != null) {
                quoteWallet = wallet
                if (order?.transactionType == OrderTransactionType.BUY) {
                    setWalletBalanceValue(quoteWallet)
                }
            }
        }
    }

    /**
     * Returns without change when the order or exchange is missing. The wallet view moves to the
     * field the side spends from: amount on a sell, total on a buy. The balance row switches to
     * the matching wallet.
     */
    fun updateCtaAndFee() {
        val currentOrder = order ?: return
        val exchange = exchange ?: return
        val fee = when(currentOrder.transactionType) {
            OrderTransactionType.SELL -> {
                binding.buySellAmountField.walletHidden = false
                binding.buySellValueField.walletHidden = true
                // Prefers the ask-side TDS fee label and falls back to the sell fee percent
                // formatted through a string resource. The buy branch mirrors this with the
                // bid-side values.
                val label = exchange.config.askTdsInfo?.feeLabel ?: String.format(context.getString(R.string.variable_percent), exchange.config.sellFeePercent)
                setWalletBalanceValue(baseWallet)
                label
            }
            OrderTransactionType.BUY -> {
                binding.buySellAmountField.walletHidden = true
                binding.buySellValueField.walletHidden = false
                val label = exchange.config.bidTdsInfo?.feeLabel ?: String.format(context.getString(R.string.variable_percent), exchange.config.buyFeePercent)
                setWalletBalanceValue(quoteWallet)
                label
            }
        }
        val spannableString = SpannableString(fee)
        // The link span covers the whole fee text and receives this form.
        spannableString.setSpan(TradeFormLinkSpan(this,0), 0, fee.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.buySellFeeValue.text = spannableString
        // On a sell, the button reads the sell label plus the upper-cased base currency in the
        // sell colours. On a buy, it uses the buy label and buy colours.
        if (!formCTADisabled) {
            when (currentOrder.transactionType) {
                OrderTransactionType.SELL -> {
                    binding.buySellButton.text = context.getString(R.string.sell) + " " + exchange.baseCurrency.uppercase(Locale.ROOT)
                    // The radius multiplies by 10 before the integer division by 160. For
                    // example, 480 dpi gives 30 and 420 dpi gives 26.
                    BackgroundStyler.applyBackgroundColors(binding.buySellButton, R.attr.sell, -1, 0, context.resources.displayMetrics.densityDpi * 10 / 160)
                    binding.buySellButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_onPrimary))
                }

                OrderTransactionType.BUY -> {
                    binding.buySellButton.text = context.getString(R.string.buy) + " " + exchange.baseCurrency.uppercase(Locale.ROOT)
                    // Uses the same radius rule as the sell branch. For example, 320 dpi gives 20.
                    BackgroundStyler.applyBackgroundColors(binding.buySellButton, R.attr.buy, -1, 0, context.resources.displayMetrics.densityDpi * 10 / 160)
                    binding.buySellButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.success_text_onPrimary))
                }
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The same receiver is registered twice, once per action, because each IntentFilter here
        // names one action.
        LocalBroadcastManager.getInstance(context).registerReceiver(sessionReceiver, IntentFilter("user_logged_in"))
        LocalBroadcastManager.getInstance(context).registerReceiver(sessionReceiver, IntentFilter("user_lock_state_updated"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // LocalBroadcastManager.unregisterReceiver drops every registration of this receiver, so
        // both actions stop with this one call.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(sessionReceiver)
    }
}
