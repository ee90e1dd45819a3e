/*
 * Lets a user build a futures limit order: an amount field, a price field, take-profit and
 * stop-loss inputs, rows for balance, fee, margin and estimated liquidation price, and a buy or
 * sell button. Setting `exchange` sets up currencies, precisions and the fee, then asks for the
 * margin wallet. A wallet passed to `applyMarginWallet` flows through `marginWallet` into
 * `marginWalletBalance`, whose setter clamps the order volume, redraws the slider and revalidates.
 * Setting `order` copies its price and volume into the fields and recomputes `marginUsed`.
 * `validateOrder` checks the price band, minimum quantity, margin and TP/SL before a confirmation
 * sheet opens. Set `exchange` before `order`, since the price and amount setters do nothing while
 * `exchange` is null.
 */
package com.taldaria.wazirx.views.exchange.futures.trade

import unnamed.LoadingOverlayLayout
import unnamed.AppDialog
import unnamed.DialogType
import unnamed.TemplateFormatter
import unnamed.NumberFormatter
import unnamed.FormatStyle
import unnamed.AppDialogBuilder
import unnamed.LimitTpSlCallbacks
import android.content.Context
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.custom.DottedUnderlineTextView
import com.taldaria.wazirx.views.custom.TextViewPlus
import kotlin.jvm.internal.Ref
import unnamed.AccountStateReceiver
import unnamed.AmountFieldListener
import unnamed.ServiceLocator
import unnamed.AppStrings
import unnamed.ConfirmationCallback
import unnamed.convertToMarginCurrency
import unnamed.DecimalUtils
import unnamed.ErrorHelper
import unnamed.FormLimitClickListener
import unnamed.FuturesOrderConfirmationView
import unnamed.FuturesTradeFormListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.MarginWalletCallback
import unnamed.MarginWalletRequest
import unnamed.PressScaleTouchListener
import unnamed.PriceFieldListener
import unnamed.StringUtils
import unnamed.ThemeColors
import unnamed.TradeValues
import unnamed.ViewFinder
import unnamed.ViewFuturesBuySellFormLimitBinding
import unnamed.BackgroundStyler
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

/**
 * A `LoadingOverlayLayout` subclass that inflates its own layout in `init`. Callers drive it
 * through the `exchange`, `order` and wallet setters, and companion helpers give listener classes
 * read access to its private values.
 */
class FuturesTradeBuySellFormLimit(context: Context?, attrs: AttributeSet?) : LoadingOverlayLayout(context, attrs) {
    /**
     * Assigned in `init` before any setter can run. Every other member reaches the views through
     * this binding, so nothing may touch it before construction ends.
     */
    lateinit var binding: ViewFuturesBuySellFormLimitBinding

    /**
     * The market this form trades. Setting it rebuilds every currency- and precision-dependent
     * part of the form, but only when the market actually changes.
     */
    var exchange: FuturesExchange? = null
        set(value) {
            // The old value is kept so the setup below runs only when the new value differs by
            // `equals`. Reassigning an equal exchange skips straight to the liquidation price
            // refresh.
            val prevExchange = field
            field = value
            if (prevExchange == null || prevExchange != value) {
                val current = field
                if (current != null) {
                    // base and quote currencies
                    binding.buySellVolumeField.currencies = listOf(
                            current.baseCurrency,
                            current.quoteCurrency
                        )
                    // The spinner selection is the quote currency's index plus one. With distinct
                    // base and quote the index is 1, so position 2 is selected; if base equals
                    // quote, `indexOf` finds it at 0 and position 1 is selected.
                    val volumeField = binding.buySellVolumeField
                    val quoteCurrency = current.quoteCurrency
                    val currencyIndex = volumeField.currencies.indexOf(quoteCurrency)
                    volumeField.fieldBinding?.let {
                        it.currencySpinner?.setSelection(currencyIndex + 1)
                    }

                    // price
                    binding.buySellAtPriceField.currencies = listOf(current.quoteCurrency)
                    // Caps the digits the price field accepts at the market's price precision,
                    // which also drives `stepperValueAtPrice` and the liquidation price rounding.
                    binding.buySellAtPriceField.setDecimalLimit(current.config.pricePrecision)

                    // take profit / stop loss
                    binding.tpSlContainer.currencies = listOf(current.quoteCurrency)
                    // TP/SL inputs allow from 0 up to `pricePrecision` fraction digits, matching
                    // the price field.
                    binding.tpSlContainer.minFractionDigits = 0
                    binding.tpSlContainer.maxFractionDigits = current.config.pricePrecision
                    // A fresh `TradeValues` clears take-profit and stop-loss from the previous
                    // market before the container redraws.
                    tradeValues = TradeValues()
                    binding.tpSlContainer.updateValueDisplay(tradeValues)

                    // With no fee configured the fee label is left blank rather than showing stale
                    // text.
                    binding.buySellFeeValue.text = current.config.fee?.feeLabel ?: ""
                    // In an INR-quote market the balance label loses its underline, focus and
                    // click handling. Both the touch and click listeners are removed so the label
                    // neither scales on press nor reacts to taps.
                    val inrQuoteMarket = current.config.isInrQuoteMarket()
                    val interactive = !inrQuoteMarket
                    binding.buySellBalanceLabel.underlineEnabled = interactive
                    binding.buySellBalanceLabel.isClickable = interactive
                    binding.buySellBalanceLabel.isFocusable = interactive
                    if (!inrQuoteMarket) {
                        binding.buySellBalanceLabel.setOnTouchListener(PressScaleTouchListener())
                        binding.buySellBalanceLabel.setOnClickListener(FormLimitClickListener(this, 4))
                    } else {
                        binding.buySellBalanceLabel.setOnTouchListener(null)
                        binding.buySellBalanceLabel.setOnClickListener(null)
                    }
                    // Asks for the margin wallet of the new market. `loadMarginWallet` does
                    // nothing unless a LIMIT order is already set.
                    loadMarginWallet()
                }
            }
            // Runs on every assignment, including an equal exchange. With a null exchange
            // `updateLiquidationPrice` returns at once.
            updateLiquidationPrice()
        }

    /**
     * The raw futures wallet of the margin currency. Its setter converts the balance into the
     * quote currency and stores the result in `marginWalletBalance`.
     */
    var marginWallet: Wallet? = null
        set(value) {
            field = value
            var balance: BigDecimal? = null
            if (value != null) {
                val config = exchange?.config
                if (config != null) {
                    // The wallet balance is passed with the margin and quote currencies. Without
                    // an exchange config the balance stays null, which downstream code treats as
                    // "no balance known".
                    balance = convertToMarginCurrency(
                        config.marginCurrency,
                        value.balance,
                        config.quoteCurrency,
                        "inr"
                    )
                }
            }
            // Assigning through the private setter starts the clamp, slider and validation chain
            // below.
            marginWalletBalance = balance
        }

    /**
     * Margin wallet balance in quote-currency terms. Only `marginWallet` can set it, which keeps
     * it in step with the wallet.
     */
    var marginWalletBalance: BigDecimal? = null
        private set(value) {
            field = value
            // Order matters: volume is clamped to what the balance affords first, then the slider
            // and the validation both read the resulting state.
            clampVolumeToBalance()
            updateSlider()
            // Validates silently (no alert), with TP/SL checks enabled, so field errors update as
            // soon as the balance arrives.
            validateOrder(shouldShowAlert = false, triggerFormUpdate = true)
        }

