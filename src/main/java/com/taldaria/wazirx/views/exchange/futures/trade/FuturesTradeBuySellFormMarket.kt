package com.taldaria.wazirx.views.exchange.futures.trade

import android.content.Context
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesOrder
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import unnamed.AppStrings
import unnamed.BackgroundStyler
import unnamed.DecimalUtils
import unnamed.FuturesFormOwner
import unnamed.FuturesMarketFormReceiver
import unnamed.FuturesMarginWalletCallback
import unnamed.FuturesTradeClickListener
import unnamed.FuturesTradeFormListener
import unnamed.FuturesTradeListenerImpl
import unnamed.LoadingOverlayLayout
import unnamed.ModeDispatcher
import unnamed.NumberFormatter
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.StringUtils
import unnamed.MarketTpSlCallbacks
import unnamed.TradeValues
import unnamed.ViewFuturesBuySellFormMarketBinding
import unnamed.convertToMarginCurrency

/**
 * Market-order form for a futures market: an amount field with its slider, take profit / stop
 * loss, margin required, fee, balance and estimated liquidation price. A market order has no price
 * of its own, so every figure is worked out at the mark price (the last traded price until a mark
 * price arrives). Setting exchange, order, mark price or the margin wallet re-derives the
 * dependent values.
 */
class FuturesTradeBuySellFormMarket(context: Context?, attrs: AttributeSet?) : LoadingOverlayLayout(context, attrs) {
    val binding: ViewFuturesBuySellFormMarketBinding =
        ViewFuturesBuySellFormMarketBinding.inflate(LayoutInflater.from(getContext()), this, true)

    var exchange: FuturesExchange? = null
        set(value) {
            val prevExchange = field
            field = value
            // Setup runs only when the exchange actually changes, so reassigning the same exchange
            // keeps the entered amount and TP/SL values.
            if (value != null && prevExchange != value) {
                binding.amountInput.currencies = listOf(value.baseCurrency, value.quoteCurrency)
                binding.amountInput.selectedCurrency = value.quoteCurrency
                binding.amountInput.setDecimalLimit(amountPrecision)

                binding.takeProfitStopLossView.currencies = listOf(value.quoteCurrency)
                binding.takeProfitStopLossView.minFractionDigits = 0
                binding.takeProfitStopLossView.maxFractionDigits = value.config.pricePrecision
                // A fresh TradeValues so TP/SL values from the previous exchange do not carry over.
                tradeValues = TradeValues()
                binding.takeProfitStopLossView.updateValueDisplay(tradeValues)

                binding.buySellFeeValue.text = value.config.fee?.feeLabel ?: ""
                // In INR-quoted markets the balance opens the INR transfer (or unlock); elsewhere it
                // offers the cross-margin order.
                if (value.config.isInrQuoteMarket()) {
                    binding.buySellBalance.setOnClickListener(FuturesTradeClickListener(this, 0))
                } else {
                    binding.buySellBalance.setOnClickListener(FuturesTradeClickListener(this, 3))
                }
                refreshMarginWallet()
            }
            updateLiquidationPrice()
        }

    /** Mark price of the market; the figures of a market order are worked out at this price. */
    var markPrice: BigDecimal? = null
        set(value) {
            field = value
            updateMarginUsed()
            updateSlider()
            updateLiquidationPrice()
        }

    var marginWallet: Wallet? = null
        set(value) {
            field = value
            // Converted from the margin currency into the quote currency, so it is comparable with
            // marginUsed. Null when the wallet or the exchange is missing: then nothing is clamped.
            val config = exchange?.config
            marginWalletBalance = if (value != null && config != null) {
                convertToMarginCurrency(config.marginCurrency, value.balance, config.quoteCurrency, "inr")
            } else {
                null
            }
        }

    var marginWalletBalance: BigDecimal? = null
        set(value) {
            field = value
            clampVolumeToBalance()
            updateSlider()
            validateOrder(false, true)
        }

    private var marginUsed: BigDecimal = BigDecimal.ZERO
        set(value) {
            field = value
            val exchange = exchange ?: return
            binding.buySellMarginValue.text = if (value.compareTo(BigDecimal.ZERO) == 0) {
                "-"
            } else {
                NumberFormatter.format(
                    value, exchange.config.quoteCurrency, null, 0,
                    exchange.config.quoteMarginCurrencyConfig.precision
                )
            }
            // A margin above the balance (a missing balance counts as zero) shows in the danger
            // colour.
            binding.buySellMarginValue.setTextColor(
                BackgroundStyler.resolveThemeColor(
                    context,
                    if (value > (marginWalletBalance ?: BigDecimal.ZERO)) R.attr.danger_text_primary else R.attr.main_text_primary
                )
            )
        }

