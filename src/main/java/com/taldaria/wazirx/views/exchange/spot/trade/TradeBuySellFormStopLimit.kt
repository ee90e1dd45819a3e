/*
 * Holds the stop-limit buy/sell form, with stop price, limit price, amount and total fields, the
 * wallet balance row, the fee link and the buy/sell button. Setting `exchange` sets the currency
 * names and decimal limits on the fields and asks the session for the base and quote wallets; the
 * wallet callbacks cache the wallets and refresh the balance row for the side of the current
 * `order`. Setting `order` copies its stop price, price, volume and value into the fields and then
 * recomputes the percentage messages against the market's last price. The typed getters parse the
 * field text back into `BigDecimal` with the currency's locale, and return zero when the text does
 * not parse. Two local broadcasts are listened for only while the view is attached to a window.
 */
package com.taldaria.wazirx.views.exchange.spot.trade

import unnamed.ErrorReporter

import unnamed.NumberFormatter
import unnamed.ThemeUtils
import unnamed.ServiceLocator
import android.content.Context
import android.content.IntentFilter
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.Wallet
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import unnamed.StopLimitClickListener
import unnamed.LoadingOverlayLayout
import unnamed.StopPriceFieldListener
import unnamed.CurrencyUtils
import unnamed.FeeConsentCallback
import unnamed.FieldChangeHandler
import unnamed.MarketUpdateReceiver
import unnamed.PressScaleTouchListener
import unnamed.NudgeBuilder
import unnamed.PlaceholderFormatter
import unnamed.CommonUtils2
import unnamed.ViewBuySellFormStopLimitBinding
import unnamed.TradeFormBinding
import unnamed.TradeFormLinkSpan

/**
 * The layout is inflated by hand in `init` and checked view by view, so every other member can
 * rely on `binding` being set.
 */