    /**
     * Margin the current order would lock, which `refreshMarginUsed`, `updateMarginUsed` and
     * `updateFromOrder` compute. The value is stored before the exchange check, so `validateOrder`
     * and `updateSlider` see it even when the label can't be drawn.
     */
    private var marginUsed: BigDecimal = BigDecimal.ZERO
        set(value) {
            field = value
            val exchange = exchange ?: return
            // Uses `compareTo`, so 0, 0.00 and 0E-8 all show "-" instead of a formatted zero.
            if (value.compareTo(BigDecimal.ZERO) == 0) {
                binding.buySellMarginValue.text = "-"
            } else {
                binding.buySellMarginValue.text = NumberFormatter.format(
                    field,
                    exchange.config.quoteCurrency,
                    FormatStyle.SHORT,
                    0,
                    exchange.config.quoteMarginCurrencyConfig.precision
                )
            }

            val viewContext = context
            // A null balance counts as zero, so any positive margin is drawn in the danger color
            // until a wallet arrives. Without a context the color falls back to 0.
            if (field > (marginWalletBalance ?: BigDecimal.ZERO)) {
                binding.buySellMarginValue.setTextColor(
                    if (viewContext != null) ThemeColors.resolve(
                        viewContext.theme, ServiceLocator.getInstance().themeResId,
                        intArrayOf(R.attr.danger_text_primary), 0, 0
                    ) else 0
                )
            } else {
                binding.buySellMarginValue.setTextColor(
                    if (viewContext != null) ThemeColors.resolve(
                        viewContext.theme, ServiceLocator.getInstance().themeResId,
                        intArrayOf(R.attr.main_text_primary), 0, 0
                    ) else 0
                )
            }
        }

    var markPrice: BigDecimal? = null
    var listener: FuturesTradeFormListener? = null
    /**
     * Holds TP/SL values for the TP/SL container. The `order` setter copies the order's values in,
     * and a market change resets it.
     */
    var tradeValues: TradeValues = TradeValues()

    /**
     * The order being edited. The view both reads this object and changes it, since
     * `clampVolumeToBalance` writes a reduced volume back into it.
     */
    var order: FuturesOrder? = null
        set(value) {
            field = value
            // Fills the price and amount fields from the order and computes `marginUsed` before
            // the slider reads it.
            updateFromOrder()
            updateSlider()
            loadMarginWallet()
            val orderTemp = field
            // Only LIMIT orders are clamped to the balance and get margin and liquidation
            // refreshes. `refreshMarginUsed` runs after the clamp, so margin reflects the reduced
            // volume.
            if (orderTemp != null && orderTemp.orderType == FuturesOrder.FuturesOrderType.LIMIT) {
                clampVolumeToBalance()
                refreshMarginUsed()
                updateSlider()
                updateLiquidationPrice()
            }
            // A null order stops here, leaving `tradeValues` and the TP/SL display unchanged.
            val orderT = field ?: return
            tradeValues.takeProfit = orderT.takeProfit
            tradeValues.stopLoss = orderT.stopLoss
            binding.tpSlContainer.updateValueDisplay(tradeValues)
        }

    /**
     * When true, `updateFormButton` still refreshes the liquidation price but leaves the button
     * text and colors as they are.
     */
    var formCTADisabled: Boolean = false

    /**
     * Registered in `onAttachedToWindow` and removed in `onDetachedFromWindow`, so it only
     * receives broadcasts while the view is on screen.
     */
    private val accountStateReceiver = AccountStateReceiver(this, 1)

    /**
     * Amount decimals depend on the selected amount currency. The quote margin currency uses its
     * own precision; any other currency (the base) uses the market's `quantityPrecision`. Without
     * an exchange it is 0.
     */
    private val amountPrecision: Int
        get() {
            val exchange = exchange ?: return 0
            return if (binding.buySellVolumeField.selectedCurrency ==
                exchange.config.quoteMarginCurrencyConfig.config.currencyType
            ) {
                exchange.config.quoteMarginCurrencyConfig.precision
            } else {
                exchange.config.quantityPrecision
            }
        }

    /**
     * Entry price used by the TP/SL checks. Grouping commas are stripped before parsing, and
     * anything unparsable becomes zero.
     */
    private val atPrice: BigDecimal
        get() = StringUtils.parseDecimal(binding.buySellAtPriceField.value.replace(",", ""))
            ?: BigDecimal.ZERO

    /**
     * Smallest amount allowed by the market's minimum-notional filter, in the currently selected
     * amount currency. It returns zero when the filter, its notional or the entered price is
     * missing or zero, which turns the minimum check off.
     */
    private val minQty: BigDecimal
        get() {
            val exchangeConfig = exchange?.config ?: return BigDecimal.ZERO
            val filterOptions = exchangeConfig.filterOption ?: return BigDecimal.ZERO
            val minNotional = filterOptions.minNotional ?: return BigDecimal.ZERO
            val price = this.price
            if (price.compareTo(BigDecimal.ZERO) == 0) {
                return BigDecimal.ZERO
            }
            // Notional divided by price, kept to 10 decimals with HALF_UP. For example, 10 / 25000
            // gives 0.0004000000 before `DecimalUtils.truncate` applies `quantityPrecision`.
            val minQtyIGC = minNotional.notional.divide(price, 10, RoundingMode.HALF_UP)
            val minQtyBase = DecimalUtils.truncate(minQtyIGC, exchangeConfig.quantityPrecision)
            if (binding.buySellVolumeField.selectedCurrency == exchangeConfig.baseCurrency) {
                return minQtyBase
            }
            // For a quote-currency amount, the base minimum is multiplied back by the price, so
            // the limit is shown in the units the user is typing.
            val minQtyQuote = minQtyBase.multiply(price)
            return DecimalUtils.truncate(minQtyQuote, amountPrecision)
        }

    /**
     * Order size in base units. A base-currency amount is returned as typed; a quote amount is
     * divided by the price with FLOOR at `quantityPrecision`. For example, 1000 / 2000 at
     * precision 3 gives 0.500.
     */
    private val orderAmount: BigDecimal
        get() {
            val futuresOrder = this.order ?: return BigDecimal.ZERO
            if (binding.buySellVolumeField.selectedCurrency == futuresOrder.exchangeConfig.baseCurrency) {
                return amount
            }
            val price = this.price
            // Comparing as doubles treats 0, 0.00 and similar as zero, avoiding a division by zero
            // below.
            if (price.toDouble() == BigDecimal.ZERO.toDouble()) {
                return BigDecimal.ZERO
            }
            return amount.divide(
                price,
                futuresOrder.exchangeConfig.quantityPrecision,
                RoundingMode.FLOOR
            )
        }

    private val selectedCurrency: String?
        get() = binding.buySellVolumeField.selectedCurrency

    /**
     * Increment for the amount stepper. It is one unit of the last decimal place, and for the
     * quote margin currency it is raised to at least 0.01% of the balance.
     */
    private val stepperValue: BigDecimal
        get() {
            val selectedCurrency = binding.buySellVolumeField.selectedCurrency
            val currencyType = exchange?.config?.quoteMarginCurrencyConfig?.config?.currencyType
            if (selectedCurrency == currencyType) {
                val precision = amountPrecision
                var decimal = BigDecimal.ONE.divide(
                    BigDecimal.TEN.pow(precision), precision, RoundingMode.FLOOR
                )
                // The step is at least 0.0001 of the margin wallet balance
                val balance = marginWalletBalance
                if (balance != null) {
                    // For example, precision 2 gives 0.01. A balance of 500 gives 0.0500, which is
                    // larger, so each step moves 0.05.
                    val balanceStep = balance.multiply(BigDecimal("0.0001"))
                    if (decimal < balanceStep) {
                        decimal = balanceStep
                    }
                }
                return decimal
            }
            val precision = amountPrecision
            return BigDecimal.ONE.divide(
                BigDecimal.TEN.pow(precision), precision, RoundingMode.FLOOR
            )
        }