    var listener: FuturesTradeFormListener? = null
    var tradeValues: TradeValues = TradeValues()
    var formCTADisabled: Boolean = false

    /**
     * Order matters: the amount field is written from the order first, and margin, slider and
     * liquidation price read it back. TP/SL are copied from the order last.
     */
    var order: FuturesOrder? = null
        set(value) {
            field = value
            syncAmountFromOrder()
            updateMarginUsed()
            updateSlider()
            updateLiquidationPrice()
            updateFormButton()
            val current = value ?: return
            tradeValues.takeProfit = current.takeProfit
            tradeValues.stopLoss = current.stopLoss
            binding.takeProfitStopLossView.updateValueDisplay(tradeValues)
        }

    private val accountStateReceiver = FuturesMarketFormReceiver(this)

    /**
     * The quote-margin currency uses its own precision; any other currency the quantity precision.
     * With no exchange this is 0.
     */
    private val amountPrecision: Int
        get() {
            val exchange = exchange ?: return 0
            return if (binding.amountInput.selectedCurrency == exchange.config.quoteMarginCurrencyConfig.config.currencyType) {
                exchange.config.quoteMarginCurrencyConfig.precision
            } else {
                exchange.config.quantityPrecision
            }
        }

    /** The price the order is worked out at: the mark price, else the last traded price. */
    private val price: BigDecimal
        get() = markPrice ?: exchange?.last ?: BigDecimal.ZERO

    /**
     * Minimum amount from the minimum notional at the mark price, in the currency selected in the
     * amount field; zero (no minimum) without the filter or a price.
     */
    private val minQty: BigDecimal
        get() {
            val config = exchange?.config ?: return BigDecimal.ZERO
            val minNotional = config.filterOption?.minNotional ?: return BigDecimal.ZERO
            val price = this.price
            if (price.compareTo(BigDecimal.ZERO) == 0) {
                return BigDecimal.ZERO
            }
            val minQtyBase = DecimalUtils.truncate(minNotional.notional.divide(price, 10, RoundingMode.HALF_UP), config.quantityPrecision)
            if (binding.amountInput.selectedCurrency == config.baseCurrency) {
                return minQtyBase
            }
            return DecimalUtils.truncate(minQtyBase.multiply(price), amountPrecision)
        }

    /** The amount as a base quantity: a quote amount is divided by the mark price and floored. */
    private val orderAmount: BigDecimal
        get() {
            val futuresOrder = order ?: return BigDecimal.ZERO
            if (binding.amountInput.selectedCurrency == futuresOrder.exchangeConfig.baseCurrency) {
                return amount
            }
            val price = this.price
            if (price.compareTo(BigDecimal.ZERO) == 0) {
                return BigDecimal.ZERO
            }
            return amount.divide(price, futuresOrder.exchangeConfig.quantityPrecision, RoundingMode.FLOOR)
        }