class TradeBuySellFormStopLimit(context: Context?, attrs: AttributeSet?)
    : LoadingOverlayLayout(context, attrs) {

    /**
     * The setter refills all four fields from the new order. A null order leaves the fields as
     * they are.
     */
    var order: Order? = null
        set(value) {
            field = value
            // Runs after the field is stored, because `refreshFromOrder` reads `order` back.
            refreshFromOrder()
        }

    var listener: TradeFormBinding? = null

    /**
     * Cached from the session wallet callbacks. They feed the balance row and act as the divisor
     * for the slider fractions of the amount and total fields.
     */
    var baseWallet: Wallet? = null
    var quoteWallet : Wallet? = null
    /**
     * When true, `updateSideLabels` leaves the button text and colours alone.
     */
    var formCTADisabled = false
    /**
     * Assigned in `init` before any setter can run, so the `exchange` setter can use it safely.
     */
    lateinit var binding: ViewBuySellFormStopLimitBinding
    /**
     * Stop price, limit price and total are in the quote currency, and amount is in the base
     * currency; the setter sets names and decimal limits to match.
     */
    var exchange : MarketExchange? = null
        set (value) {
            val oldValue = field
            field = value
            // Only a new or changed market reconfigures the fields and requests wallets again.
            // Setting null stores null but leaves the fields as they were.
            if (oldValue == null || oldValue != value) {
                value?.let {
                    binding.stopPriceField.currencyName = it.quoteCurrency.uppercase()
                    // The quote decimals come from the base currency's config for this quote
                    // currency, so the same quote currency can allow different precision on
                    // different markets.
                    binding.stopPriceField.setDecimalLimit(it.config.baseCurrency.getQuotePrecision(it.quoteCurrency))
                    binding.priceField.currencyName = it.quoteCurrency.uppercase()
                    binding.priceField.setDecimalLimit(it.config.baseCurrency.getQuotePrecision(it.quoteCurrency))
                    binding.amountField.currencyName = it.baseCurrency.uppercase()
                    binding.amountField.setDecimalLimit(it.config.baseCurrency.precision)
                    binding.valueField.currencyName = it.quoteCurrency.uppercase()
                    binding.valueField.setDecimalLimit(it.config.baseCurrency.getQuotePrecision(it.quoteCurrency))
                    // Called last, so the wallet callbacks already see the new `exchange` when
                    // they compute precision.
                    observeCurrencies()
                }

            }
        }

    /* ************************************************************
     * Wallet data
     */
    private fun onQuoteWalletChanged(wallet: Wallet?) {
        // A null wallet is ignored, so the last known quote wallet stays cached. The balance row
        // shows it only on the BUY side, because buying spends quote currency.
        if (wallet != null) {
            quoteWallet = wallet
            if (order?.transactionType == OrderTransactionType.BUY) {
                setWalletBalanceValue(quoteWallet)
            }
        }
    }

    /**
     * The mirror of the quote handler: the base wallet is shown only on the SELL side, because
     * selling spends base currency.
     */
    private fun onBaseWalletChanged(wallet: Wallet?) {
        if (wallet != null) {
            baseWallet = wallet
            if (order?.transactionType == OrderTransactionType.SELL) {
                setWalletBalanceValue(baseWallet)
            }
        }
    }

    /**
     * Fills the balance row and decides whether the add-funds button replaces the balance icon.
     */
    private fun setWalletBalanceValue(wallet: Wallet?) {
        // Without access the balance is masked, and add-funds stays hidden whatever the wallet
        // holds.
        if (!ServiceLocator.get().isAccessAllowed()) {
            binding.balanceValue.text = "●●●●"
            updateAddFundsRow(false)
            return
        }
        if (wallet != null) {
            val currencyConfig = wallet.currencyConfig
            val isSale = order?.transactionType == OrderTransactionType.SELL
            // SELL uses the wallet's own precision and BUY uses the market's quote precision. With
            // no order side the precision is 0. If BUY is set but the exchange config is missing,
            // the method returns and the previous text stays.
            val precision =  when {
                isSale -> wallet.currencyConfig.precision
                order?.transactionType == OrderTransactionType.BUY -> {
                    exchange?.config?.quoteCurrency?.let {quoteConfig->
                        exchange?.config?.baseCurrency?.getQuotePrecision(quoteConfig.currencyType)
                    }
                }
                else -> 0
            } ?: return

            val amount = NumberFormatter.formatCurrency(wallet.balance, 0, precision, false, true, currencyConfig)
            val currency = CurrencyUtils.toUpperCaseDefault(currencyConfig.currencyType)

            binding.balanceValue.text = String.format(context.getString(R.string.variable_amount_currency), amount, currency)

            // The info control appears only for a wallet whose currency type is exactly "inr".
            if(currencyConfig.currencyType == "inr") {
                binding.balanceInfo.visibility = View.VISIBLE
            } else {
                binding.balanceInfo .visibility = View.GONE
            }
            val balance =  wallet.balance
            // `compareTo` ignores scale, so a balance of 0.00 counts as zero, where `equals` would
            // not.
            val isAtZero = (balance.compareTo(BigDecimal.ZERO) == 0)
            updateAddFundsRow(isAtZero)
        } else {
            // With no wallet known yet, a placeholder is shown and add-funds stays hidden.
            binding.balanceValue.text = "--"
            binding.balanceInfo.visibility = View.GONE
            updateAddFundsRow(false)
        }
    }

    /* ************************************************************
     * User data
     */
    fun setValue(value: BigDecimal) {
        // Without a configured market the call is ignored. The formatter gets whether the field is
        // not being edited, so text set while the user types may be formatted differently.
        val quoteCurrency = exchange?.config?.quoteCurrency ?: return
        val baseCurrency = exchange?.config?.baseCurrency ?: return
        binding.valueField.value = NumberFormatter.formatCurrency(value, 0, baseCurrency.getQuotePrecision(quoteCurrency.currencyType), false, !binding.valueField.editing, quoteCurrency)
        quoteWallet?.balance?.let {
            try {
                // The slider takes a fraction of the quote balance, not a percent, rounded up to 2
                // places. For example, a total of 250 against a balance of 1000 gives 0.25, and a
                // total of 1 against a balance of 3 gives 0.34.
                val percent = value.divide(it, 2, RoundingMode.CEILING)
                binding.valueField.sliderValue = percent.toFloat()
            } catch (e : Exception) {
                binding.valueField.sliderValue = 0.0f
            }
        }
    }

    /**
     * Parses the total field with the quote currency's locale, or the device locale with no
     * market. `isParseBigDecimal` makes `parse` return a `BigDecimal` with no loss through double.
     */
    fun getValue(): BigDecimal {
        val formatted = binding.valueField.value
        val formatter = exchange?.config?.quoteCurrency?.locale?.let { NumberFormat.getNumberInstance(it) }
            ?: NumberFormat.getNumberInstance(Locale.getDefault())
        (formatter as DecimalFormat).isParseBigDecimal = true
        // Text that does not parse, such as an empty field, gives zero instead of an error, so
        // callers cannot tell blank from 0.
        return try {
            formatter.parse(formatted) as BigDecimal
        } catch (pe: ParseException) {
            pe.printStackTrace()
            BigDecimal.ZERO
        }
    }

    /**
     * Same format and parse pattern as the total field, but it uses the base currency's precision
     * and locale, and its slider fraction is against the base wallet balance.
     */
    var amount: BigDecimal
        set(value) {
            exchange?.config?.baseCurrency?.let {
                binding.amountField.value = NumberFormatter.formatCurrency(value, 0, it.precision, false, !binding.amountField.editing, it)
                baseWallet?.balance?.let {
                    try {
                        val percent : BigDecimal = value.divide(it, 2, RoundingMode.CEILING)
                        binding.amountField.sliderValue = percent.toFloat()
                    } catch (e : Exception) {
                        binding.amountField.sliderValue = 0.0f
                    }
                }
            }
        }
        get() {
            // For example, in an English-style locale the text "1,234.50" parses to 1234.50. With
            // a locale that uses a comma as the decimal mark, the same text would read
            // differently.
            val formatted = binding.amountField.value
            val formatter = exchange?.config?.baseCurrency?.locale?.let { NumberFormat.getNumberInstance(it) }
                ?: NumberFormat.getNumberInstance(Locale.getDefault())
            (formatter as DecimalFormat).isParseBigDecimal = true
            return try {
                formatter.parse(formatted) as BigDecimal
            } catch (pe: ParseException) {
                pe.printStackTrace()
                BigDecimal.ZERO
            }
        }

    /**
     * The smallest base step is 10^-precision: a precision of 3 gives 1 / 1000 = 0.001. With no
     * market the step is zero.
     */
    fun getBaseStepperValue(): BigDecimal {
        return exchange?.config?.baseCurrency?.let{
            val precision = it.precision
            (BigDecimal.ONE).divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.FLOOR)
        } ?: BigDecimal.ZERO
    }
    /**
     * The same smallest-step formula, using the market's quote precision, for the price-like
     * fields.
     */
    fun getQuoteStepperValue(): BigDecimal {
        return exchange?.let{
            val precision = it.config.baseCurrency.getQuotePrecision(it.quoteCurrency)
            (BigDecimal.ONE).divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.FLOOR)
        } ?: BigDecimal.ZERO
    }

    /**
     * Parsed like the price field, with the quote currency's locale, and zero when the text does
     * not parse.
     */
    fun getStopPrice() : BigDecimal {
        val formatted = binding.stopPriceField.value
        val formatter = exchange?.config?.quoteCurrency?.locale?.let { NumberFormat.getNumberInstance(it) }
            ?: NumberFormat.getNumberInstance(Locale.getDefault())
        (formatter as DecimalFormat).isParseBigDecimal = true
        return try {
            formatter.parse(formatted) as BigDecimal
        } catch (pe: ParseException) {
            pe.printStackTrace()
            BigDecimal.ZERO
        }
    }

    /**
     * The limit price field, read and written in the quote currency. It has no slider.
     */
    var price: BigDecimal
        get() {
            val formatted = binding.priceField.value
            val formatter = exchange?.config?.quoteCurrency?.locale?.let { NumberFormat.getNumberInstance(it) }
                ?: NumberFormat.getNumberInstance(Locale.getDefault())
            (formatter as DecimalFormat).isParseBigDecimal = true
            return try {
                formatter.parse(formatted) as BigDecimal
            } catch (pe: ParseException) {
                pe.printStackTrace()
                BigDecimal.ZERO
            }
        }

        set(value) {
            // Ignored until a market with config is set, like the other quote setters.
            val quoteCurrency = exchange?.config?.quoteCurrency ?: return
            val baseCurrency = exchange?.config?.baseCurrency ?: return
            binding.priceField.value = NumberFormatter.formatCurrency(
                value,
                    0,
                baseCurrency.getQuotePrecision(quoteCurrency.currencyType),
                false,
                        !binding.priceField.editing,
                    quoteCurrency
            )
        }

    /**
     * Formats the stop price to the market's quote precision. It does nothing without a configured
     * market.
     */
    fun setStopPrice(value: BigDecimal) {
        val quoteCurrency = exchange?.config?.quoteCurrency ?: return
        val baseCurrency = exchange?.config?.baseCurrency ?: return
        binding.stopPriceField.value = NumberFormatter.formatCurrency(value, 0, baseCurrency.getQuotePrecision(quoteCurrency.currencyType), false, !binding.stopPriceField.editing, quoteCurrency)
    }

    /**
     * The fields are written before `updatePriceChange`, because that method reads the price and
     * stop price back from the fields rather than from the order.
     */
    fun refreshFromOrder() {
        val currentOrder = order ?: return

        // Each setter returns early when the exchange or its config is missing, so an order set
        // before the market leaves the fields unchanged.
        setStopPrice(currentOrder.stopPrice)
        price = currentOrder.price
        amount = currentOrder.volume
        setValue(currentOrder.value)

        // Without a market there is no last price, so the change messages are not touched.
        exchange?.let {
            updatePriceChange(it)
        }
    }

    /**
     * Shows, under the limit and stop fields, how far each sits from the market's last price in
     * percent, coloured with the theme's buy colour at or above last and the sell colour below it.
     */
    fun updatePriceChange(exchange: MarketExchange) {
        val last = exchange.last
        // Comparing as doubles treats 0 and 0.00 alike and avoids dividing by zero below.
        if (last.toDouble() == BigDecimal.ZERO.toDouble()) {
            binding.priceField.hideMessage()
            binding.stopPriceField.hideMessage()
            return
        }
        // The change is (price − last) × 100 / last, floored to 2 places. For example, price 105
        // and last 100 give 5.00, and price 99.5 gives −0.50.
        var change = this.price.subtract(last).multiply(BigDecimal(100)).divide(last, 2, RoundingMode.FLOOR)
        // Zero counts as up, so a price equal to last shows the buy colour.
        val up = change.compareTo(BigDecimal.ZERO) >= 0
        val color = if (up) {
            context?.let { CommonUtils2.getThemeColor(it.theme, ServiceLocator.get().themeResId, intArrayOf(R.attr.buy), 0, 0) } ?: 0
        } else {
            context?.let { CommonUtils2.getThemeColor(it.theme, ServiceLocator.get().themeResId, intArrayOf(R.attr.sell), 0, 0) } ?: 0
        }
        // For example, a change of −0.50 is shown as the formatted number, a space, then "%".
        val changeStr = NumberFormatter.formatDecimal(change, 2, false, null) + " " + "%"
        binding.priceField.showMessage(color, changeStr)

        if (last.toDouble() == BigDecimal.ZERO.toDouble())
            return

        // The same formula for the stop price, so a stop of 98 against last 100 gives −2.00 and
        // the sell colour.
        change = this.getStopPrice().subtract(last).multiply(BigDecimal(100)).divide(last, 2, RoundingMode.FLOOR)
        val isUp = change.compareTo(BigDecimal.ZERO) >= 0
        val color1 = if (isUp) {
            context?.let { CommonUtils2.getThemeColor(it.theme, ServiceLocator.get().themeResId, intArrayOf(R.attr.buy), 0, 0) } ?: 0
        } else {
            context?.let { CommonUtils2.getThemeColor(it.theme, ServiceLocator.get().themeResId, intArrayOf(R.attr.sell), 0, 0) } ?: 0
        }
        val changeStr1 = NumberFormatter.formatDecimal(change, 2, false, null) + " " + "%"
        binding.stopPriceField.showMessage(color1, changeStr1)
    }

    /**
     * Both requests need the market's currency codes, so nothing is requested before `exchange` is
     * set.
     */
    fun observeCurrencies() {
        val currentExchange = exchange ?: return
        val session = ServiceLocator.get()
        // Each callback casts the delivered object to `Wallet` and passes it to the side-specific
        // handler.
        session.getWallet(currentExchange.baseCurrency) { wallet -> onBaseWalletChanged(wallet as Wallet?) }
        session.getWallet(currentExchange.quoteCurrency) { wallet -> onQuoteWalletChanged(wallet as Wallet?) }
    }

    /**
     * Registered for two broadcast actions while attached, and removed on detach.
     */
    val authReceiver = MarketUpdateReceiver(this, 20)

    /**
     * Switches the form between BUY and SELL. The side picks which field shows its wallet, which
     * balance is displayed, the fee text, and the button styling. It needs both an order side and
     * a market.
     */
    fun updateSideLabels() {
        val type = order?.transactionType ?: return
        val exchangeInfo = exchange ?: return
        val feeLabel = when(type) {
            OrderTransactionType.SELL     -> {
                // Switch to base currency
                binding.amountField.walletHidden = false
                binding.valueField.walletHidden = true
                // The ask-side fee label from the TDS info is preferred. Without it, the sell fee
                // percent is put into the percent string resource.
                val label = exchangeInfo.config.askTdsInfo?.feeLabel ?: String.format(context.getString(R.string.variable_percent), exchangeInfo.config.sellFeePercent)
                setWalletBalanceValue(baseWallet)
                label
            }
            OrderTransactionType.BUY      -> {
                // Switch to quote currency
                binding.amountField.walletHidden = true
                binding.valueField.walletHidden = false
                // The bid-side counterpart, using the buy fee percent as the fallback.
                val label = exchangeInfo.config.bidTdsInfo?.feeLabel ?: String.format(context.getString(R.string.variable_percent), exchangeInfo.config.buyFeePercent)
                setWalletBalanceValue(quoteWallet)
                label
            }
        }
        val spannableString = SpannableString(feeLabel)
        // The link span covers the whole label, from 0 to its length, so any tap on the fee text
        // reaches it.
        spannableString.setSpan(TradeFormLinkSpan(this, 1), 0, feeLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.feeValue.text = spannableString
        // Button text and colours are applied only while the form's call to action is not
        // disabled.
        if (!formCTADisabled) {
            when(type) {
                OrderTransactionType.SELL-> {
                    val ctaTitle = context.getString(R.string.sell) + " " + exchangeInfo.baseCurrency.uppercase()
                    binding.button.text = ctaTitle
                    // The last argument is 10 dp in pixels, computed with integer division: at 480
                    // dpi, 480 × 10 / 160 = 30.
                    ThemeUtils.applyBackgroundColors(binding.button, R.attr.sell, -1,0, context.resources.displayMetrics.densityDpi * 10 / DisplayMetrics.DENSITY_DEFAULT)
                    binding.button.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.danger_text_onPrimary))

                }
                OrderTransactionType.BUY -> {
                    val ctaTitle = context.getString(R.string.buy) + " " + exchangeInfo.baseCurrency.uppercase()
                    binding.button.text = ctaTitle
                    ThemeUtils.applyBackgroundColors(binding.button, R.attr.buy, -1,0, context.resources.displayMetrics.densityDpi * 10 / DisplayMetrics.DENSITY_DEFAULT)
                    binding.button.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.success_text_onPrimary))
                }
            }
        }
    }
    /* ************************************************************
     * Button states
     */
    val formCTA: TextView
        get() {
            return binding.button
        }


    /* ************************************************************
     * base init
     */
    init {
        // The layout is inflated without attaching it, then added explicitly below with `addView`.
        val inflater = LayoutInflater.from(this.context)
        val container = inflater.inflate(R.layout.view_buy_sell_form_stop_limit, this, false) as ConstraintLayout
        // Each required child is looked up by ID. Any missing one is reported and construction
        // fails through `missingView`.
        this.binding = ViewBuySellFormStopLimitBinding(
            container,
            ViewBindings.findChildViewById(container, R.id.buy_sell_add_funds_button) ?: missingView(container, R.id.buy_sell_add_funds_button),
            ViewBindings.findChildViewById(container, R.id.buy_sell_add_funds_icon) ?: missingView(container, R.id.buy_sell_add_funds_icon),
            ViewBindings.findChildViewById(container, R.id.buy_sell_add_funds_label) ?: missingView(container, R.id.buy_sell_add_funds_label),
            ViewBindings.findChildViewById(container, R.id.buy_sell_amount_field) ?: missingView(container, R.id.buy_sell_amount_field),
            ViewBindings.findChildViewById(container, R.id.buy_sell_balance) ?: missingView(container, R.id.buy_sell_balance),
            ViewBindings.findChildViewById(container, R.id.buy_sell_balance_icon) ?: missingView(container, R.id.buy_sell_balance_icon),
            ViewBindings.findChildViewById(container, R.id.buy_sell_balance_info) ?: missingView(container, R.id.buy_sell_balance_info),
            ViewBindings.findChildViewById(container, R.id.buy_sell_balance_label) ?: missingView(container, R.id.buy_sell_balance_label),
            ViewBindings.findChildViewById(container, R.id.buy_sell_balance_value) ?: missingView(container, R.id.buy_sell_balance_value),
            ViewBindings.findChildViewById(container, R.id.buy_sell_button) ?: missingView(container, R.id.buy_sell_button),
            run {
                // the fee container is only required to be present, it is not kept in the binding
                ViewBindings.findChildViewById<ConstraintLayout>(container, R.id.buy_sell_fee) ?: missingView(container, R.id.buy_sell_fee)
                ViewBindings.findChildViewById<TextView>(container, R.id.buy_sell_fee_label) ?: missingView(container, R.id.buy_sell_fee_label)
            },
            ViewBindings.findChildViewById(container, R.id.buy_sell_fee_value) ?: missingView(container, R.id.buy_sell_fee_value),
            ViewBindings.findChildViewById(container, R.id.buy_sell_loading) ?: missingView(container, R.id.buy_sell_loading),
            ViewBindings.findChildViewById(container, R.id.buy_sell_price_field) ?: missingView(container, R.id.buy_sell_price_field),
            ViewBindings.findChildViewById(container, R.id.buy_sell_spacer) ?: missingView(container, R.id.buy_sell_spacer),
            ViewBindings.findChildViewById(container, R.id.buy_sell_stop_price_field) ?: missingView(container, R.id.buy_sell_stop_price_field),
            ViewBindings.findChildViewById(container, R.id.buy_sell_success) ?: missingView(container, R.id.buy_sell_success),
            ViewBindings.findChildViewById(container, R.id.buy_sell_value_field) ?: missingView(container, R.id.buy_sell_value_field)
        )

        // Runs after the root is added, so the overlay handling sees the inflated children.
        addView(binding.root)
        onOverlayChanged()
        // The button and the balance row both get the same touch listener for presses.
        binding.button.setOnTouchListener(PressScaleTouchListener())
        binding.balance.setOnTouchListener(PressScaleTouchListener())


        // One click listener class serves four views, told apart by the index passed with `this`.
        binding.balance.setOnClickListener(StopLimitClickListener(this, 0))
        binding.balanceInfo.setOnClickListener(StopLimitClickListener(this, 1))
        binding.button.setOnClickListener(StopLimitClickListener(this, 2))
        binding.feeValue.setOnClickListener(StopLimitClickListener(this, 3))
        binding.stopPriceField.title = this.context.getString(R.string.bns_label_stop_price)
        binding.stopPriceField.walletHidden = true
        binding.stopPriceField.setFieldActionType(5)
        binding.stopPriceField.listener = StopPriceFieldListener(this)

        binding.priceField.title = this.context.getString(R.string.bns_label_limit_price)
        binding.priceField.walletHidden = true
        binding.priceField.setFieldActionType(5)

        binding.priceField.listener = FeeConsentCallback(this, 26)


        binding.amountField.title = this.context.getString(R.string.bns_label_amount)
        binding.amountField.walletHidden = true
        binding.amountField.setFieldActionType(5)
        binding.amountField.listener = FieldChangeHandler(this, 14)


        binding.valueField.title = this.context.getString(R.string.bns_label_total)
        binding.valueField.walletHidden = true
        binding.valueField.setFieldActionType(6)
        binding.valueField.listener = NudgeBuilder(this, 17)


    }

    /**
     * Reports the resource name of the missing ID and then throws, so `init` never continues with
     * an incomplete binding. The `Nothing` return type lets it sit on the right of `?:`.
     */
    private fun missingView(view: View, id: Int): Nothing {
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(id))
        throw NullPointerException()
    }

    /* ************************************************************
     * Overlay handling
     */
    override fun onOverlayShow() {
        // Each field restyles itself first, and then the form's own labels, icons and button get
        // fixed text styles and theme colours.
        binding.stopPriceField.onOverlayShow()
        binding.priceField.onOverlayShow()
        binding.amountField.onOverlayShow()
        binding.valueField.onOverlayShow()

        binding.addFundsLabel.setTextAppearance(R.style.xsmall_semi_bold)
        binding.balanceLabel.setTextAppearance(R.style.small_regular)
        binding.balanceValue.setTextAppearance(R.style.small_regular)
        binding.feeLabel.setTextAppearance(R.style.small_regular)
        binding.feeValue.setTextAppearance(R.style.small_regular)
        binding.button.setTextAppearance(R.style.base_semi_bold)

        binding.balanceLabel.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.balanceValue.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.balanceIcon.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.brand_text_primary))
        binding.addFundsIcon.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.brand_text_primary))
        binding.addFundsLabel.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.brand_text_primary))
        binding.feeLabel.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.feeValue.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.button.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.brand_text_onPrimary))

        // These radii are computed from density as floats and truncated: at density 3.0, 16 dp
        // gives 48 px and 6 dp gives 18 px.
        ThemeUtils.applyBackgroundColors(binding.success, R.attr.buy, -1,0, (16.0f * context.resources.displayMetrics.density).toInt())
        ThemeUtils.applyBackgroundColors(binding.addFundsButton, R.attr.brand_bg_muted, -1,0, (6.0f * context.resources.displayMetrics.density).toInt())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The same receiver is registered under two separate filters, one for each action.
        LocalBroadcastManager.getInstance(context).registerReceiver(authReceiver, IntentFilter("user_logged_in"))
        LocalBroadcastManager.getInstance(context).registerReceiver(authReceiver, IntentFilter("user_lock_state_updated"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A single unregister call removes the receiver from every filter it was registered with.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(authReceiver)
    }

    fun updateAddFundsRow(show: Boolean) {
        // The balance icon and the add-funds button swap places: exactly one of the two is
        // visible.
        binding.balanceIcon.visibility = if (show) View.GONE else View.VISIBLE
        binding.addFundsButton.visibility = if (show) View.VISIBLE else View.GONE

         // BUY asks for quote currency. Any other side, including no order, asks for base
         // currency. The label is only rewritten when that currency has a type.
         val addCurrency =  when(order?.transactionType) {
            OrderTransactionType.BUY -> {
                exchange?.config?.quoteCurrency
            }
             else -> {
                exchange?.config?.baseCurrency
            }
         }
        addCurrency?.let{
            it.currencyType?.let{ currency->
                binding.addFundsLabel.text = PlaceholderFormatter.format(context.getString(R.string.add_currency), mapOf("currency" to currency))
            }
        }
    }
}