    /**
     * Increment for the price stepper: one unit at `pricePrecision`, raised to at least 0.01% of
     * the last traded price. For example, precision 1 gives 0.1, but a last price of 30000 gives
     * 3.0000, so each step is 3. Without an exchange the step is zero.
     */
    private val stepperValueAtPrice: BigDecimal
        get() {
            val exchange = this.exchange ?: return BigDecimal.ZERO
            val pricePrecision = exchange.config.pricePrecision
            var decimal = BigDecimal.ONE.divide(
                BigDecimal.TEN.pow(pricePrecision), pricePrecision, RoundingMode.FLOOR
            )
            // The step is at least 0.0001 of the last price
            val last = exchange.last
            if (last != null) {
                val lastStep = last.multiply(BigDecimal("0.0001"))
                if (decimal < lastStep) {
                    decimal = lastStep
                }
            }
            return decimal
        }

    init {
        // Inflated without attaching so each required child can be checked first. The root is
        // added by hand once the binding is built.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.view_futures_buy_sell_form_limit, this, false)
        // bind view, failing on the first required child that is missing
        val addFundsButton = requireChild<LinearLayout>(view, R.id.buy_sell_add_funds_button)
        val addFundsIcon = requireChild<TextViewPlus>(view, R.id.buy_sell_add_funds_icon)
        val addFundsLabel = requireChild<TextView>(view, R.id.buy_sell_add_funds_label)
        val atPriceField = requireChild<FuturesTradeBuySellField>(view, R.id.buy_sell_at_price_field)
        val balance = requireChild<ConstraintLayout>(view, R.id.buy_sell_balance)
        val balanceContainer = requireChild<ConstraintLayout>(view, R.id.buy_sell_balance_container)
        val balanceIcon = requireChild<TextViewPlus>(view, R.id.buy_sell_balance_icon)
        val balanceLabel = requireChild<DottedUnderlineTextView>(view, R.id.buy_sell_balance_label)
        val balanceValue = requireChild<TextView>(view, R.id.buy_sell_balance_value)
        val button = requireChild<TextView>(view, R.id.buy_sell_button)
        val buttonExtra = requireChild<TextView>(view, R.id.buy_sell_button_extra)
        // The result is not kept, but the call still fails construction if the fee container is
        // missing; the same holds for the liquidation price and margin containers below.
        requireChild<ConstraintLayout>(view, R.id.buy_sell_fee)
        val feeLabel = requireChild<TextView>(view, R.id.buy_sell_fee_label)
        val feeValue = requireChild<DottedUnderlineTextView>(view, R.id.buy_sell_fee_value)
        requireChild<ConstraintLayout>(view, R.id.buy_sell_liquidation_price)
        val liquidationPriceInfo = requireChild<TextViewPlus>(view, R.id.buy_sell_liquidation_price_info)
        val liquidationPriceLabel = requireChild<TextView>(view, R.id.buy_sell_liquidation_price_label)
        val liquidationPriceValue = requireChild<TextView>(view, R.id.buy_sell_liquidation_price_value)
        val loading = requireChild<ProgressBar>(view, R.id.buy_sell_loading)
        requireChild<ConstraintLayout>(view, R.id.buy_sell_margin)
        val marginLabel = requireChild<TextView>(view, R.id.buy_sell_margin_label)
        val marginValue = requireChild<TextView>(view, R.id.buy_sell_margin_value)
        val spacer = requireChild<View>(view, R.id.buy_sell_spacer)
        val success = requireChild<TextViewPlus>(view, R.id.buy_sell_success)
        val volumeField = requireChild<FuturesTradeBuySellField>(view, R.id.buy_sell_volume_field)
        val tpSlContainer = requireChild<FuturesTpSlFormView>(view, R.id.tp_sl_container)
        // The inflated root must be a `ConstraintLayout`, or this cast throws.
        binding = ViewFuturesBuySellFormLimitBinding(
            view as ConstraintLayout,
            addFundsButton,
            addFundsIcon,
            addFundsLabel,
            atPriceField,
            balance,
            balanceContainer,
            balanceIcon,
            balanceLabel,
            balanceValue,
            button,
            buttonExtra,
            feeLabel,
            feeValue,
            liquidationPriceInfo,
            liquidationPriceLabel,
            liquidationPriceValue,
            loading,
            marginLabel,
            marginValue,
            spacer,
            success,
            volumeField,
            tpSlContainer
        )
        // The binding root becomes this layout's child. `onOverlayChanged` is called only after it
        // is attached.
        addView(binding.root)
        onOverlayChanged()

        // configure view
        binding.buySellButton.setOnTouchListener(PressScaleTouchListener())
        binding.buySellBalance.setOnTouchListener(PressScaleTouchListener())
        binding.buySellLiquidationPriceInfo.setOnTouchListener(PressScaleTouchListener())

        // set binds and callbacks
        binding.buySellBalance.setOnClickListener(FormLimitClickListener(this, 0))
        binding.buySellButton.setOnClickListener(FormLimitClickListener(this, 1))
        binding.buySellFeeValue.setOnClickListener(FormLimitClickListener(this, 2))
        binding.buySellLiquidationPriceInfo.setOnClickListener(FormLimitClickListener(this, 3))

        // num form
        binding.buySellVolumeField.title = getContext().getString(R.string.bns_label_amount)
        // The amount field shows the wallet and percentage parts; the price field hides both.
        binding.buySellVolumeField.walletHidden = false
        binding.buySellVolumeField.setFieldActionType(5)
        // Field edits go to `AmountFieldListener` and `PriceFieldListener`, each built with this
        // form and its own number.
        binding.buySellVolumeField.listener = AmountFieldListener(this, 28)
        binding.buySellAtPriceField.title = getContext().getString(R.string.bns_label_at_price)
        binding.buySellAtPriceField.walletHidden = true
        binding.buySellAtPriceField.hidePercentage()
        binding.buySellAtPriceField.setFieldActionType(5)
        binding.buySellAtPriceField.listener = PriceFieldListener(this, 21)

        // take profit / stop loss
        binding.tpSlContainer.listener = LimitTpSlCallbacks(this)
    }

    /**
     * Finds a child by id or fails with the resource name in the message. Because `T` is reified,
     * the final cast is checked and throws `ClassCastException` when the view has another type.
     */
    private inline fun <reified T : View> requireChild(root: View, id: Int): T {
        val child: View? = ViewFinder.findChildViewById(root, id)
        if (child == null) {
            ErrorHelper.throwNullPointer("Missing required view with ID: " + root.resources.getResourceName(id))
            // Ensures the function exits with an exception even if `ErrorHelper.throwNullPointer`
            // returns normally.
            throw NullPointerException()
        }
        return child as T
    }

    /**
     * Typed amount in the selected currency. The getter parses with the device locale, unlike the
     * price, which strips commas; the setter formats to `amountPrecision`.
     */
    var amount: BigDecimal
        get() {
            val value = binding.buySellVolumeField.value
            if (exchange != null) {
                // `NumberFormat.getNumberInstance` returns a `DecimalFormat` on Android. Turning
                // on `isParseBigDecimal` makes `parse` return a `BigDecimal`, so no digits are
                // lost through a double.
                val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
                val decimalFormat = numberFormat as DecimalFormat
                decimalFormat.isParseBigDecimal = true
                // An empty or non-numeric field throws `ParseException`, which yields zero.
                // Without an exchange the value is also zero.
                return try {
                    decimalFormat.parse(value) as BigDecimal
                } catch (e: ParseException) {
                    e.printStackTrace()
                    BigDecimal.ZERO
                }
            }
            return BigDecimal.ZERO
        }
        set(value) {
            // Does nothing when no amount currency is selected or the currency repository doesn't
            // know it.
            val currencyCode = binding.buySellVolumeField.selectedCurrency ?: return
            val currency = ServiceLocator.getInstance().currencyRepository.getCurrency(currencyCode) ?: return
            val precision = amountPrecision
            // Only a value equal by `equals` to `BigDecimal.ZERO` clears the field; any other
            // value is formatted with up to `amountPrecision` decimals. The last flag is whether
            // the field is not being edited.
            binding.buySellVolumeField.value = if (value == BigDecimal.ZERO) ""
                else NumberFormatter.formatAmount(
                    value,
                    0,
                    precision,
                    false,
                    !binding.buySellVolumeField.editing,
                    currency
                )
        }