    /**
     * One unit in the last decimal place of the amount; for the quote-margin currency at least
     * 0.0001 of the margin balance.
     */
    private val stepperValue: BigDecimal
        get() {
            val precision = amountPrecision
            var step = BigDecimal.ONE.divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.FLOOR)
            val currencyType = exchange?.config?.quoteMarginCurrencyConfig?.config?.currencyType
            val balance = marginWalletBalance
            if (binding.amountInput.selectedCurrency == currencyType && balance != null) {
                val balanceStep = balance.multiply(BigDecimal("0.0001"))
                if (step < balanceStep) {
                    step = balanceStep
                }
            }
            return step
        }

    /**
     * Read with the default locale's number format; empty or unreadable text, or no exchange, give
     * zero. A zero written clears the field.
     */
    var amount: BigDecimal
        get() {
            if (exchange == null) {
                return BigDecimal.ZERO
            }
            val decimalFormat = NumberFormat.getNumberInstance(Locale.getDefault()) as DecimalFormat
            decimalFormat.isParseBigDecimal = true
            return try {
                decimalFormat.parse(binding.amountInput.value) as BigDecimal? ?: BigDecimal.ZERO
            } catch (e: ParseException) {
                BigDecimal.ZERO
            }
        }
        set(value) {
            binding.amountInput.value = if (value.compareTo(BigDecimal.ZERO) == 0) {
                ""
            } else {
                NumberFormatter.formatDecimal(value, 0, amountPrecision)
            }
        }

    val formCTA: View
        get() = binding.buySellButton

    init {
        binding.buySellButton.setOnTouchListener(PressScaleTouchListener())
        binding.buySellBalance.setOnTouchListener(PressScaleTouchListener())
        binding.buySellAddFundsButton.setOnTouchListener(PressScaleTouchListener())
        binding.buySellLiquidationPriceInfo.setOnTouchListener(PressScaleTouchListener())

        binding.buySellAddFundsButton.setOnClickListener(FuturesTradeClickListener(this, 0))
        binding.buySellButton.setOnClickListener(FuturesTradeClickListener(this, 1))
        binding.buySellFeeValue.setOnClickListener(FuturesTradeClickListener(this, 2))
        binding.buySellLiquidationPriceInfo.setOnClickListener(FuturesTradeClickListener(this, 4))

        binding.amountInput.title = getContext().getString(R.string.bns_label_amount)
        binding.amountInput.walletHidden = false
        binding.amountInput.setFieldActionType(5)
        binding.amountInput.listener = ModeDispatcher(this, 30)

        binding.takeProfitStopLossView.listener = MarketTpSlCallbacks(this)
        onOverlayChanged()
    }

    /** Reloads the wallets and passes the margin-currency wallet to updateMarginWallet. */
    fun refreshMarginWallet() {
        val exchange = exchange ?: return
        val repository = ServiceLocator.getInstance().walletsAssistant
        val callback = FuturesMarginWalletCallback(this)
        repository.fetchWallets(false) { _, _ ->
            callback.invoke(repository.futuresWallets?.firstOrNull { it.currencyConfig.currencyType == exchange.config.marginCurrency })
            Unit
        }
    }

    /** Writes the order's volume into the amount field, in the selected currency. */
    fun syncAmountFromOrder() {
        val futuresOrder = order ?: return
        amount = if (binding.amountInput.selectedCurrency == futuresOrder.exchangeConfig.baseCurrency) {
            futuresOrder.volume
        } else {
            futuresOrder.volume.multiply(price)
        }
    }

    /**
     * Margin = volume × mark price / leverage, floored to 8 places, plus the buffer percent. With
     * leverage 0 the previous margin is kept.
     */
    fun updateMarginUsed() {
        val futuresOrder = order ?: return
        if (futuresOrder.leverage == 0) {
            return
        }
        val bufferPercent = exchange?.config?.marginBufferPercent ?: BigDecimal.ZERO
        marginUsed = futuresOrder.volume.multiply(price)
            .divide(BigDecimal(futuresOrder.leverage), 8, RoundingMode.FLOOR)
            .multiply(BigDecimal.ONE.add(bufferPercent.multiply(BigDecimal("0.01"))))
    }

    /**
     * Caps the order volume at what the balance can margin at the mark price and rewrites the
     * amount when it changes. False with no order or zero volume.
     */
    fun clampVolumeToBalance(): Boolean {
        val futuresOrder = order ?: return false
        if (futuresOrder.volume.compareTo(BigDecimal.ZERO) == 0) {
            return false
        }
        val balance = marginWalletBalance ?: return true
        val price = this.price
        val maxLimit = if (price.compareTo(BigDecimal.ZERO) == 0) {
            BigDecimal.ZERO
        } else {
            balance.multiply(BigDecimal(futuresOrder.leverage))
                .divide(price, futuresOrder.exchangeConfig.quantityPrecision, RoundingMode.FLOOR)
        }
        if (futuresOrder.volume > maxLimit) {
            futuresOrder.volume = maxLimit
            syncAmountFromOrder()
        }
        return true
    }

    /** The slider shows the margin as a fraction of the balance; 0 without a balance. */
    fun updateSlider() {
        val balance = marginWalletBalance
        if (balance == null) {
            binding.amountInput.sliderValue = 0F
            return
        }
        if (balance.compareTo(BigDecimal.ZERO) == 0) {
            binding.amountInput.sliderValue = 0F
            return
        }
        binding.amountInput.sliderValue = marginUsed.divide(balance, 2, RoundingMode.FLOOR).toFloat()
    }

    fun updateLiquidationPrice() {
        val exchange = exchange ?: return
        val liquidationPrice = calculateLiquidationPrice()
        binding.buySellLiquidationPriceValue.text = if (liquidationPrice.compareTo(BigDecimal.ZERO) == 0) {
            "-"
        } else {
            NumberFormatter.format(liquidationPrice, exchange.config.quoteCurrency, null, 0, exchange.config.pricePrecision)
        }
    }

    /**
     * Estimated liquidation price of the order at the mark price (same formula as the limit
     * form). Zero means it could not be computed.
     */
    fun calculateLiquidationPrice(): BigDecimal {
        if (exchange == null) {
            return BigDecimal.ZERO
        }
        val futuresOrder = order ?: return BigDecimal.ZERO
        val config = futuresOrder.exchangeConfig
        if (futuresOrder.volume.compareTo(BigDecimal.ZERO) == 0 || futuresOrder.leverage == 0) {
            return BigDecimal.ZERO
        }
        val price = this.price
        if (price.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO
        }
        val precision = config.quoteMarginCurrencyConfig.precision
        val pricePrecision = config.pricePrecision
        val side = when (futuresOrder.transactionType) {
            OrderTransactionType.BUY -> BigDecimal.ONE
            OrderTransactionType.SELL -> BigDecimal.ONE.negate()
        }
        val bufferFactor = BigDecimal.ONE.add(config.marginBufferPercent.multiply(BigDecimal("0.01")))
        val margin = futuresOrder.volume.multiply(price)
            .divide(BigDecimal(futuresOrder.leverage), 8, RoundingMode.FLOOR)
            .multiply(bufferFactor)
        val perUnit = margin.divide(futuresOrder.volume.multiply(side).multiply(bufferFactor), 8, RoundingMode.HALF_UP)
        val bankruptcyPrice = when (futuresOrder.transactionType) {
            OrderTransactionType.BUY -> DecimalUtils.truncate(price.subtract(perUnit), pricePrecision)
            OrderTransactionType.SELL -> DecimalUtils.ceil(price.subtract(perUnit), pricePrecision)
        }
        val initialMargin = futuresOrder.volume.multiply(price)
            .divide(BigDecimal.valueOf(futuresOrder.leverage.toLong()), 8, RoundingMode.HALF_UP).abs()
            .multiply(bufferFactor)
        val maintenanceMargin = DecimalUtils.truncate(initialMargin, precision)
            .multiply(config.getMaintenanceMarginPercentage(futuresOrder.leverage))
            .divide(BigDecimal("100"), 8, RoundingMode.HALF_UP)
            .abs()
        val maintenancePerUnit = DecimalUtils.truncate(
            DecimalUtils.truncate(maintenanceMargin, precision).multiply(side)
                .divide(futuresOrder.volume, 8, RoundingMode.HALF_UP),
            pricePrecision
        )
        return when (futuresOrder.transactionType) {
            OrderTransactionType.BUY -> DecimalUtils.truncate(bankruptcyPrice.add(maintenancePerUnit), pricePrecision)
            OrderTransactionType.SELL -> DecimalUtils.ceil(bankruptcyPrice.add(maintenancePerUnit), pricePrecision)
        }
    }

    /**
     * Checks the amount (minimum, margin against the balance) and, when checkTpSl is set, the
     * TP/SL values against the mark price and the liquidation price. Returns the order when all
     * pass, else null. Without shouldShowAlert an empty amount returns null silently.
     */
    fun validateOrder(shouldShowAlert: Boolean, checkTpSl: Boolean): FuturesOrder? {
        val currentOrder = order ?: return null
        val currentExchange = exchange ?: return null
        val amount = StringUtils.parseDecimal(binding.amountInput.value.replace(",", "")) ?: BigDecimal.ZERO
        if (amount.compareTo(BigDecimal.ZERO) == 0) {
            if (shouldShowAlert) {
                val currency = binding.amountInput.selectedCurrency?.uppercase(Locale.ROOT) ?: ""
                binding.amountInput.errorMessage = StringUtils.fillTemplate(
                    AppStrings.getString(R.string.error_enter_amount_buy_sell_form),
                    mapOf("currencytype" to currency, "transactionType" to currentOrder.transactionType.value)
                )
            }
            return null
        }
        val minAmount = minQty
        if (amount < minAmount) {
            binding.amountInput.errorMessage = context.getString(R.string.error_enter_min_amount_buy_sell_form).format(
                NumberFormatter.format(minAmount, binding.amountInput.selectedCurrency, null, 0, amountPrecision)
            )
            return null
        }
        if (marginUsed > (marginWalletBalance ?: BigDecimal.ZERO)) {
            binding.amountInput.errorMessage = context.getString(R.string.insufficient_available_balance)
            return null
        }
        binding.amountInput.errorMessage = ""
        if (checkTpSl) {
            val error = tpSlError(currentOrder, currentExchange)
            binding.takeProfitStopLossView.errorMessage = error
            if (error != null) {
                return null
            }
        }
        return currentOrder
    }

    /**
     * Take profit must lie beyond the mark price in the order's direction; stop loss between the
     * liquidation price and the mark price. A zero or missing value means unset.
     */
    private fun tpSlError(currentOrder: FuturesOrder, currentExchange: FuturesExchange): String? {
        val takeProfit = currentOrder.takeProfit ?: BigDecimal.ZERO
        val stopLoss = currentOrder.stopLoss ?: BigDecimal.ZERO
        val price = this.price
        val buy = currentOrder.transactionType == OrderTransactionType.BUY
        val entryPrice = NumberFormatter.format(
            price, currentExchange.config.quoteMarginCurrencyConfig.config.currencyType, null, 0,
            currentOrder.exchangeConfig.pricePrecision
        )
        if (takeProfit > BigDecimal.ZERO) {
            if (buy && takeProfit <= price) {
                return tpSlMessage(R.string.tp_sl_min_value_error, R.string.tp, entryPrice)
            }
            if (!buy && takeProfit >= price) {
                return tpSlMessage(R.string.tp_sl_max_value_error, R.string.tp, entryPrice)
            }
        }
        if (stopLoss > BigDecimal.ZERO) {
            if (buy && stopLoss >= price) {
                return tpSlMessage(R.string.tp_sl_max_value_error, R.string.sl, entryPrice)
            }
            if (!buy && stopLoss <= price) {
                return tpSlMessage(R.string.tp_sl_min_value_error, R.string.sl, entryPrice)
            }
            val liquidationPrice = calculateLiquidationPrice()
            val liquidation = NumberFormatter.format(
                liquidationPrice, currentOrder.exchangeConfig.quoteCurrency, null, 0,
                currentOrder.exchangeConfig.pricePrecision
            )
            if (buy && stopLoss <= liquidationPrice) {
                return tpSlMessage(R.string.tp_sl_min_value_error, R.string.sl, liquidation)
            }
            if (!buy && stopLoss >= liquidationPrice) {
                return tpSlMessage(R.string.tp_sl_max_value_error, R.string.sl, liquidation)
            }
        }
        return null
    }

    private fun tpSlMessage(templateRes: Int, sideRes: Int, price: String): String =
        StringUtils.fillTemplate(
            AppStrings.getString(templateRes),
            mapOf("orderSide" to context.getString(sideRes), "price" to price)
        )

    /** Null or empty label hides the extra text; without a colour attribute the colour is kept. */
    fun setButtonExtraText(labelStatusId: Int?, label: String?) {
        binding.buySellButtonExtra.text = label
        binding.buySellButtonExtra.visibility = if (!label.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (labelStatusId != null) {
            binding.buySellButtonExtra.setTextColor(BackgroundStyler.resolveThemeColor(context, labelStatusId))
        }
    }

    /** Buy / long or sell / short label and colours, unless the button is disabled. */
    fun updateFormButton() {
        val futuresOrder = order ?: return
        updateLiquidationPrice()
        if (formCTADisabled) return
        val radius = (10.0f * context.resources.displayMetrics.density).toInt()
        when (futuresOrder.transactionType) {
            OrderTransactionType.BUY -> {
                binding.buySellButton.text = context.getString(R.string.buy_or_long)
                BackgroundStyler.applyBackgroundColors(binding.buySellButton, R.attr.buy, -1, 0, radius)
                binding.buySellButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.success_text_onPrimary))
            }
            OrderTransactionType.SELL -> {
                binding.buySellButton.text = context.getString(R.string.sell_or_short)
                BackgroundStyler.applyBackgroundColors(binding.buySellButton, R.attr.sell, -1, 0, radius)
                binding.buySellButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_onPrimary))
            }
        }
    }

    /** Shows the converted margin balance, "--" without a wallet; add funds shows at zero. */
    private fun setWalletBalanceValue(wallet: Wallet?) {
        val config = exchange?.config
        val balance = marginWalletBalance
        binding.buySellBalanceValue.text = if (wallet == null || config == null || balance == null || balance.signum() < 0) {
            "--"
        } else {
            NumberFormatter.format(balance, config.quoteCurrency.uppercase(Locale.ROOT), null, 0, config.quoteMarginCurrencyConfig.precision)
        }
        val isEmpty = wallet != null && wallet.balance.compareTo(BigDecimal.ZERO) == 0
        binding.buySellBalanceIcon.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.buySellAddFundsButton.visibility = if (isEmpty) View.VISIBLE else View.GONE
        val currency = if (config?.quoteCurrency != "inr") "Funds" else "inr"
        binding.buySellAddFundsLabel.text = StringUtils.fillTemplate(context.getString(R.string.add_currency), mapOf("currency" to currency))
    }

    override fun onOverlayShow() {
        binding.amountInput.onOverlayShow()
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

        val secondary = BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        val brand = BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary)
        binding.buySellBalanceLabel.setTextColor(secondary)
        binding.buySellBalanceValue.setTextColor(secondary)
        binding.buySellFeeLabel.setTextColor(secondary)
        binding.buySellFeeValue.setTextColor(secondary)
        binding.buySellMarginLabel.setTextColor(secondary)
        binding.buySellLiquidationPriceLabel.setTextColor(secondary)
        binding.buySellLiquidationPriceInfo.setTextColor(secondary)
        binding.buySellBalanceIcon.setTextColor(brand)
        binding.buySellAddFundsIcon.setTextColor(brand)
        binding.buySellAddFundsLabel.setTextColor(brand)
        binding.buySellMarginValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.buySellLiquidationPriceValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.warning_text_primary))

        val density = context.resources.displayMetrics.density
        BackgroundStyler.applyBackgroundColors(binding.buySellSuccess, R.attr.buy, -1, 0, (16.0f * density).toInt())
        BackgroundStyler.applyBackgroundColors(binding.buySellAddFundsButton, R.attr.brand_bg_muted, -1, 0, (6.0f * density).toInt())
        updateFormButton()
    }

    override fun onOverlayHide() {
        binding.buySellMarginLabel.text = context.getString(R.string.margin_required)
        binding.buySellBalanceLabel.text = context.getString(R.string.balance)
        binding.buySellFeeLabel.text = context.getString(R.string.fee)
        binding.buySellLiquidationPriceLabel.text = context.getString(R.string.est_liq_price)
    }

    /** One receiver for both actions; the single unregister on detach removes both. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val broadcasts = LocalBroadcastManager.getInstance(context)
        broadcasts.registerReceiver(accountStateReceiver, IntentFilter("user_logged_in"))
        broadcasts.registerReceiver(accountStateReceiver, IntentFilter("user_lock_state_updated"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(accountStateReceiver)
    }

    companion object {
        /** A null wallet is ignored and the previous balance kept. */
        @JvmStatic
        fun updateMarginWallet(form: FuturesTradeBuySellFormMarket, wallet: Wallet?) {
            if (wallet != null) {
                form.marginWallet = wallet
                form.setWalletBalanceValue(wallet)
            }
        }

        @JvmStatic
        fun amountPrecisionOf(form: FuturesTradeBuySellFormMarket): Int = form.amountPrecision

        @JvmStatic
        fun orderAmountOf(form: FuturesTradeBuySellFormMarket): BigDecimal = form.orderAmount

        @JvmStatic
        fun stepperValueOf(form: FuturesTradeBuySellFormMarket): BigDecimal = form.stepperValue

        /** Margin recomputed at the mark price, then the slider follows. */
        @JvmStatic
        fun refreshMarginUsed(form: FuturesTradeBuySellFormMarket) {
            form.updateMarginUsed()
            form.updateSlider()
        }

        /**
         * Validates with alerts (TP/SL rules only when checkTpSl) and, when the order passes, asks
         * the trade screen to open the take profit / stop loss sheet for it.
         */
        @JvmStatic
        fun showConfirmSheet(form: FuturesTradeBuySellFormMarket, checkTpSl: Boolean) {
            form.validateOrder(true, checkTpSl) ?: return
            val holder = form.listener ?: return
            val parentListener = (holder as FuturesFormOwner).target.listener ?: return
            (parentListener as FuturesTradeListenerImpl).onTpSlRequested()
        }
    }
}