    /**
     * Entered limit price. An empty field or unparsable text gives zero, and grouping commas are
     * removed before parsing.
     */
    var price: BigDecimal
        get() {
            val value = binding.buySellAtPriceField.value
            if (value.isEmpty()) {
                return BigDecimal.ZERO
            }
            return StringUtils.parseDecimal(value.replace(",", "")) ?: BigDecimal.ZERO
        }
        set(value) {
            // Formatting needs the exchange and the amount field's selected currency. If either is
            // missing, the field is left as it was and the liquidation price is not refreshed.
            val exchange = this.exchange ?: return
            val selectedCurrency = binding.buySellVolumeField.selectedCurrency ?: return
            val currency = ServiceLocator.getInstance().currencyRepository.getCurrency(selectedCurrency) ?: return
            val precision = exchange.config.pricePrecision
            binding.buySellAtPriceField.value = if (value == BigDecimal.ZERO) ""
                else NumberFormatter.formatAmount(
                    value,
                    0,
                    precision,
                    false,
                    !binding.buySellAtPriceField.editing,
                    currency
                )
            // The liquidation price depends on the entered price, so it is recomputed after every
            // programmatic price change.
            updateLiquidationPrice()
        }

    /**
     * Views exposed for callers: the balance container (where tooltips anchor) and the main
     * button.
     */
    val balanceTooltipAnchor: View
        get() = binding.buySellBalanceContainer

    val formCTA: TextView
        get() = binding.buySellButton

    /**
     * Draws the balance row from `marginWalletBalance`, not from `wallet.balance`. The wallet
     * argument only decides between "--" and a value, and whether "add funds" shows.
     */
    private fun setWalletBalanceValue(wallet: Wallet?) {
        val balanceVisible = ServiceLocator.getInstance().isBalanceVisible()
        // When balances are hidden app-wide the value is masked and the add-funds button is
        // suppressed, whatever the wallet holds.
        if (!balanceVisible) {
            binding.buySellBalanceValue.text = "●●●●"
            updateAddFundsVisibility(false)
            return
        }

        if (wallet == null) {
            binding.buySellBalanceValue.text = "--"
            updateAddFundsVisibility(false)
            return
        }
        var text = "--"
        val config = exchange?.config
        if (config != null) {
            val precision = config.quoteMarginCurrencyConfig.precision
            val balance = marginWalletBalance ?: BigDecimal.ZERO
            // A negative converted balance, or no exchange config, leaves "--".
            if (balance.compareTo(BigDecimal.ZERO) >= 0) {
                val currency = config.quoteCurrency.uppercase(Locale.ROOT)
                text = NumberFormatter.format(
                    balance,
                    currency,
                    FormatStyle.SHORT,
                    0,
                    precision
                ).toString()
            }
        }
        binding.buySellBalanceValue.text = text
        // The add-funds button depends on the raw wallet balance being exactly zero by
        // `compareTo`, not on the converted amount.
        updateAddFundsVisibility(wallet.balance.compareTo(BigDecimal.ZERO) == 0)
    }

    /**
     * Shows how far the entered price is from the exchange's last price, as a signed percentage
     * next to the price field.
     */
    fun updatePricePercentage(exchange: FuturesExchange) {
        val last = exchange.last
        // Skip if last price is zero
        if (last.toDouble() == BigDecimal.ZERO.toDouble()) {
            binding.buySellAtPriceField.hidePercentage()
            return
        }

        // Skip if no price is entered
        if (price.toDouble() == BigDecimal.ZERO.toDouble()) {
            binding.buySellAtPriceField.hidePercentage()
            return
        }

        // (price − last) × 100 / last, kept to 2 decimals with FLOOR. For example, last 200 and
        // price 190 give −5.00, drawn in the sell color.
        val percentage = price.subtract(last)
            .multiply(BigDecimal(100))
            .divide(last, 2, RoundingMode.FLOOR)

        val viewContext = context
        // Zero and above use the buy color; below zero uses the sell color.
        val color = if (percentage.compareTo(BigDecimal.ZERO) >= 0) {
            if (viewContext != null) ThemeColors.resolve(
                viewContext.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.buy), 0, 0
            ) else 0
        } else {
            if (viewContext != null) ThemeColors.resolve(
                viewContext.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.sell), 0, 0
            ) else 0
        }

        val text = NumberFormatter.formatDecimal(percentage, 2, false, null) + " %"

        // show the price change against the last price next to the price field
        val priceField = binding.buySellAtPriceField
        val fieldBinding = priceField.fieldBinding
        if (fieldBinding != null) {
            val label = fieldBinding.changeLabel
            // The label is only updated while attached. Each property is written only when it
            // differs, to avoid redundant redraws.
            if (label.isAttachedToWindow) {
                if (label.text.toString() != text) {
                    label.setTextKeepState(text)
                }
                if (label.currentTextColor != color) {
                    label.setTextColor(color)
                }
                if (label.visibility != View.VISIBLE) {
                    label.visibility = View.VISIBLE
                }
            }
        }
        // The icon is made visible even when the label was skipped because it was detached.
        priceField.fieldBinding?.let {
            val icon = it.changeIcon
            if (icon.visibility != View.VISIBLE) {
                icon.visibility = View.VISIBLE
            }
        }
        priceField.fieldBinding?.changeLabel?.invalidate()
        priceField.fieldBinding?.changeIcon?.invalidate()
        // A price change can move the order in or out of the allowed band, so the form is
        // revalidated without an alert.
        validateOrder(shouldShowAlert = false, triggerFormUpdate = true)
    }

    /**
     * The extra line under the button is hidden for a null or empty label. Its color changes only
     * when a theme attribute id is given, otherwise it keeps its previous color.
     */
    fun setButtonExtraText(labelStatusId: Int?, label: String?) {
        binding.buySellButtonExtra.text = label
        binding.buySellButtonExtra.visibility = if (!label.isNullOrEmpty()) View.VISIBLE else View.GONE
        labelStatusId?.also {
            val viewContext = context
            binding.buySellButtonExtra.setTextColor(
                if (viewContext != null) ThemeColors.resolve(
                    viewContext.theme, ServiceLocator.getInstance().themeResId, intArrayOf(it), 0, 0
                ) else 0
            )
        }
    }

    /**
     * Shows the estimated liquidation price, or "-" when `calculateLiquidationPrice` returns zero
     * (no order, zero volume, zero margin or zero price).
     */
    fun updateLiquidationPrice() {
        val exchange = this.exchange ?: return
        val liquidationPrice = calculateLiquidationPrice()

        if (liquidationPrice.compareTo(BigDecimal.ZERO) == 0) {
            binding.buySellLiquidationPriceValue.text = "-"
            return
        }

        binding.buySellLiquidationPriceValue.text = NumberFormatter.format(
            liquidationPrice,
            exchange.config.quoteCurrency,
            FormatStyle.SHORT,
            0,
            exchange.config.pricePrecision
        )
    }

    /**
     * Margin = volume × price / leverage (8 decimals, FLOOR) × (1 + buffer%). For example, volume
     * 0.5, price 2000, leverage 10 and buffer 2 give 1000 / 10 = 100 × 1.02 = 102.
     */
    fun refreshMarginUsed() {
        val order = this.order ?: return
        val marginBufferPercentage = this.exchange?.config?.marginBufferPercent ?: BigDecimal.ZERO
        val price = this.price
        // A zero leverage leaves `marginUsed` at its previous value, since a division by zero
        // would throw.
        if (order.leverage != 0) {
            marginUsed = order.volume.multiply(price)
                .divide(BigDecimal(order.leverage), 8, RoundingMode.FLOOR)
                .multiply(BigDecimal.ONE.add(marginBufferPercentage.multiply(BigDecimal("0.01"))))
        }
    }

    /**
     * Requests the margin wallet only for LIMIT orders on a known exchange. The result reaches
     * this view through `MarginWalletCallback`.
     */
    fun loadMarginWallet() {
        val order = this.order
        if (order != null && order.orderType == FuturesOrder.FuturesOrderType.LIMIT) {
            val exchange = this.exchange
            if (exchange != null) {
                val walletRepository = ServiceLocator.getInstance().getWalletRepository()
                val marginCurrency = exchange.config.marginCurrency
                val callback = MarginWalletCallback(this, 25)
                // The margin wallet is the futures wallet of the margin currency, as last loaded.
                MarginWalletRequest(callback, walletRepository, marginCurrency, 3).deliver(walletRepository.findFuturesWallet(marginCurrency))
            }
        }
    }

    /**
     * Styles the main button for the order side. Needs an order; the liquidation row is refreshed
     * first, even when `formCTADisabled` keeps the button unchanged.
     */
    fun updateFormButton() {
        val order = this.order ?: return
        updateLiquidationPrice()
        if (formCTADisabled) return

        // `when` covers only BUY and SELL, each with its own label, background attribute and
        // on-primary text color.
        when (order.transactionType) {
            OrderTransactionType.BUY -> {
                binding.buySellButton.text = context.getString(R.string.buy_or_long)
                // The radius is 10 dp: 480 dpi gives 30 px and 240 dpi gives 15 px.
                BackgroundStyler.applyBackgroundColors(
                    binding.buySellButton,
                    R.attr.buy,
                    -1,
                    0,
                    (10.0f * context.resources.displayMetrics.density).toInt()
                )
                binding.buySellButton.setTextColor(
                    BackgroundStyler.resolveThemeColor(
                        context,
                        R.attr.success_text_onPrimary
                    )
                )
            }
            OrderTransactionType.SELL -> {
                binding.buySellButton.text = context.getString(R.string.sell_or_short)
                BackgroundStyler.applyBackgroundColors(
                    binding.buySellButton,
                    R.attr.sell,
                    -1,
                    0,
                    (10.0f * context.resources.displayMetrics.density).toInt()
                )
                binding.buySellButton.setTextColor(
                    BackgroundStyler.resolveThemeColor(
                        context,
                        R.attr.danger_text_onPrimary
                    )
                )
            }
        }
    }

    /**
     * Applies text styles and theme colors to every label and value, and rounded backgrounds to
     * the success badge and add-funds button.
     */
    override fun onOverlayShow() {
        binding.buySellVolumeField.onOverlayShow()
        binding.buySellAtPriceField.onOverlayShow()
        binding.buySellBalanceLabel.setTextAppearance(R.style.small_regular)
        binding.buySellBalanceValue.setTextAppearance(R.style.small_regular)
        binding.buySellFeeLabel.setTextAppearance(R.style.small_regular)
        binding.buySellFeeValue.setTextAppearance(R.style.small_regular)
        binding.buySellMarginLabel.setTextAppearance(R.style.small_regular)
        binding.buySellMarginValue.setTextAppearance(R.style.small_medium)
        binding.buySellButton.setTextAppearance(R.style.base_semi_bold)
        binding.buySellButtonExtra.setTextAppearance(R.style.xsmall_regular)
        binding.buySellLiquidationPriceLabel.setTextAppearance(R.style.small_regular)
        binding.buySellLiquidationPriceValue.setTextAppearance(R.style.xsmall_regular)
        binding.buySellAddFundsLabel.setTextAppearance(R.style.xsmall_semi_bold)

        binding.buySellBalanceLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        binding.buySellBalanceValue.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        binding.buySellBalanceIcon.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.brand_text_primary
            )
        )
        binding.buySellAddFundsIcon.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.brand_text_primary
            )
        )
        binding.buySellAddFundsLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.brand_text_primary
            )
        )
        binding.buySellFeeLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        binding.buySellFeeValue.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        binding.buySellMarginLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        binding.buySellMarginValue.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_primary
            )
        )
        binding.buySellLiquidationPriceLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        binding.buySellLiquidationPriceValue.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.warning_text_primary
            )
        )
        binding.buySellLiquidationPriceInfo.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )

        // Corner radii scale with screen density: 16 dp for the success badge and 6 dp for the
        // add-funds button.
        BackgroundStyler.applyBackgroundColors(
            binding.buySellSuccess,
            R.attr.buy,
            -1,
            0,
            (16.0f * context.resources.displayMetrics.density).toInt()
        )
        BackgroundStyler.applyBackgroundColors(
            binding.buySellAddFundsButton,
            R.attr.brand_bg_muted,
            -1,
            0,
            (6.0f * context.resources.displayMetrics.density).toInt()
        )
    }

    /**
     * Restores the four row labels from string resources.
     */
    override fun onOverlayHide() {
        binding.buySellMarginLabel.text = context.getString(R.string.margin_required)
        binding.buySellBalanceLabel.text = context.getString(R.string.balance)
        binding.buySellFeeLabel.text = context.getString(R.string.fee)
        binding.buySellLiquidationPriceLabel.text = context.getString(R.string.est_liq_price)
    }

    /**
     * One receiver is registered for two actions, login and lock-state updates, through the
     * app-local broadcast manager.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocalBroadcastManager.getInstance(context).registerReceiver(
            accountStateReceiver,
            IntentFilter("user_logged_in")
        )
        LocalBroadcastManager.getInstance(context).registerReceiver(
            accountStateReceiver,
            IntentFilter("user_lock_state_updated")
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A single unregister removes the receiver for both actions registered in
        // `onAttachedToWindow`.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(accountStateReceiver)
    }

    /**
     * Static entry points for helper classes, mostly listeners, that need this form's private
     * state.
     */
    companion object {
        @JvmStatic
        fun applyMarginWallet(limit: FuturesTradeBuySellFormLimit, wallet: Wallet?) {
            // A null wallet is ignored, so the previous balance stays on screen.
            if (wallet != null) {
                limit.marginWallet = wallet
                // Runs after `marginWallet` is set, so the balance row reads the converted balance
                // just stored.
                limit.setWalletBalanceValue(wallet)
            }
        }

        @JvmStatic
        fun showOrderConfirmation(limit: FuturesTradeBuySellFormLimit, showAsLimit: Boolean) {
            // Validates with alerts. `showAsLimit` decides whether TP/SL are checked; any failure
            // leaves its field error and opens no sheet.
            val order = limit.validateOrder(shouldShowAlert = true, triggerFormUpdate = showAsLimit) ?: return
            // The confirmation callback is built before the dialog exists, so it gets this holder.
            // `element` is filled in before `show`, which lets the callback reach the dialog
            // later.
            val sheet = Ref.ObjectRef<AppDialog>()
            val presenterNew = FuturesOrderConfirmationView(
                limit.context,
                order,
                ConfirmationCallback(limit, sheet)
            )
            val builder = AppDialogBuilder(limit.context, ServiceLocator.getInstance().themeResId)
            val params = builder.params
            params.dialogType = DialogType.BOTTOM_SHEET
            builder.setContent(presenterNew)
            val transparentContext = limit.context
            // The outer background resolves `R.attr.transparent` from the app theme. Each color
            // falls back to 0 without a context.
            params.backgroundColor = if (transparentContext == null) 0 else ThemeColors.resolve(
                transparentContext.theme,
                ServiceLocator.getInstance().themeResId,
                intArrayOf(R.attr.transparent),
                0,
                0
            )
            params.padding = 0
            val dialogContext = limit.context
            params.dialogBackgroundColor = if (dialogContext != null) ThemeColors.resolve(
                dialogContext.theme,
                ServiceLocator.getInstance().themeResId,
                intArrayOf(R.attr.form_dialog_background),
                0,
                0
            ) else 0
            val dialog = builder.build()
            sheet.element = dialog
            dialog.show()
        }

        /**
         * Read-only accessors for private computed values, each reading the current field contents
         * at call time.
         */
        @JvmStatic
        fun getAmountPrecisionFor(limit: FuturesTradeBuySellFormLimit): Int {
            return limit.amountPrecision
        }

        @JvmStatic
        fun getOrderAmountFor(limit: FuturesTradeBuySellFormLimit): BigDecimal {
            return limit.orderAmount
        }

        @JvmStatic
        fun getStepperValueFor(limit: FuturesTradeBuySellFormLimit): BigDecimal {
            return limit.stepperValue
        }

        @JvmStatic
        fun getStepperValueAtPriceFor(limit: FuturesTradeBuySellFormLimit): BigDecimal {
            return limit.stepperValueAtPrice
        }

        /**
         * Same margin formula as `refreshMarginUsed`, but it also redraws the slider, so callers
         * see the new ratio at once.
         */
        @JvmStatic
        fun updateMarginUsed(limit: FuturesTradeBuySellFormLimit) {
            val futuresOrderLimit = limit.order ?: return

            val marginBufferPercent = limit.exchange?.config?.marginBufferPercent ?: BigDecimal.ZERO
            val price = limit.price

            if (futuresOrderLimit.leverage != 0) {
                limit.marginUsed = futuresOrderLimit.volume.multiply(price)
                    .divide(BigDecimal(futuresOrderLimit.leverage), 8, RoundingMode.FLOOR)
                    .multiply(BigDecimal.ONE.add(marginBufferPercent.multiply(BigDecimal("0.01"))))
            }
            limit.updateSlider()
        }
    }

    /**
     * Estimated liquidation price for the current order at the entered price. It returns zero when
     * there is no exchange or order, the volume or margin is zero, or no price is entered.
     */
    fun calculateLiquidationPrice(): BigDecimal {
        if (this.exchange == null) {
            return BigDecimal.ZERO
        }
        val order = this.order ?: return BigDecimal.ZERO
        val config = order.exchangeConfig
        if (order.volume.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO
        }
        val precision = config.quoteMarginCurrencyConfig.precision
        val pricePrecision = config.pricePrecision

        // Sign that mirrors BUY and SELL: it flips the divisor in the bankruptcy term and the
        // direction of the maintenance add-on.
        val orderExponent = when (order.transactionType) {
            OrderTransactionType.BUY -> BigDecimal("1")
            OrderTransactionType.SELL -> BigDecimal("-1")
        }

        // margin used by the order, as in refreshMarginUsed
        val currentOrder = this.order
        val margin: BigDecimal
        if (currentOrder == null) {
            margin = BigDecimal.ZERO
        } else {
            val marginBufferPercent = this.exchange?.config?.marginBufferPercent ?: BigDecimal.ZERO
            val orderPrice = this.price
            margin = if (currentOrder.leverage != 0) {
                currentOrder.volume.multiply(orderPrice)
                    .divide(BigDecimal(currentOrder.leverage), 8, RoundingMode.FLOOR)
                    .multiply(BigDecimal.ONE.add(marginBufferPercent.multiply(BigDecimal("0.01"))))
            } else {
                BigDecimal.ZERO
            }
        }
        val price = this.price
        if (margin.compareTo(BigDecimal.ZERO) != 0 && price.compareTo(BigDecimal.ZERO) != 0) {
            // When the exchange config and the order config carry the same buffer, the buffer in
            // `margin` cancels against `bufferFactor`. Bankruptcy is then price × (1 − 1/leverage)
            // for BUY and price × (1 + 1/leverage) for SELL.
            val bufferFactor = BigDecimal.ONE.add(config.marginBufferPercent.multiply(BigDecimal("0.01")))
            val bufferedVolume = order.volume.multiply(orderExponent).multiply(bufferFactor)
            // Example with no buffer: volume 2, price 100 and leverage 10 give margin 20. BUY
            // gives 100 − 20/2 = 90; SELL divides by −2 and gives 110. BUY rounds with `truncate`,
            // SELL with `ceil`.
            val bankruptcyPrice = when (order.transactionType) {
                OrderTransactionType.BUY -> DecimalUtils.truncate(
                    price.subtract(margin.divide(bufferedVolume, 8, RoundingMode.HALF_UP)),
                    pricePrecision
                )
                OrderTransactionType.SELL -> DecimalUtils.ceil(
                    price.subtract(margin.divide(bufferedVolume, 8, RoundingMode.HALF_UP)),
                    pricePrecision
                )
            }
            // Maintenance margin is the initial margin (notional / leverage with buffer) times the
            // leverage-dependent percentage / 100. Continuing the example at 5%, 20 × 5 / 100 = 1.
            val notional = order.volume.multiply(price)
            val leverage = BigDecimal.valueOf(order.leverage.toLong())
            val initialMargin = notional.divide(leverage, 8, RoundingMode.HALF_UP).abs()
                .multiply(BigDecimal.ONE.add(config.marginBufferPercent.multiply(BigDecimal("0.01"))))
            val maintenanceMargin = DecimalUtils.truncate(initialMargin, precision)
                .multiply(config.getMaintenanceMarginPercentage(order.leverage))
                .divide(BigDecimal("100"), 8, RoundingMode.HALF_UP)
                .abs()

            // Maintenance margin per unit of volume, signed by side: 1 / 2 = 0.5 for BUY, −0.5 for
            // SELL.
            val orderPriceToAdd = DecimalUtils.truncate(
                DecimalUtils.truncate(maintenanceMargin, precision)
                    .multiply(orderExponent)
                    .divide(order.volume, 8, RoundingMode.HALF_UP),
                pricePrecision
            )

            // Liquidation sits inside the bankruptcy price by the maintenance add-on. Ignoring
            // rounding, the example gives 90.5 for BUY and 109.5 for SELL.
            return when (order.transactionType) {
                OrderTransactionType.BUY ->
                    DecimalUtils.truncate(bankruptcyPrice.add(orderPriceToAdd), pricePrecision)
                OrderTransactionType.SELL ->
                    DecimalUtils.ceil(bankruptcyPrice.add(orderPriceToAdd), pricePrecision)
            }
        }
        return BigDecimal.ZERO
    }

    /**
     * Checks the form and returns the order when it can be placed, else null. Each passing check
     * clears its own error; `shouldShowAlert` controls only the "missing price" and "missing
     * amount" errors.
     */
    fun validateOrder(shouldShowAlert: Boolean, triggerFormUpdate: Boolean): FuturesOrder? {
        // Parses the raw field texts directly, with commas removed, instead of using the `amount`
        // getter.
        val amountValue = binding.buySellVolumeField.value
        val amount = StringUtils.parseDecimal(amountValue.replace(",", "")) ?: BigDecimal.ZERO
        val price = StringUtils.parseDecimal(binding.buySellAtPriceField.value.replace(",", ""))
            ?: BigDecimal.ZERO

        // With no price and no alert, no error is shown and control falls through to the final
        // `return null`.
        if (price.compareTo(BigDecimal.ZERO) == 0) {
            // show error if user is sure about the data entered
            if (shouldShowAlert) {
                // The message depends on whether the order has a transaction type; the two
                // messages come from `AppStrings` and the context respectively.
                val error = if (order?.transactionType != null) {
                    AppStrings.getString(R.string.error_enter_price_buy_sell_form)
                } else {
                    context.getString(R.string.please_enter_price_error)
                }
                binding.buySellAtPriceField.errorMessage = error
                return null
            }
        } else {
            binding.buySellAtPriceField.errorMessage = ""
            val exchange = exchange
            if (exchange != null) {
                val order = this.order
                if (order != null) {
                    val lastPrice: BigDecimal = exchange.last
                    // The band check is skipped when the last price is zero by treating the
                    // difference as 0%.
                    val priceDiffPercent = if (lastPrice.compareTo(BigDecimal.ZERO) == 0) {
                        BigDecimal.ZERO
                    } else {
                        price
                            .subtract(lastPrice)
                            .multiply(BigDecimal(100))
                            .divide(lastPrice, 2, RoundingMode.FLOOR)
                    }

                    val priceAllowedVariationPercent = order.exchangeConfig.limitPriceAllowedVariationPercent
                    val priceAllowedVariationPercentMinimum = priceAllowedVariationPercent.negate()
                    // The price must stay within ± `limitPriceAllowedVariationPercent` of last.
                    // For example, last 100, price 106 and allowance 5 give 6.00, which fails;
                    // price 95 gives −5.00, which passes.
                    if (priceDiffPercent < priceAllowedVariationPercentMinimum ||
                        priceDiffPercent > priceAllowedVariationPercent
                    ) {
                        val errorTemplate = AppStrings.getString(R.string.close_position_at_price_error)
                        val errorWithParams = TemplateFormatter.formatPair(
                            "percentage",
                            priceAllowedVariationPercent.toString(),
                            errorTemplate
                        )
                        binding.buySellAtPriceField.errorMessage = errorWithParams
                        return null
                    }
                    // The price error is cleared with null here but with "" above; both paths
                    // leave no price error once the price passes.
                    binding.buySellAtPriceField.errorMessage = null

                    // A zero amount skips every amount, margin and TP/SL check and reaches the
                    // missing-amount branch below.
                    if (amount.compareTo(BigDecimal.ZERO) != 0) {
                        val minAmount = minQty
                        // `minQty` is in the selected currency, so a quote-currency amount is
                        // compared with a quote minimum.
                        if (amount > BigDecimal.ZERO && amount < minAmount) {
                            binding.buySellVolumeField.errorMessage = context.getString(R.string.error_enter_min_amount_buy_sell_form).format(
                                    NumberFormatter.format(
                                        minAmount,
                                        selectedCurrency,
                                        FormatStyle.SHORT,
                                        0,
                                        amountPrecision
                                    )
                                )
                            return null
                        }
                        binding.buySellVolumeField.errorMessage = ""
                        // Uses the cached `marginUsed`, which reflects the last margin refresh,
                        // not the amounts parsed above. A null balance counts as zero.
                        if (marginUsed > (marginWalletBalance ?: BigDecimal.ZERO)) {
                            binding.buySellVolumeField.errorMessage = context.getString(R.string.insufficient_available_balance)
                            return null
                        }
                        binding.buySellVolumeField.errorMessage = ""

                        // Without `triggerFormUpdate`, TP/SL are not checked and the order is
                        // returned once the amount and margin pass.
                        if (triggerFormUpdate) {
                            val currentOrder = this.order ?: return null
                            val currentExchange = this.exchange ?: return null
                            val takeProfit = currentOrder.takeProfit ?: BigDecimal.ZERO
                            val stopLoss = currentOrder.stopLoss ?: BigDecimal.ZERO
                            // TP and SL come from the order, not from `tradeValues`; null counts
                            // as zero, and both zero clears the TP/SL error.
                            if (takeProfit.compareTo(BigDecimal.ZERO) == 0 &&
                                stopLoss.compareTo(BigDecimal.ZERO) == 0
                            ) {
                                binding.tpSlContainer.errorMessage = null
                            } else {
                                // Entry price for error messages, formatted in the quote margin
                                // currency at the order's price precision.
                                val entryPrice = NumberFormatter.format(
                                    atPrice,
                                    currentExchange.config.quoteMarginCurrencyConfig.config.currencyType,
                                    FormatStyle.SHORT,
                                    0,
                                    currentOrder.exchangeConfig.pricePrecision
                                )
                                // tp validation
                                if (takeProfit > BigDecimal.ZERO) {
                                    // Take-profit must be above the entry price for BUY and below
                                    // it for SELL; equal fails both ways. For example, a BUY at
                                    // 100 accepts TP 101 but rejects 100.
                                    when (currentOrder.transactionType) {
                                        OrderTransactionType.BUY -> {
                                            if (takeProfit <= atPrice) {
                                                val error = StringUtils.fillTemplate(
                                                    AppStrings.getString(R.string.tp_sl_min_value_error),
                                                    mapOf(
                                                        Pair("orderSide", context.getString(R.string.tp)),
                                                        Pair("price", entryPrice.toString())
                                                    )
                                                )
                                                binding.tpSlContainer.errorMessage = error
                                                return null
                                            }
                                            binding.tpSlContainer.errorMessage = null
                                        }
                                        OrderTransactionType.SELL -> {
                                            if (takeProfit >= atPrice) {
                                                val error = StringUtils.fillTemplate(
                                                    AppStrings.getString(R.string.tp_sl_max_value_error),
                                                    mapOf(
                                                        Pair("orderSide", context.getString(R.string.tp)),
                                                        Pair("price", entryPrice.toString())
                                                    )
                                                )
                                                binding.tpSlContainer.errorMessage = error
                                                return null
                                            }
                                            binding.tpSlContainer.errorMessage = null
                                        }
                                    }
                                }

                                // sl validation
                                if (stopLoss > BigDecimal.ZERO) {
                                    // Computed once for both sides. A zero result (no margin or
                                    // price) makes the BUY liquidation check always pass, and the
                                    // SELL check fail for any positive stop-loss.
                                    val liquidationPrice = calculateLiquidationPrice()
                                    when (currentOrder.transactionType) {
                                        OrderTransactionType.BUY -> {
                                            // For BUY, stop-loss must sit strictly between
                                            // liquidation and entry. With entry 100 and
                                            // liquidation 90.5, an SL of 95 passes, while 100 and
                                            // 90 fail.
                                            if (stopLoss >= atPrice) {
                                                val error = StringUtils.fillTemplate(
                                                    AppStrings.getString(R.string.tp_sl_max_value_error),
                                                    mapOf(
                                                        Pair("orderSide", context.getString(R.string.sl)),
                                                        Pair("price", entryPrice.toString())
                                                    )
                                                )
                                                binding.tpSlContainer.errorMessage = error
                                                return null
                                            }
                                            // The error quotes the liquidation price, formatted in
                                            // the quote currency, as the lower limit.
                                            if (stopLoss <= liquidationPrice) {
                                                val liquidationPriceString = NumberFormatter.format(
                                                    liquidationPrice,
                                                    currentOrder.exchangeConfig.quoteCurrency,
                                                    FormatStyle.SHORT,
                                                    0,
                                                    currentOrder.exchangeConfig.pricePrecision
                                                )
                                                val error = StringUtils.fillTemplate(
                                                    AppStrings.getString(R.string.tp_sl_min_value_error),
                                                    mapOf(
                                                        Pair("orderSide", context.getString(R.string.sl)),
                                                        Pair("price", liquidationPriceString.toString())
                                                    )
                                                )
                                                binding.tpSlContainer.errorMessage = error
                                                return null
                                            }
                                            binding.tpSlContainer.errorMessage = null
                                        }
                                        OrderTransactionType.SELL -> {
                                            // For SELL the band is reversed: entry < SL <
                                            // liquidation. With entry 100 and liquidation 109.5,
                                            // an SL of 105 passes.
                                            if (stopLoss <= atPrice) {
                                                val error = StringUtils.fillTemplate(
                                                    AppStrings.getString(R.string.tp_sl_min_value_error),
                                                    mapOf(
                                                        Pair("orderSide", context.getString(R.string.sl)),
                                                        Pair("price", entryPrice.toString())
                                                    )
                                                )
                                                binding.tpSlContainer.errorMessage = error
                                                return null
                                            }
                                            if (stopLoss >= liquidationPrice) {
                                                val liquidationPriceString = NumberFormatter.format(
                                                    liquidationPrice,
                                                    currentOrder.exchangeConfig.quoteCurrency,
                                                    FormatStyle.SHORT,
                                                    0,
                                                    currentOrder.exchangeConfig.pricePrecision
                                                )
                                                val error = StringUtils.fillTemplate(
                                                    AppStrings.getString(R.string.tp_sl_max_value_error),
                                                    mapOf(
                                                        Pair("orderSide", context.getString(R.string.sl)),
                                                        Pair("price", liquidationPriceString.toString())
                                                    )
                                                )
                                                binding.tpSlContainer.errorMessage = error
                                                return null
                                            }
                                            binding.tpSlContainer.errorMessage = null
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when price, amount, margin and, when asked, TP/SL all pass.
                        // The order is returned as stored in this view.
                        return this.order
                    }

                    // show error if user is sure about the data entered
                    if (shouldShowAlert) {
                        // The amount prompt is filled with the selected currency in upper case and
                        // the order's side value.
                        val error = if (this.order?.transactionType != null) {
                            val errorTemplate = AppStrings.getString(R.string.error_enter_amount_buy_sell_form)
                            val currencyType = binding.buySellVolumeField.selectedCurrency?.uppercase(Locale.ROOT) ?: ""
                            val transactionType = this.order?.transactionType?.value ?: ""
                            StringUtils.fillTemplate(
                                errorTemplate,
                                mapOf(
                                    Pair("currencytype", currencyType),
                                    Pair("transactionType", transactionType)
                                )
                            )
                        } else {
                            context.getString(R.string.please_enter_amount_error)
                        }

                        binding.buySellVolumeField.errorMessage = error
                        return null
                    }
                }
            }
        }

        // Reached when no exchange or order is set, or when price or amount is zero without an
        // alert.
        return null
    }

    /**
     * Pushes the order's price and volume into the fields, computes `marginUsed` and refreshes the
     * price-change label. Requires an order; without an exchange the price and amount setters
     * leave the fields as they are.
     */
    fun updateFromOrder() {
        val futuresOrder = order ?: return

        val marginBufferPercent = exchange?.config?.marginBufferPercent ?: BigDecimal.ZERO

        // update price
        this.price = futuresOrder.price

        // update amount
        val price = this.price
        // `price` is read back after formatting, so the quote amount and margin use the displayed
        // price. A quote-currency amount is volume × price: volume 0.5 at 2000 shows 1000.
        val amount = if (binding.buySellVolumeField.selectedCurrency == futuresOrder.exchangeConfig.baseCurrency) {
            futuresOrder.volume
        } else {
            futuresOrder.volume.multiply(price)
        }
        this.amount = amount

        // Same margin formula as `refreshMarginUsed`. Zero leverage keeps the previous
        // `marginUsed`.
        if (futuresOrder.leverage != 0) {
            marginUsed = futuresOrder.volume.multiply(price)
                .divide(BigDecimal(futuresOrder.leverage), 8, RoundingMode.FLOOR)
                .multiply(BigDecimal.ONE.add(marginBufferPercent.multiply(BigDecimal("0.01"))))
        }

        // Updating the percentage also revalidates the form silently.
        exchange?.also {
            updatePricePercentage(it)
        }
    }

    /**
     * Caps the order volume at balance × leverage / price. It returns false with no order or a
     * zero volume, and true otherwise, including when no balance is known yet (then nothing
     * changes).
     */
    fun clampVolumeToBalance(): Boolean {
        val order = order ?: return false

        if (order.volume.compareTo(BigDecimal.ZERO) == 0) {
            return false
        }

        val price = this.price
        val marginWalletBalance = marginWalletBalance ?: return true
        // With no price entered the cap is zero, so any positive volume is cut to zero.
        val maxLimit = if (price.compareTo(BigDecimal.ZERO) == 0) {
            BigDecimal.ZERO
        } else {
            // FLOOR at `quantityPrecision` keeps the cap affordable. Balance 100, leverage 10 and
            // price 2000 at precision 3 give 1000 / 2000 = 0.500.
            marginWalletBalance
                .multiply(BigDecimal(order.leverage))
                .divide(price, order.exchangeConfig.quantityPrecision, RoundingMode.FLOOR)
        }

        // Only an over-limit volume is changed. For example, 0.8 becomes 0.500, shown as 0.5 in
        // base or 0.5 × 2000 = 1000 in quote.
        if (order.volume.compareTo(maxLimit) > 0) {
            val volume = order.volume
            order.volume = if (volume.compareTo(maxLimit) <= 0) volume else maxLimit
            // The field is rewritten in the selected currency so it matches the clamped volume.
            // `marginUsed` is not recomputed here.
            val amount = if (binding.buySellVolumeField.selectedCurrency == order.exchangeConfig.baseCurrency) {
                order.volume
            } else {
                order.volume.multiply(price)
            }
            this.amount = amount
        }

        return true
    }

    /**
     * Swaps the balance icon for the add-funds button when the wallet is empty. If add-funds is
     * turned off app-wide, the icon always shows and the button never does.
     */
    fun updateAddFundsVisibility(isEmpty: Boolean) {
        val addFundsEnabled = ServiceLocator.getInstance().isAddFundsEnabled()
        if (!addFundsEnabled) {
            binding.buySellBalanceIcon.visibility = View.VISIBLE
            binding.buySellAddFundsButton.visibility = View.GONE
        } else {
            binding.buySellBalanceIcon.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            binding.buySellAddFundsButton.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        // The button label names "inr" for an INR-quote market and the generic "Funds" otherwise,
        // including when there is no exchange.
        val text = if (exchange?.config?.quoteCurrency != "inr") "Funds" else "inr"
        binding.buySellAddFundsLabel.text = StringUtils.fillTemplate(
            context.getString(R.string.add_currency),
            mapOf(Pair("currency", text))
        )
    }

    /**
     * Slider position is the share of the balance the order's margin uses. Without a balance it is
     * 0.
     */
    fun updateSlider() {
        val balance = marginWalletBalance
        if (balance != null) {
            // A zero balance resets the slider to 0, avoiding a division by zero.
            if (balance.toDouble() == BigDecimal.ZERO.toDouble()) {
                binding.buySellVolumeField.sliderValue = 0.0F
                return
            }
            // marginUsed / balance, 2 decimals, FLOOR. Margin 25 on a balance of 100 gives 0.25,
            // and margin above the balance gives a value above 1.
            binding.buySellVolumeField.sliderValue = marginUsed.divide(balance, 2, RoundingMode.FLOOR).toFloat()
            return
        }
        binding.buySellVolumeField.sliderValue = 0.0F
    }
}
