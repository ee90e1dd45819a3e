/*
 * Runs a spot buy/sell order form whose four linked number fields (stop price, price, volume and
 * total) are kept in step with each other and with the Order passed in. Input arrives through text
 * watchers, focus listeners, steppers, quick-fill buttons and the price assistant. The steppers,
 * quick-fill buttons and price assistant record the edited field in lastEdited, write that field
 * through a private setter and call refreshFields. refreshFields derives the missing volume or
 * total, writes the results back into the Order, and updates the trend and equivalent labels. When
 * the market's base and quote both differ from the preferred quote and the quote helper is on,
 * prices and totals are typed in the preferred quote and converted back to the market quote
 * whenever they are read. Pressing the main button validates the Order, sends an analytics event
 * and hands a valid Order to the dialog callbacks.
 */
package com.taldaria.wazirx.views.exchange.spot.buysell

import unnamed.AnalyticsHolder
import unnamed.NumberFormatter
import unnamed.ThemeUtils
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.SpotExchangeInfo
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.BaseActionHandler
import com.taldaria.wazirx.models.action.PlaceSpotOrderHandler
import com.taldaria.wazirx.views.custom.TextViewPlus

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.Timer

import org.json.JSONException
import org.json.JSONObject

import unnamed.AppDialogBuilder
import unnamed.AlphaEndAction
import unnamed.Analytics
import unnamed.AnalyticsTracker
import unnamed.AnimationEndListener
import unnamed.ServiceLocator
import unnamed.AppSessionManager
import unnamed.LoadingOverlayLayout
import unnamed.BnsFocusListener
import unnamed.ColorUtils
import unnamed.CommonHelpers
import unnamed.ExchangeCallback
import unnamed.FillVolumeCallback
import unnamed.FormBroadcastReceiver
import unnamed.InfoButtonListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.PressScaleTouchListener
import unnamed.OrderPlacementCallbacks
import unnamed.OrderTypeAdapter
import unnamed.StepperUpdate
import unnamed.StringUtils
import unnamed.AppDialog
import unnamed.TouchListenerWrapper
import unnamed.ViewUpdateListener

/**
 * Form view tied to one Order, which it reads and also changes: price, volume, stop price, side,
 * order type and quick-fill flags are written back as the user edits. handler serves as the
 * Context for strings, system services, theme lookups and local broadcasts, and is also passed to
 * the overlay base class. When dialog is null, validation errors are not shown and a valid order
 * is never passed on. If init finds no market exchange for the order, no layout is inflated and
 * none of the views below get bound.
 */
open class BuyNSellForm(
        @JvmField val handler: BaseActionHandler<*, *>,
        val order: Order,
        val dialog: OrderPlacementCallbacks?) : LoadingOverlayLayout(handler) {

    /**
     * Field the user changed last. refreshFields reads only this field from its text and derives
     * the others from it. None means every amount comes from the Order and the total is recomputed
     * as price times volume.
     */
    enum class EditTarget {
        None,
        TriggerPrice,
        Price,
        Volume,
        Value
    }

    /**
     * Bound by ButterKnife in init. Because they are lateinit, reading any of them before that
     * bind, or after init skipped the bind for an unknown exchange, throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.bns_form_header_container) protected lateinit var bnsHeaderContainer: View
    @BindView(R.id.bns_form_header_buy_container) protected lateinit var bnsHeaderBuyContainer: View
    @BindView(R.id.bns_form_header_sell_container) protected lateinit var bnsHeaderSellContainer: View
    @BindView(R.id.bns_form_header_buy_label) protected lateinit var bnsHeaderBuyLabel: TextView
    @BindView(R.id.bns_form_header_sell_label) protected lateinit var bnsHeaderSellLabel: TextView
    @BindView(R.id.bns_form_order_type_container) protected lateinit var bnsOrderTypeContainer: View
    @BindView(R.id.bns_form_order_type_options_container) protected lateinit var bnsOrderTypesContainer: View
    @BindView(R.id.bns_form_order_type) protected lateinit var bnsOrderType: Spinner
    @BindView(R.id.bns_form_order_type_info) protected lateinit var bnsOrderTypeInfo: TextViewPlus
    @BindView(R.id.bns_form_trigger_price_container) protected lateinit var bnsTriggerPriceContainer: View
    @BindView(R.id.bns_form_trigger_price_label) protected lateinit var bnsTriggerPriceLabel: TextView
    @BindView(R.id.bns_form_trigger_price_pipe) protected lateinit var bnsTriggerPricePipe: TextView
    @BindView(R.id.bns_form_trigger_price_currency) protected lateinit var bnsTriggerPriceCurrency: TextView
    @BindView(R.id.bns_form_trigger_price_equivalent) protected lateinit var bnsTriggerPriceEquivalent: TextView
    @BindView(R.id.bns_form_trigger_price) protected lateinit var bnsTriggerPrice: EditText
    @BindView(R.id.bns_form_trigger_price_trend) protected lateinit var bnsTriggerPriceTrend: TextView
    @BindView(R.id.bns_form_trigger_price_stepper_up) protected lateinit var bnsTriggerPriceStepperUp: TextViewPlus
    @BindView(R.id.bns_form_trigger_price_stepper_down) protected lateinit var bnsTriggerPriceStepperDown: TextViewPlus
    @BindView(R.id.bns_trigger_price_underline) protected lateinit var bnsTriggerPriceUnderline: View
    @BindView(R.id.bns_form_price_label) protected lateinit var bnsPriceLabel: TextView
    @BindView(R.id.bns_form_price_pipe) protected lateinit var bnsPricePipe: TextView
    @BindView(R.id.bns_form_price_currency) protected lateinit var bnsPriceCurrency: TextView
    @BindView(R.id.bns_form_price_equivalent) protected lateinit var bnsPriceEquivalent: TextViewPlus
    @BindView(R.id.bns_form_price) protected lateinit var bnsPrice: EditText
    @BindView(R.id.bns_form_price_assistant) protected lateinit var bnsPriceAssistant: TextView
    @BindView(R.id.bns_form_price_trend) protected lateinit var bnsPriceTrend: TextView
    @BindView(R.id.bns_form_price_stepper_up) protected lateinit var bnsPriceStepperUp: TextViewPlus
    @BindView(R.id.bns_form_price_stepper_down) protected lateinit var bnsPriceStepperDown: TextViewPlus
    @BindView(R.id.bns_price_underline) protected lateinit var bnsPriceUnderline: View
    @BindView(R.id.bns_form_volume_label) protected lateinit var bnsVolumeLabel: TextViewPlus
    @BindView(R.id.bns_form_volume_pipe) protected lateinit var bnsVolumePipe: TextView
    @BindView(R.id.bns_form_volume_currency) protected lateinit var bnsVolumeCurrency: TextView
    @BindView(R.id.bns_form_volume) protected lateinit var bnsVolume: EditText
    @BindView(R.id.bns_form_volume_stepper_up) protected lateinit var bnsVolumeStepperUp: TextViewPlus
    @BindView(R.id.bns_form_volume_stepper_down) protected lateinit var bnsVolumeStepperDown: TextViewPlus
    @BindView(R.id.bns_volume_underline) protected lateinit var bnsVolumeUnderline: View
    @BindView(R.id.bns_form_volume_balance) protected lateinit var bnsVolumeBalance: TextViewPlus
    @BindView(R.id.bns_form_volume_actions_pipe) protected lateinit var bnsVolumeActionsPipe: TextView
    @BindView(R.id.bns_volume_actions_container) protected lateinit var bnsVolumeActionsContainer: View
    @BindView(R.id.bns_form_volume_action_25) protected lateinit var bnsVolumeAction25: TextView
    @BindView(R.id.bns_form_volume_action_50) protected lateinit var bnsVolumeAction50: TextView
    @BindView(R.id.bns_form_volume_action_75) protected lateinit var bnsVolumeAction75: TextView
    @BindView(R.id.bns_form_volume_action_100) protected lateinit var bnsVolumeAction100: TextView
    @BindView(R.id.bns_form_value_container) protected lateinit var bnsValueContainer: View
    @BindView(R.id.bns_form_value_label) protected lateinit var bnsValueLabel: TextViewPlus
    @BindView(R.id.bns_form_value_pipe) protected lateinit var bnsValuePipe: TextView
    @BindView(R.id.bns_form_value_currency) protected lateinit var bnsValueCurrency: TextView
    @BindView(R.id.bns_form_value_equivalent) protected lateinit var bnsValueEquivalent: TextViewPlus
    @BindView(R.id.bns_form_value) protected lateinit var bnsValue: EditText
    @BindView(R.id.bns_form_value_stepper_up) protected lateinit var bnsValueStepperUp: TextViewPlus
    @BindView(R.id.bns_form_value_stepper_down) protected lateinit var bnsValueStepperDown: TextViewPlus
    @BindView(R.id.bns_value_underline) protected lateinit var bnsValueUnderline: View
    @BindView(R.id.bns_form_value_balance) protected lateinit var bnsValueBalance: TextViewPlus
    @BindView(R.id.bns_form_value_actions_pipe) protected lateinit var bnsValueActionsPipe: TextView
    @BindView(R.id.bns_value_actions_container) protected lateinit var bnsValueActionsContainer: View
    @BindView(R.id.bns_form_value_action_25) protected lateinit var bnsValueAction25: TextView
    @BindView(R.id.bns_form_value_action_50) protected lateinit var bnsValueAction50: TextView
    @BindView(R.id.bns_form_value_action_75) protected lateinit var bnsValueAction75: TextView
    @BindView(R.id.bns_form_value_action_100) protected lateinit var bnsValueAction100: TextView
    @BindView(R.id.bns_form_main_action_container) protected lateinit var bnsFormMainActionContainer: View
    @BindView(R.id.bns_form_main_action) protected lateinit var bnsFormMainAction: Button
    @BindView(R.id.bns_loading_indicator) protected lateinit var loadingIndicator: ProgressBar
    @BindView(R.id.bns_form_action_success) protected lateinit var bnsActionSuccess: TextViewPlus

    /**
     * Outer containers; bnsFormContainer gets the white background attribute in onOverlayShow.
     */
    @BindView(R.id.bns_form_container) protected lateinit var bnsFormContainer: View
    @BindView(R.id.fragment_container) protected lateinit var fragmentContainer: View

    /**
     * Each receiver is built with its own index. Both are registered in onAttachedToWindow for the
     * "Market_Exchange_Updated" and "Wallets_Updated" local broadcasts, and unregistered in
     * onDetachedFromWindow.
     */
    val marketExchangeReceiver = FormBroadcastReceiver(this, 0)
    val walletsReceiver = FormBroadcastReceiver(this, 1)

    /**
     * Copied from the exchange info in onOverlayShow. The spinner adapter is built from this same
     * list, so spinner positions index into it.
     */
    lateinit var orderTypes: List<Order.OrderType>

    /**
     * Set by the steppers, quick-fill buttons and price assistant before they write a field;
     * mainActionClicked resets it to None.
     */
    @JvmField var lastEdited = EditTarget.None

    var timer: Timer? = null

    /**
     * Resolved from the theme in init and again in onOverlayShow, so a theme change takes effect
     * the next time the overlay shows.
     */
    var buyColor = 0
    var sellColor = 0
    var labelColor = 0

    /**
     * Market data for the order's exchange. init does nothing further when it is null, while
     * quoteStepperValue and refreshFields read it with !!.
     */
    var exchange: MarketExchange? = null

    // Prices are entered in the preferred quote currency instead of the market's quote currency
    var inverted = false

    /**
     * Decimal places for base amounts and for typed prices and totals. init swaps quotePrecision
     * and equivalentPrecision when inverted, so quotePrecision matches the currency shown in the
     * price and total fields.
     */
    @JvmField var basePrecision = 0
    @JvmField var quotePrecision = 0
    var equivalentPrecision = 0

    /**
     * quoteCurrency is the currency the price and total fields are typed and formatted in, and
     * equivalentCurrency is the one used by the equivalent labels. When inverted, init swaps them
     * so typing uses the preferred quote's config and the labels use the market quote.
     */
    lateinit var quoteCurrency: CurrencyConfig
    lateinit var baseCurrency: CurrencyConfig
    lateinit var equivalentCurrency: CurrencyConfig

    /**
     * Held in fields so the setters and focus handlers can detach each watcher before a
     * programmatic setText and attach the same instance again afterwards.
     */
    lateinit var triggerPriceWatcher: FormattingTextWatcher
    lateinit var priceWatcher: FormattingTextWatcher
    lateinit var volumeWatcher: FormattingTextWatcher
    lateinit var valueWatcher: FormattingTextWatcher

    /**
     * One unit of the last base decimal place, used as the volume step: basePrecision 4 gives 1 /
     * 10^4 = 0.0001. Dividing at scale basePrecision keeps the result exact.
     */
    private val baseStepperValue: BigDecimal
        get() = BigDecimal.ONE.divide(BigDecimal.TEN.pow(basePrecision), basePrecision, RoundingMode.FLOOR)

    /**
     * Writes the parsed price, volume and, for STOP_LIMIT, the stop price into the order, then
     * checks them in order: stop price, price, volume, minimum total. Only a total at or above the
     * side's minimum sets isValidOrder to true. Every other path returns the order with the flag
     * false, and shows an error only when a dialog is attached.
     */
    private val validatedOrder: Order
        get() {
            val form = this
            val ctx = form.handler
            val dialog = form.dialog
            val sourceCurrency = form.order.spotExchangeInfo.baseCurrency.currencyType
            val targetCurrency = form.order.spotExchangeInfo.quoteCurrency
            val orderTransactionType = form.order.transactionType
            order.isValidOrder = false
            val price = form.price
            order.price = price
            val volume = form.volume
            order.volume = volume
            // Only STOP_LIMIT orders check and store the stop price; the other types keep whatever
            // stopPrice the Order already holds.
            if (order.orderType == Order.OrderType.STOP_LIMIT) {
                val triggerPrice = form.triggerPrice
                order.stopPrice = triggerPrice
                // Zero is compared as a double, so "0.000" and an unparsable field both stop
                // validation here, because the getters return zero for either.
                if (triggerPrice.toDouble() == BigDecimal.ZERO.toDouble()) {
                    if (dialog != null) {
                        dialog.showError(String.format(ctx.getString(R.string.field_empty_stop_price), orderTransactionType.value))
                        return order
                    } else {
                        return order
                    }
                }
            }

            if (price.toDouble() == BigDecimal.ZERO.toDouble()) {
                if (dialog != null) {
                    dialog.showError(String.format(ctx.getString(R.string.field_empty_price), orderTransactionType.value))
                    return order
                } else {
                    return order
                }
            } else if (volume.toDouble() == BigDecimal.ZERO.toDouble()) {
                if (dialog != null) {
                    dialog.showError(String.format(ctx.getString(R.string.field_empty_amount), order.spotExchangeInfo.baseCurrency.currencyType.uppercase(), orderTransactionType.value))
                    return order
                } else {
                    return order
                }
            } else {
                // Total in market quote. For example, volume 0.5 at price 200 gives 100. With a
                // minimum of 50 the order becomes valid, and with a minimum of 150 the low-amount
                // error is shown. A total equal to the minimum passes, since compareTo returns 0
                // for it.
                val value = order.volume.multiply(order.price)
                // The minimum is looked up per side and per base and quote currency pair.
                val minVolume = if (orderTransactionType == OrderTransactionType.BUY) {
                    ServiceLocator.getInstance().dynamicConfig.getMinBuyVolume(sourceCurrency, targetCurrency.currencyType)
                } else {
                    ServiceLocator.getInstance().dynamicConfig.getMinSellVolume(sourceCurrency, targetCurrency.currencyType)
                }
                if (value.compareTo(minVolume) >= 0) {
                    order.isValidOrder = true
                    return order
                } else if (dialog != null) {
                    // The minimum is formatted with quotePrecision and the market quote's config,
                    // then wrapped with the quote code in upper case.
                    val lowAmount = String.format(ctx.getString(R.string.field_low_amount), orderTransactionType.value, NumberFormatter.formatCurrency(minVolume, 0, quotePrecision, false, false, targetCurrency))
                    dialog.showError(String.format(ctx.getString(R.string.variable_amount_currency), lowAmount, order.spotExchangeInfo.quoteCurrency.currencyType.uppercase()))
                    return order
                } else {
                    return order
                }
            }
        }

    /**
     * Parses the price field in the locale of the typed currency. When inverted, the typed number
     * is in the preferred quote and is converted to the market quote, so callers get a
     * market-quote price in both modes. A NumberFormatException yields zero, which validatedOrder
     * reports as an empty price.
     */
    private val price: BigDecimal
        get() {
            try {
                val price = NumberFormatter.parseLocalizedDecimal(bnsPrice.text.toString(), quoteCurrency.locale)
                return if (inverted) {
                    NumberFormatter.convertValue(ServiceLocator.getInstance().preferredQuote, order.spotExchangeInfo.quoteCurrency.currencyType, price)
                } else price
            } catch (e: NumberFormatException) {
                return BigDecimal.ZERO
            }

        }

    /**
     * Price step: one unit of the last decimal place, raised to last × MIN_STEP_RATIO when that is
     * larger. With quotePrecision 2 and a last price of 500, the unit is 0.01 and the floor is
     * 0.05, so each press moves the price by 0.05. When inverted, equivalentPrecision is used;
     * after the swap in init it holds the market quote's precision, which matches the market-quote
     * price the step is added to. Needs a non-null exchange.
     */
    private val quoteStepperValue: BigDecimal
        get() {
            val stepperValue = if (inverted) {
                BigDecimal.ONE.divide(BigDecimal.TEN.pow(equivalentPrecision), equivalentPrecision, RoundingMode.FLOOR)
            } else {
                BigDecimal.ONE.divide(BigDecimal.TEN.pow(quotePrecision), quotePrecision, RoundingMode.FLOOR)
            }
            val minValue = exchange!!.last.multiply(MIN_STEP_RATIO)
            return if (stepperValue < minValue) minValue else stepperValue
        }

    /**
     * Same parsing and conversion as the price getter, applied to the stop price field.
     */
    private val triggerPrice: BigDecimal
        get() {
            try {
                val price = NumberFormatter.parseLocalizedDecimal(bnsTriggerPrice.text.toString(), quoteCurrency.locale)
                return if (inverted) {
                    NumberFormatter.convertValue(ServiceLocator.getInstance().preferredQuote, order.spotExchangeInfo.quoteCurrency.currencyType, price)
                } else price
            } catch (e: NumberFormatException) {
                return BigDecimal.ZERO
            }

        }

    /**
     * Reads the total field in the typed currency's locale and converts it to the market quote
     * when inverted. Parse failures give zero, so a cleared total makes a BUY price edit derive a
     * zero volume.
     */
    private val value: BigDecimal
        get() {
            try {
                val value = NumberFormatter.parseLocalizedDecimal(bnsValue.text.toString(), quoteCurrency.locale)
                return if (inverted) {
                    NumberFormatter.convertValue(ServiceLocator.getInstance().preferredQuote, order.spotExchangeInfo.quoteCurrency.currencyType, value)
                } else value
            } catch (e: NumberFormatException) {
                return BigDecimal.ZERO
            }

        }

    /**
     * Parses the volume with a DecimalFormat for the base currency's locale, falling back to the
     * device locale when the base has none. isParseBigDecimal keeps full precision instead of
     * passing through double. Text with no number at its start raises ParseException, which is
     * logged and leaves zero. DecimalFormat.parse stops at the first character it cannot use, so
     * "1.5x" reads as 1.5.
     */
    private val volume: BigDecimal
        get() {
            try {
                val str = bnsVolume.text.toString()
                val baseLocale = baseCurrency.locale
                val nf = (if (baseLocale != null)
                    NumberFormat.getNumberInstance(baseLocale)
                else
                    NumberFormat.getNumberInstance(Locale.getDefault())) as DecimalFormat
                nf.isParseBigDecimal = true
                var parsed = BigDecimal.ZERO
                try {
                    parsed = nf.parse(str) as BigDecimal
                } catch (e1: ParseException) {
                    e1.printStackTrace()
                }

                return parsed
            } catch (e: NumberFormatException) {
                return BigDecimal.ZERO
            }

        }

    /**
     * Everything after the colors depends on the exchange lookup; if it fails, the form is left
     * empty and unbound.
     */
    init {
        buyColor = ThemeUtils.resolveThemeColor(WazirApp.instance.applicationContext, R.attr.buy)
        sellColor = ThemeUtils.resolveThemeColor(WazirApp.instance.applicationContext, R.attr.sell)
        labelColor = ThemeUtils.resolveThemeColor(WazirApp.instance.applicationContext, R.attr.form_field_label)
        exchange = ServiceLocator.getInstance().findMarketExchangeById(order.spotExchangeInfo.exchange)
        if (exchange != null) {
            val exchangeConfig = exchange!!.config
            // inverted only when the preferred quote is neither the market's base nor its quote,
            // and the quote helper is enabled. A market that already trades against the preferred
            // quote on either side is never inverted.
            inverted = exchangeConfig.quoteCurrency.currencyType != ServiceLocator.getInstance().preferredQuote && exchangeConfig.baseCurrency.currencyType != ServiceLocator.getInstance().preferredQuote && ServiceLocator.getInstance().quoteEnabled
            basePrecision = exchangeConfig.baseCurrency.precision
            // Both precisions come from the base currency's config: one for the market quote and
            // one for the preferred quote.
            quotePrecision = exchangeConfig.baseCurrency.getQuotePrecision(exchangeConfig.quoteCurrency.currencyType)
            equivalentPrecision = exchangeConfig.baseCurrency.getQuotePrecision(ServiceLocator.getInstance().getPreferredQuote())
            quoteCurrency = exchangeConfig.quoteCurrency
            baseCurrency = exchangeConfig.baseCurrency
            equivalentCurrency = ServiceLocator.getInstance().getCurrencyConfig()!!
            // Swap so the editable fields use the preferred quote's precision and config, and the
            // equivalent labels fall back to the market quote.
            if (inverted) {
                val temp = quotePrecision
                quotePrecision = equivalentPrecision
                equivalentPrecision = temp
                quoteCurrency = ServiceLocator.getInstance().getCurrencyConfig()!!
                equivalentCurrency = exchangeConfig.quoteCurrency
            }
            // Tells the Order whether its typed prices were in the preferred quote.
            order.isQuoteHelperEnabled = inverted
            // Inflated without a parent and then added, so the layout root becomes this view's
            // child before ButterKnife binds it.
            val content = View.inflate(handler, R.layout.fragment_buynsell_form, null)
            addView(content)
            ButterKnife.bind(this, content!!)
            onOverlayChanged()
            StringUtils.setupButton(bnsFormMainAction)

            bnsPriceAssistant.setOnTouchListener(PressScaleTouchListener())

            // Each editable field gets its own watcher and focus listener, built with a per-field
            // index; the total field uses a separate focus listener type.
            triggerPriceWatcher = FormattingTextWatcher(this, 0)
            bnsTriggerPrice.addTextChangedListener(triggerPriceWatcher)
            bnsTriggerPrice.onFocusChangeListener = BnsFocusListener(this, 0)
            priceWatcher = FormattingTextWatcher(this, 1)
            bnsPrice.addTextChangedListener(priceWatcher)
            bnsPrice.onFocusChangeListener = BnsFocusListener(this, 1)
            volumeWatcher = FormattingTextWatcher(this, 2)
            bnsVolume.addTextChangedListener(volumeWatcher)
            bnsVolume.onFocusChangeListener = BnsFocusListener(this, 2)
            valueWatcher = FormattingTextWatcher(this, 3)
            bnsValue.addTextChangedListener(valueWatcher)
            bnsValue.onFocusChangeListener = BnsValueFocusListener(this)

            // Steppers are wired through touch wrappers here and also through the @OnClick
            // handlers below. The volume and total steppers both step the volume by
            // baseStepperValue, and refreshFields then derives the total.
            bnsTriggerPriceStepperDown.setOnTouchListener(TouchListenerWrapper { lowerTriggerPrice() })
            bnsTriggerPriceStepperUp.setOnTouchListener(TouchListenerWrapper { raiseTriggerPrice() })
            bnsPriceStepperDown.setOnTouchListener(TouchListenerWrapper { lowerPrice() })
            bnsPriceStepperUp.setOnTouchListener(TouchListenerWrapper { raisePrice() })
            bnsVolumeStepperDown.setOnTouchListener(TouchListenerWrapper { lowerValue() })
            bnsVolumeStepperUp.setOnTouchListener(TouchListenerWrapper { raiseValue() })
            bnsValueStepperDown.setOnTouchListener(TouchListenerWrapper { lowerValue() })
            bnsValueStepperUp.setOnTouchListener(TouchListenerWrapper { raiseValue() })

            ServiceLocator.getInstance().withMarketExchanges(order.spotExchangeInfo.exchange, ExchangeCallback(this, 0))
            // First fill. lastEdited is still None, so every field is written from the Order
            // regardless of focus, and the total becomes price × volume.
            refreshFields(true, false)
            observeMarketPrices()
        }
    }

    /**
     * Stores the market-quote price in the Order, then shows it converted for display. setText
     * fires text watchers, so the watcher is removed around it; otherwise this write would be
     * handled as user input. The cursor is moved to the end, and the formatter's flag follows
     * whether the field has focus. Null is ignored.
     */
    private fun setPrice(value: BigDecimal?) {
        if (value == null) return
        order.price = value
        val watcher = priceWatcher
        bnsPrice.removeTextChangedListener(watcher)
        val displayValue = convertForDisplay(value)
        val text = NumberFormatter.formatCurrency(displayValue, 0, quotePrecision, false, !bnsPrice.hasFocus(), quoteCurrency)
        bnsPrice.setText(text)
        bnsPrice.setSelection(text.length)
        bnsPrice.addTextChangedListener(watcher)
    }

    /**
     * Same steps as setPrice, for the stop price field and order.stopPrice.
     */
    private fun setTriggerPrice(value: BigDecimal?) {
        if (value == null) return
        order.stopPrice = value
        val watcher = triggerPriceWatcher
        bnsTriggerPrice.removeTextChangedListener(watcher)
        val displayValue = convertForDisplay(value)
        val text = NumberFormatter.formatCurrency(displayValue, 0, quotePrecision, false, !bnsTriggerPrice.hasFocus(), quoteCurrency)
        bnsTriggerPrice.setText(text)
        bnsTriggerPrice.setSelection(bnsTriggerPrice.text.toString().length)
        bnsTriggerPrice.addTextChangedListener(watcher)
    }

    /**
     * Changes only the displayed total; nothing is written into the Order here.
     */
    private fun setValue(value: BigDecimal?) {
        if (value == null) return
        val displayValue = convertForDisplay(value)
        val text = NumberFormatter.formatCurrency(displayValue, 0, quotePrecision, false, !bnsValue.hasFocus(), quoteCurrency)
        val watcher = valueWatcher
        bnsValue.removeTextChangedListener(watcher)
        bnsValue.setText(text)
        bnsValue.setSelection(bnsValue.text.toString().length)
        bnsValue.addTextChangedListener(watcher)
    }

    /**
     * Volume is in the base currency, so no display conversion is applied, and basePrecision with
     * the base config drive the formatting.
     */
    private fun setVolume(value: BigDecimal?) {
        if (value == null) return
        order.volume = value
        val text = NumberFormatter.formatCurrency(value, 0, basePrecision, false, !bnsVolume.hasFocus(), baseCurrency)
        val watcher = volumeWatcher
        bnsVolume.removeTextChangedListener(watcher)
        bnsVolume.setText(text)
        bnsVolume.setSelection(bnsVolume.text.toString().length)
        bnsVolume.addTextChangedListener(watcher)
    }

    /**
     * Hides the keyboard only when none of the four fields has focus, so it stays open while focus
     * moves from one field to another.
     */
    fun hideKeyboardIfUnfocused(v: View) {
        if (!bnsPrice.hasFocus() && !bnsVolume.hasFocus() && !bnsValue.hasFocus() && !bnsTriggerPrice.hasFocus()) {
            val imm = handler.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Steps the price down by quoteStepperValue. A result below zero is dropped, so the price can
     * reach zero but not go negative. post runs the update after the current touch handling has
     * finished.
     */
    fun lowerPrice() {
        lastEdited = EditTarget.Price
        val price = price
        var newPrice = price.subtract(quoteStepperValue)
        if (newPrice.toDouble() < BigDecimal.ZERO.toDouble()) return
        post(StepperUpdate(this, newPrice, 2))
    }

    /**
     * The raised price has no upper bound.
     */
    fun raisePrice() {
        lastEdited = EditTarget.Price
        val price = price
        var newPrice = price.add(quoteStepperValue)
        post(StepperUpdate(this, newPrice, 1))
    }

    /**
     * Forces the soft keyboard to toggle. The focus handlers call this when the price, stop price
     * or volume field gains focus.
     */
    fun toggleKeyboard() {
        val imm = handler.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Swaps the main button for the spinner; onLoadingFinished and showSuccess undo it in
     * different ways.
     */
    fun showLoading() {
        bnsFormMainAction.clearAnimation()
        bnsFormMainAction.visibility = View.INVISIBLE
        loadingIndicator.visibility = View.VISIBLE
    }

    /**
     * Refreshes with isMarket false, so a field that still has focus keeps the user's text.
     */
    fun onLoadingFinished() {
        bnsFormMainAction.visibility = View.VISIBLE
        loadingIndicator.clearAnimation()
        loadingIndicator.visibility = View.GONE
        refreshFields(false, false)
    }

    fun showSuccess() {
        bnsFormMainAction.visibility = View.INVISIBLE
        bnsActionSuccess.visibility = View.VISIBLE
        loadingIndicator.visibility = View.GONE
    }

    /**
     * Same floor-at-zero rule as lowerPrice, applied to the stop price.
     */
    fun lowerTriggerPrice() {
        lastEdited = EditTarget.TriggerPrice
        val triggerPrice = triggerPrice
        var newTriggerPrice = triggerPrice.subtract(quoteStepperValue)
        if (newTriggerPrice.toDouble() < BigDecimal.ZERO.toDouble()) return
        post(StepperUpdate(this, newTriggerPrice, 4))
    }

    fun raiseTriggerPrice() {
        lastEdited = EditTarget.TriggerPrice
        val triggerPrice = triggerPrice
        var newTriggerPrice = triggerPrice.add(quoteStepperValue)
        post(StepperUpdate(this, newTriggerPrice, 5))
    }

    /**
     * Central recompute. Only the field named by lastEdited is read from its text. The stop price,
     * price and volume otherwise come from the Order, while the total is always read from its
     * field. Results are written back into the Order, then the fields are rewritten: all of them
     * when isMarket is true, otherwise only those without focus. clearTrend makes the edited
     * price's trend label flash.
     */
    fun refreshFields(isMarket: Boolean, clearTrend: Boolean) {
        val triggerPrice = if (lastEdited == EditTarget.TriggerPrice) triggerPrice else order.stopPrice
        val price = if (lastEdited == EditTarget.Price) price else order.price
        var volume = if (lastEdited == EditTarget.Volume) volume else order.volume
        var value = value
        // Derive volume or value from the field the user edited last
        when (lastEdited) {
            EditTarget.None -> value = price.multiply(volume)
            // A stop price change affects neither volume nor total.
            EditTarget.TriggerPrice -> {
            }
            // BUY keeps the total and derives volume: a total of 1000 at price 250 with base
            // precision 4 gives 4.0000, rounded down. SELL keeps volume and derives the total. A
            // zero price leaves the volume unchanged, which avoids dividing by zero.
            EditTarget.Price ->
                if (order.transactionType == OrderTransactionType.BUY) {
                    if (price.toDouble() != BigDecimal.ZERO.toDouble()) {
                        volume = value.divide(price, baseCurrency.precision, RoundingMode.FLOOR)
                    }
                } else {
                    value = price.multiply(volume)
                }
            EditTarget.Volume -> value = price.multiply(volume)
            // Total edit: volume = total / price, rounded down to the base precision. For example,
            // 99 / 8 at precision 2 gives 12.37.
            EditTarget.Value ->
                if (price.toDouble() != BigDecimal.ZERO.toDouble()) {
                    volume = value.divide(price, baseCurrency.precision, RoundingMode.FLOOR)
                }
        }
        // The Order is updated before the fields are rewritten, so the setters and the equivalents
        // see the same numbers.
        order.stopPrice = triggerPrice
        order.price = price
        order.volume = volume
        if (isMarket || !bnsTriggerPrice.hasFocus()) setTriggerPrice(triggerPrice)
        if (isMarket || !bnsPrice.hasFocus()) setPrice(price)
        if (isMarket || !bnsVolume.hasFocus()) setVolume(volume)
        if (isMarket || !bnsValue.hasFocus()) setValue(value)

        // Percent distance from the last trade, floored to two decimals. A stop price of 105 with
        // a last price of 100 gives (5 × 100) / 100 = 5.00, shown in the buy color; 95 gives
        // -5.00, shown in the sell color.
        val last = exchange!!.last
        if (last.toDouble() != BigDecimal.ZERO.toDouble()) {
            val triggerTrend = triggerPrice.subtract(last).multiply(BigDecimal(100)).divide(last, 2, RoundingMode.FLOOR)
            bnsTriggerPriceTrend.text = String.format(handler.getString(R.string.variable_percent), triggerTrend.toFloat())
            val trendColor = if (triggerTrend.toDouble() >= BigDecimal.ZERO.toDouble()) buyColor else sellColor
            bnsTriggerPriceTrend.setTextColor(trendColor)
            val trend = price.subtract(last).multiply(BigDecimal(100)).divide(last, 2, RoundingMode.FLOOR)
            bnsPriceTrend.text = String.format(handler.getString(R.string.variable_percent), trend.toFloat())
            val color = if (trend.toDouble() >= BigDecimal.ZERO.toDouble()) buyColor else sellColor
            bnsPriceTrend.setTextColor(color)
        } else {
            bnsTriggerPriceTrend.text = ""
        }

        // Both trend labels rest at half opacity. The flash below starts the edited one at full
        // opacity and fades it back over 300 ms after a 100 ms delay.
        bnsTriggerPriceTrend.alpha = 0.5f
        bnsPriceTrend.alpha = 0.5f

        if (clearTrend) {
            if (lastEdited === EditTarget.TriggerPrice) {
                bnsTriggerPriceTrend.alpha = 1.0f
                bnsTriggerPriceTrend.animate().alpha(0.5f).setDuration(300).setStartDelay(100).setInterpolator(AccelerateInterpolator()).withEndAction(AlphaEndAction(bnsTriggerPriceTrend, 0.5f))
            } else if (lastEdited === EditTarget.Price) {
                bnsPriceTrend.alpha = 1.0f
                bnsPriceTrend.animate().alpha(0.5f).setDuration(300).setStartDelay(100).setInterpolator(AccelerateInterpolator()).withEndAction(AlphaEndAction(bnsPriceTrend, 0.5f))
            }
        }

        // Runs last so the equivalents parse the field text that was just written.
        updateEquivalents()
    }

    /**
     * Applies side-dependent text and colors, and chooses which quick-fill row to show. BUY shows
     * the total percentages, which draw on the quote wallet; SELL shows the volume percentages,
     * which draw on the base wallet. The main button's background must be a GradientDrawable, or
     * the cast throws. Any other transaction type only updates the currency codes.
     */
    fun updateSideStyle() {
        bnsTriggerPriceCurrency.text = quoteCurrency.currencyType.uppercase()
        bnsPriceCurrency.text = quoteCurrency.currencyType.uppercase()
        bnsVolumeCurrency.text = baseCurrency.currencyType.uppercase()
        bnsValueCurrency.text = quoteCurrency.currencyType.uppercase()

        val drawable = bnsFormMainAction.background as GradientDrawable
        when (order.transactionType) {
            OrderTransactionType.BUY -> {
                bnsHeaderBuyLabel.setTextColor(buyColor)
                bnsHeaderSellLabel.setTextColor(ColorUtils.getThemeColor(handler.theme, ServiceLocator.getInstance().themeStyleRes, intArrayOf(com.taldaria.wazirx.R.attr.colorLabel), 0, 0))
                bnsHeaderBuyContainer.isSelected = true
                bnsHeaderSellContainer.isSelected = false
                bnsPriceAssistant.text = handler.getString(R.string.bns_btn_lowest_price).uppercase()
                bnsPriceAssistant.setTextColor(buyColor)
                bnsVolumeActionsContainer.clearAnimation()
                bnsVolumeActionsContainer.visibility = View.GONE
                bnsValueActionsContainer.visibility = View.VISIBLE
                bnsFormMainAction.text = handler.getString(R.string.buy)
                drawable.setColor(buyColor)
            }
            OrderTransactionType.SELL -> {
                bnsHeaderBuyLabel.setTextColor(ColorUtils.getThemeColor(handler.theme, ServiceLocator.getInstance().themeStyleRes, intArrayOf(com.taldaria.wazirx.R.attr.colorLabel), 0, 0))
                bnsHeaderSellLabel.setTextColor(sellColor)
                bnsHeaderBuyContainer.isSelected = false
                bnsHeaderSellContainer.isSelected = true
                bnsPriceAssistant.text = handler.getString(R.string.bns_btn_highest_price).uppercase()
                bnsPriceAssistant.setTextColor(sellColor)
                bnsVolumeActionsContainer.visibility = View.VISIBLE
                bnsValueActionsContainer.clearAnimation()
                bnsValueActionsContainer.visibility = View.GONE
                bnsFormMainAction.text = handler.getString(R.string.sell)
                drawable.setColor(sellColor)
            }
            else -> {
            }
        }
        // The recolored drawable is assigned back to the button.
        bnsFormMainAction.background = drawable
    }

    /**
     * LIMIT hides the stop price field. STOP_LIMIT shows it, fading in over 300 ms when animate is
     * true. Other types leave the price label and the stop price container unchanged. The info
     * button shows only when the type has info.
     */
    fun updateOrderTypeUi(animate: Boolean) {
        when (order.orderType) {
            Order.OrderType.LIMIT -> {
                bnsPriceLabel.text = handler.getString(R.string.bns_label_at_price)
                bnsTriggerPriceContainer.visibility = View.GONE
            }
            Order.OrderType.STOP_LIMIT -> {
                bnsPriceLabel.text = handler.getString(R.string.bns_label_limit_price)
                if (animate) {
                    bnsTriggerPriceContainer.alpha = 0f
                    bnsTriggerPriceContainer.visibility = View.VISIBLE
                    bnsTriggerPriceContainer.alpha = 0f
                    bnsTriggerPriceContainer.animate().alpha(1f).setDuration(300).setStartDelay(100).setInterpolator(AccelerateInterpolator()).withEndAction(AlphaEndAction(bnsTriggerPriceContainer, 1f))
                } else {
                    bnsTriggerPriceContainer.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }

        val info = order.orderType.info()
        if (info == null) {
            bnsOrderTypeInfo.visibility = View.GONE
        } else {
            bnsOrderTypeInfo.visibility = View.VISIBLE
        }
    }

    /**
     * Hidden when the market's quote or base already is the preferred quote. Otherwise each label
     * shows the field's market-quote amount in the other currency. When not inverted,
     * convertForInput turns it into the preferred quote; when inverted it returns the amount
     * unchanged, because the equivalent currency is then the market quote.
     */
    fun updateEquivalents() {
        val equivalent = ServiceLocator.getInstance().preferredQuote
        if (order.spotExchangeInfo.quoteCurrency.currencyType == equivalent || baseCurrency.currencyType == equivalent) {
            bnsTriggerPriceEquivalent.visibility = View.GONE
            bnsPriceEquivalent.visibility = View.GONE
            bnsValueEquivalent.visibility = View.GONE
        } else {
            val triggerPrice = convertForInput(triggerPrice)
            bnsTriggerPriceEquivalent.text = String.format(handler.getString(R.string.variable_equivalent_quote_price), NumberFormatter.formatCurrency(triggerPrice, equivalentPrecision, equivalentPrecision, true, true, equivalentCurrency))
            bnsTriggerPriceEquivalent.visibility = View.VISIBLE

            val price = convertForInput(price)
            bnsPriceEquivalent.text = String.format(handler.getString(R.string.variable_equivalent_quote_price), NumberFormatter.formatCurrency(price, equivalentPrecision, equivalentPrecision, true, true, equivalentCurrency))
            bnsPriceEquivalent.visibility = View.VISIBLE

            val value = convertForInput(value)
            bnsValueEquivalent.text = String.format(handler.getString(com.taldaria.wazirx.R.string.variable_equivalent_quote_price), NumberFormatter.formatCurrency(value, equivalentPrecision, equivalentPrecision, true, true, equivalentCurrency))
            bnsValueEquivalent.visibility = View.VISIBLE
        }
    }

    /**
     * Requests the base and quote wallets, each with its own updater index.
     */
    fun observeMarketPrices() {
        ServiceLocator.getInstance().portfolioRepository.getWalletPrice(order.spotExchangeInfo.baseCurrency.currencyType, WalletBalanceUpdater(this, 0))
        ServiceLocator.getInstance().portfolioRepository.getWalletPrice(order.spotExchangeInfo.quoteCurrency.currencyType, WalletBalanceUpdater(this, 1))
    }

    /**
     * Records the quick-fill share on the Order and requests the quote wallet. The callback
     * receives the form, the share and the exchange info. lastEdited becomes Volume, so the
     * refresh that follows derives the total from the filled volume.
     */
    fun quickFillValue(percentage: Float) {
        lastEdited = EditTarget.Volume
        order.isQuickFillUsed = true
        order.quickFillPercent = percentage
        val sourceCurrency = order.spotExchangeInfo
        ServiceLocator.getInstance().portfolioRepository.getWalletPrice(order.spotExchangeInfo.quoteCurrency.currencyType, FillVolumeCallback(this, percentage, sourceCurrency, 1))
    }

    /**
     * Fills the volume straight from the base wallet balance; for example, a balance of 2 at 0.25
     * gives 0.5.
     */
    fun quickFillVolume(percentage: Float) {
        lastEdited = EditTarget.Volume
        order.isQuickFillUsed = true
        order.quickFillPercent = percentage
        ServiceLocator.getInstance().portfolioRepository.getWalletPrice(order.spotExchangeInfo.baseCurrency.currencyType) { wallet -> fillVolumeFromBaseBalance(this, percentage, wallet as Wallet?) }
    }

    /**
     * Steps the volume down by one base unit and drops negative results. Both the volume and total
     * steppers call this.
     */
    fun lowerValue() {
        lastEdited = EditTarget.Volume
        val volume = volume
        var newVolume = volume.subtract(baseStepperValue)
        if (newVolume.toDouble() < BigDecimal.ZERO.toDouble()) return
        post(StepperUpdate(this, newVolume, 3))
    }

    /**
     * Steps the volume up by one base unit, with no upper bound.
     */
    fun raiseValue() {
        lastEdited = EditTarget.Volume
        val volume = volume
        var newVolume = volume.add(baseStepperValue)
        post(StepperUpdate(this, newVolume, 0))
    }

    /**
     * Restyles for BUY at once, before the exchange request made with callback index 2 returns.
     */
    @OnClick(R.id.bns_form_header_buy_container)
    fun buyHeaderClicked() {
        order.transactionType = OrderTransactionType.BUY
        updateSideStyle()

        ServiceLocator.getInstance().withMarketExchanges(order.spotExchangeInfo.exchange, ExchangeCallback(this, 2))
    }

    /**
     * Re-resolves the theme colors and applies them to every view. It then sets up the order type
     * selector and finishes with side styling, so side colors override the neutral colors set
     * above.
     */
    final override fun onOverlayShow() {
        buyColor = ThemeUtils.resolveThemeColor(WazirApp.instance.applicationContext, R.attr.buy)
        sellColor = ThemeUtils.resolveThemeColor(WazirApp.instance.applicationContext, R.attr.sell)
        labelColor = ThemeUtils.resolveThemeColor(WazirApp.instance.applicationContext, R.attr.form_field_label)
        ThemeUtils.applyBackgroundColor(bnsHeaderContainer, R.attr.form_header_background)
        // The selected header uses the white background attribute, and the unselected one the
        // transparent attribute.
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        val colors = intArrayOf(R.attr.colorBackgroundWhite, R.attr.transparent)
        ThemeUtils.applyStateTint(bnsHeaderBuyContainer, colors, states)
        ThemeUtils.applyStateTint(bnsHeaderSellContainer, colors, states)

        ThemeUtils.applyBackgroundColor(bnsTriggerPriceStepperUp, R.attr.colorStepperBackground)
        ThemeUtils.applyBackgroundColor(bnsTriggerPriceStepperDown, R.attr.colorStepperBackground)
        ThemeUtils.applyBackgroundColor(bnsPriceStepperUp, R.attr.colorStepperBackground)
        ThemeUtils.applyBackgroundColor(bnsPriceStepperDown, R.attr.colorStepperBackground)
        ThemeUtils.applyBackgroundColor(bnsVolumeStepperUp, R.attr.colorStepperBackground)
        ThemeUtils.applyBackgroundColor(bnsVolumeStepperDown, R.attr.colorStepperBackground)
        ThemeUtils.applyBackgroundColor(bnsValueStepperUp, R.attr.colorBackgroundWhite)
        ThemeUtils.applyBackgroundColor(bnsValueStepperDown, R.attr.colorBackgroundWhite)

        // Converts 26 dp to pixels with integer math: at 480 dpi, 480 × 26 / 160 = 78.
        ThemeUtils.applyBackgroundColors(bnsActionSuccess, R.attr.buy, -1, 0, handler.resources.displayMetrics.densityDpi * 26 / 160)

        bnsFormContainer.setBackgroundColor(ThemeUtils.resolveThemeColor(handler, R.attr.colorBackgroundWhite))
        bnsValueContainer.setBackgroundColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_header_background))
        bnsFormMainActionContainer.setBackgroundColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_header_background))

        bnsOrderTypeContainer.setBackgroundColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_header_background))
        bnsOrderType.background.setColorFilter(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_label), PorterDuff.Mode.SRC_ATOP)
        val popupBackground = bnsOrderType.popupBackground
        val popupBgColor = ThemeUtils.resolveThemeColor(handler, R.attr.form_header_background)
        // A resolved color of 0, or a popup background that is not a GradientDrawable, leaves the
        // popup's color unchanged.
        if (popupBgColor != 0 && popupBackground is GradientDrawable) {
            popupBackground.setColor(popupBgColor)
        }
        bnsOrderType.setPopupBackgroundDrawable(popupBackground)
        bnsOrderTypeInfo.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_label))

        bnsTriggerPriceLabel.setTextColor(labelColor)
        bnsTriggerPricePipe.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_extra_label))
        bnsTriggerPriceCurrency.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_extra_label))
        bnsTriggerPriceEquivalent.setTextColor(labelColor)
        bnsTriggerPrice.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_value))
        bnsTriggerPriceTrend.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_extra_label))
        bnsTriggerPriceStepperUp.setTextColor(labelColor)
        bnsTriggerPriceStepperDown.setTextColor(labelColor)
        bnsTriggerPriceUnderline.setBackgroundColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_separator))
        bnsPriceLabel.setTextColor(labelColor)
        bnsPricePipe.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_extra_label))
        bnsPriceCurrency.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_extra_label))
        bnsPriceEquivalent.setTextColor(labelColor)
        bnsPrice.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_value))
        bnsPriceAssistant.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_label))
        bnsPriceTrend.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_extra_label))
        bnsPriceStepperUp.setTextColor(labelColor)
        bnsPriceStepperDown.setTextColor(labelColor)
        bnsPriceUnderline.setBackgroundColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_separator))
        bnsVolumeLabel.setTextColor(labelColor)
        bnsVolumePipe.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_extra_label))
        bnsVolumeCurrency.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_extra_label))
        bnsVolume.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_value))
        bnsVolumeStepperUp.setTextColor(labelColor)
        bnsVolumeStepperDown.setTextColor(labelColor)
        bnsVolumeUnderline.setBackgroundColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_separator))
        bnsVolumeBalance.setTextColor(labelColor)
        bnsVolumeActionsPipe.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_extra_label))
        bnsVolumeAction25.setTextColor(labelColor)
        bnsVolumeAction50.setTextColor(labelColor)
        bnsVolumeAction75.setTextColor(labelColor)
        bnsVolumeAction100.setTextColor(labelColor)
        bnsValueLabel.setTextColor(labelColor)
        bnsValuePipe.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_extra_label))
        bnsValueCurrency.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_extra_label))
        bnsValueEquivalent.setTextColor(labelColor)
        bnsValue.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_value))
        bnsValueStepperUp.setTextColor(labelColor)
        bnsValueStepperDown.setTextColor(labelColor)
        bnsValueUnderline.setBackgroundColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_separator))
        bnsValueBalance.setTextColor(labelColor)
        bnsValueActionsPipe.setTextColor(ThemeUtils.resolveThemeColor(handler, R.attr.form_field_extra_label))
        bnsValueAction25.setTextColor(labelColor)
        bnsValueAction50.setTextColor(labelColor)
        bnsValueAction75.setTextColor(labelColor)
        bnsValueAction100.setTextColor(labelColor)

        bnsHeaderBuyLabel.setTextAppearance(bnsHeaderBuyLabel.context, R.style.heading_6_bold)
        bnsHeaderSellLabel.setTextAppearance(bnsHeaderSellLabel.context, R.style.heading_6_bold)

        bnsPriceLabel.setTextAppearance(bnsHeaderSellLabel.context, R.style.small_semi_bold)
        bnsPriceEquivalent.setTextAppearance(bnsHeaderSellLabel.context, R.style.small_semi_bold)
        bnsPricePipe.setTextAppearance(bnsPricePipe.context, R.style.small_regular)
        bnsPriceCurrency.setTextAppearance(bnsPriceCurrency.context, R.style.small_regular)
        bnsPriceTrend.setTextAppearance(bnsPriceTrend.context, R.style.small_semi_bold)
        bnsPrice.setTextAppearance(bnsPrice.context, R.style.heading_6_semi_bold)
        bnsPriceAssistant.setTextAppearance(bnsPriceAssistant.context, R.style.xsmall_bold)
        bnsPriceStepperDown.setTextAppearance(bnsPriceStepperDown.context, R.style.heading_6_regular)
        bnsPriceStepperUp.setTextAppearance(bnsPriceStepperUp.context, R.style.heading_6_regular)

        bnsVolumeLabel.setTextAppearance(bnsVolumeLabel.context, R.style.small_semi_bold)
        bnsVolumePipe.setTextAppearance(bnsVolumePipe.context, R.style.small_regular)
        bnsVolumeCurrency.setTextAppearance(bnsVolumeCurrency.context, R.style.small_regular)
        bnsVolume.setTextAppearance(bnsVolume.context, R.style.heading_6_semi_bold)
        bnsVolumeStepperDown.setTextAppearance(bnsVolumeStepperDown.context, R.style.heading_6_regular)
        bnsVolumeStepperUp.setTextAppearance(bnsVolumeStepperUp.context, R.style.heading_6_regular)

        bnsVolumeBalance.setTextAppearance(bnsVolumeBalance.context, R.style.small_medium)
        bnsVolumeActionsPipe.setTextAppearance(bnsVolumeActionsPipe.context, R.style.small_regular)
        bnsVolumeAction25.setTextAppearance(bnsVolumeAction25.context, R.style.small_semi_bold)
        bnsVolumeAction50.setTextAppearance(bnsVolumeAction50.context, R.style.small_semi_bold)
        bnsVolumeAction75.setTextAppearance(bnsVolumeAction75.context, R.style.small_semi_bold)
        bnsVolumeAction100.setTextAppearance(bnsVolumeAction100.context, R.style.small_semi_bold)

        bnsValueLabel.setTextAppearance(bnsValueLabel.context, R.style.small_semi_bold)
        bnsValueEquivalent.setTextAppearance(bnsValueEquivalent.context, R.style.small_semi_bold)
        bnsValuePipe.setTextAppearance(bnsValuePipe.context, R.style.small_regular)
        bnsValueCurrency.setTextAppearance(bnsValueCurrency.context, R.style.small_regular)
        bnsValue.setTextAppearance(bnsValue.context, R.style.heading_6_semi_bold)
        bnsValueStepperDown.setTextAppearance(bnsValueStepperDown.context, R.style.heading_6_regular)
        bnsValueStepperUp.setTextAppearance(bnsValueStepperUp.context, R.style.heading_6_regular)

        bnsValueBalance.setTextAppearance(bnsValueBalance.context, R.style.small_medium)
        bnsValueActionsPipe.setTextAppearance(bnsValueActionsPipe.context, R.style.small_regular)
        bnsValueAction25.setTextAppearance(bnsValueAction25.context, R.style.small_semi_bold)
        bnsValueAction50.setTextAppearance(bnsValueAction50.context, R.style.small_semi_bold)
        bnsValueAction75.setTextAppearance(bnsValueAction75.context, R.style.small_semi_bold)
        bnsValueAction100.setTextAppearance(bnsValueAction100.context, R.style.small_semi_bold)

        bnsFormMainAction.setTextAppearance(bnsFormMainAction.context, R.style.large_bold)

        val orderTypes = order.spotExchangeInfo.ordertypes
        this.orderTypes = orderTypes

        // An empty list leaves the order type and its UI untouched. With several types, the
        // spinner selects the Order's current type or falls back to the first. With a single type,
        // that type is forced and the selector hidden.
        if (!orderTypes.isEmpty()) {
            if (orderTypes.size != 1) {
                this.bnsOrderTypesContainer.visibility = View.VISIBLE
                var selection = -1
                for (i in orderTypes.indices) {
                    if (orderTypes[i] == order.orderType) {
                        selection = i
                        break
                    }
                }
                if (selection == -1) {
                    order.orderType = orderTypes[0]
                    selection = 0
                }

                bnsOrderType.adapter = OrderTypeAdapter(handler, R.layout.spinner_item_simple_text, orderTypes)
                bnsOrderType.setSelection(selection)
                // Queued after the adapter and selection are set, so the setter runs on a later
                // message than these calls.
                bnsOrderType.post(OrderTypeListenerSetter(this))
                bnsOrderType.viewTreeObserver.addOnGlobalLayoutListener(SpinnerLayoutListener(this))
            } else {
                order.orderType = orderTypes[0]
                this.bnsOrderTypesContainer.visibility = View.GONE
            }

            updateOrderTypeUi(false)
        }
        updateSideStyle()
    }

    /**
     * Resets the header and field labels to their plain strings.
     */
    final override fun onOverlayHide() {
        bnsHeaderBuyLabel.setText(R.string.buy)
        bnsHeaderSellLabel.setText(R.string.sell)
        bnsVolumeLabel.setText(R.string.amount)
        bnsValueLabel.setText(R.string.total)
    }

    @OnClick(R.id.bns_form_main_action)
    fun mainActionClicked() {
        // With lastEdited cleared, any later refresh takes every amount from the Order.
        lastEdited = EditTarget.None
        // validatedOrder returns this.order itself, so the analytics properties below carry the
        // price and volume it has just parsed.
        val order = validatedOrder

        // A missing analytics holder skips the event, and a JSONException is only logged; neither
        // stops the order from proceeding.
        val analytics = AnalyticsHolder.instance
        if (analytics != null) {
            val tracker = analytics.analyticsTracker
            try {
                val eventProperties = JSONObject()
                eventProperties.put("source", this.order.source)
                eventProperties.put("side", this.order.transactionType.value)
                eventProperties.put("volume", this.order.volume)
                eventProperties.put("price", this.order.price)
                eventProperties.put("units", this.order.spotExchangeInfo.baseCurrency.currencyType)
                eventProperties.put("total", this.order.value)

                // Sent on every press, whether the order is valid or not.
                tracker.mixpanelAPI.track("buy_sell_button_clicked", eventProperties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Only a valid order with an attached dialog is handed on; errors were already shown
        // inside validatedOrder.
        if (dialog != null && order.isValidOrder) {
            dialog.proceedOrder(order)
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and removed on detach, so broadcasts reach the form only while it
        // is in a window.
        LocalBroadcastManager.getInstance(handler).registerReceiver(this.marketExchangeReceiver, IntentFilter("Market_Exchange_Updated"))
        LocalBroadcastManager.getInstance(handler).registerReceiver(this.walletsReceiver, IntentFilter("Wallets_Updated"))
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(handler).unregisterReceiver(this.marketExchangeReceiver)
        LocalBroadcastManager.getInstance(handler).unregisterReceiver(this.walletsReceiver)
    }

    @OnClick(R.id.bns_form_order_type_info)
    fun orderTypeInfoClicked() {
        // Builds a one-button dialog from the type's info. The button text is the info action's
        // title, or OK when there is none, in upper case, and its listener receives the info.
        // Types without info do nothing.
        val info = order.orderType.info()
        if (info != null) {
            val dialog = AppDialogBuilder(handler)
            val params = dialog.params
            params.title = info.title
            params.message = info.message
            params.backgroundColor = ThemeUtils.resolveThemeColor(handler, R.attr.colorBackgroundWhite)
            params.dismissDialogColor = ThemeUtils.resolveThemeColor(handler, R.attr.colorTextSecondary)
            dialog.addButton((info.action?.title ?: handler.getString(R.string.ok))!!.uppercase(), ThemeUtils.resolveThemeColor(handler, R.attr.colorTextPrimary), ThemeUtils.resolveThemeColor(handler, R.attr.colorDefault), AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED, InfoButtonListener(0, this, info))
            dialog.createDialog().show()
        }
    }

    @OnClick(R.id.bns_form_price_assistant)
    fun priceAssistantClicked() {
        // lastEdited is set before the exchange check, so it changes even when no exchange is
        // known.
        lastEdited = EditTarget.Price

        if (exchange == null) return

        val isBuying = order.transactionType == OrderTransactionType.BUY
        // BUY takes the exchange's sell price and SELL its buy price. Because lastEdited is Price,
        // the refresh for BUY keeps the total and derives the volume from the new price.
        val newPrice = if (isBuying) exchange!!.sell else exchange!!.buy
        setPrice(newPrice)
        refreshFields(true, true)
    }

    @OnClick(R.id.bns_form_price_stepper_down)
    fun priceStepperDownClicked() {
        lowerPrice()
    }

    @OnClick(R.id.bns_form_price_stepper_up)
    fun priceStepperUpClicked() {
        raisePrice()
    }

    @OnClick(R.id.bns_form_header_sell_container)
    fun sellHeaderClicked() {
        order.transactionType = OrderTransactionType.SELL
        updateSideStyle()

        // Restyles for SELL at once, then requests the exchange with callback index 1.
        ServiceLocator.getInstance().withMarketExchanges(order.spotExchangeInfo.exchange, ExchangeCallback(this, 1))
    }

    @OnClick(R.id.bns_form_trigger_price_stepper_down)
    fun triggerPriceStepperDownClicked() {
        lowerTriggerPrice()
    }

    @OnClick(R.id.bns_form_trigger_price_stepper_up)
    fun triggerPriceStepperUpClicked() {
        raiseTriggerPrice()
    }

    @OnClick(R.id.bns_form_value_action_100)
    fun valueAction100Clicked() {
        // Fills from the whole quote balance, then flashes the label: it turns the buy color and
        // animates back to the label color over 300 ms after a one-second delay.
        quickFillValue(1.00f)

        bnsValueAction100.setTextColor(buyColor)
        val bg = buyColor
        val fg = labelColor
        bnsValueAction100.clearAnimation()
        val anim = ValueAnimator.ofObject(ArgbEvaluator(), bg, fg)
        anim.setDuration(300)
        anim.startDelay = 1000
        anim.interpolator = AccelerateInterpolator()
        anim.addUpdateListener(ViewUpdateListener(bnsValueAction100, 0))
        anim.addListener(AnimationEndListener(bnsValueAction100, 2))
        anim.start()
    }

    @OnClick(R.id.bns_form_value_action_25)
    fun valueAction25Clicked() {
        // Same fill and flash as the 100% action, using a quarter of the quote balance.
        quickFillValue(0.25f)

        bnsValueAction25.setTextColor(buyColor)
        val bg = buyColor
        val fg = labelColor
        bnsValueAction25.clearAnimation()
        val anim = ValueAnimator.ofObject(ArgbEvaluator(), bg, fg)
        anim.setDuration(300)
        anim.startDelay = 1000
        anim.interpolator = AccelerateInterpolator()
        anim.addUpdateListener(ViewUpdateListener(bnsValueAction25, 0))
        anim.addListener(AnimationEndListener(bnsValueAction25, 2))
        anim.start()
    }

    @OnClick(R.id.bns_form_value_action_50)
    fun valueAction50Clicked() {
        quickFillValue(0.50f)

        bnsValueAction50.setTextColor(buyColor)
        val bg = buyColor
        val fg = labelColor
        bnsValueAction50.clearAnimation()
        val anim = ValueAnimator.ofObject(ArgbEvaluator(), bg, fg)
        anim.setDuration(300)
        anim.startDelay = 1000
        anim.interpolator = AccelerateInterpolator()
        anim.addUpdateListener(ViewUpdateListener(bnsValueAction50, 0))
        anim.addListener(AnimationEndListener(bnsValueAction50, 2))
        anim.start()
    }

    @OnClick(R.id.bns_form_value_action_75)
    fun valueAction75Clicked() {
        quickFillValue(0.75f)

        bnsValueAction75.setTextColor(buyColor)
        val bg = buyColor
        val fg = labelColor
        bnsValueAction75.clearAnimation()
        val anim = ValueAnimator.ofObject(ArgbEvaluator(), bg, fg)
        anim.setDuration(300)
        anim.startDelay = 1000
        anim.interpolator = AccelerateInterpolator()
        anim.addUpdateListener(ViewUpdateListener(bnsValueAction75, 0))
        anim.addListener(AnimationEndListener(bnsValueAction75, 2))
        anim.start()
    }

    @OnClick(R.id.bns_form_value_stepper_down)
    fun valueStepperDownClicked() {
        lowerValue()
    }

    @OnClick(R.id.bns_form_value_stepper_up)
    fun valueStepperUpClicked() {
        raiseValue()
    }

    @OnClick(R.id.bns_form_volume_action_100)
    fun volumeAction100Clicked() {
        // The volume percentages draw on the base balance and flash in the sell color instead of
        // the buy color.
        quickFillVolume(1.00f)

        bnsVolumeAction100.setTextColor(sellColor)
        val bg = sellColor
        val fg = labelColor
        bnsVolumeAction100.clearAnimation()
        val anim = ValueAnimator.ofObject(ArgbEvaluator(), bg, fg)
        anim.setDuration(300)
        anim.startDelay = 1000
        anim.interpolator = AccelerateInterpolator()
        anim.addUpdateListener(ViewUpdateListener(bnsVolumeAction100, 0))
        anim.addListener(AnimationEndListener(bnsVolumeAction100, 2))
        anim.start()
    }

    @OnClick(R.id.bns_form_volume_action_25)
    fun volumeAction25Clicked() {
        quickFillVolume(0.25f)

        bnsVolumeAction25.setTextColor(sellColor)
        val bg = sellColor
        val fg = labelColor
        bnsVolumeAction25.clearAnimation()
        val anim = ValueAnimator.ofObject(ArgbEvaluator(), bg, fg)
        anim.setDuration(300)
        anim.startDelay = 1000
        anim.interpolator = AccelerateInterpolator()
        anim.addUpdateListener(ViewUpdateListener(bnsVolumeAction25, 0))
        anim.addListener(AnimationEndListener(bnsVolumeAction25, 2))
        anim.start()
    }

    @OnClick(R.id.bns_form_volume_action_50)
    fun volumeAction50Clicked() {
        quickFillVolume(0.50f)

        bnsVolumeAction50.setTextColor(sellColor)
        val bg = sellColor
        val fg = labelColor
        bnsVolumeAction50.clearAnimation()
        val anim = ValueAnimator.ofObject(ArgbEvaluator(), bg, fg)
        anim.setDuration(300)
        anim.startDelay = 1000
        anim.interpolator = AccelerateInterpolator()
        anim.addUpdateListener(ViewUpdateListener(bnsVolumeAction50, 0))
        anim.addListener(AnimationEndListener(bnsVolumeAction50, 2))
        anim.start()
    }

    @OnClick(R.id.bns_form_volume_action_75)
    fun volumeAction75Clicked() {
        quickFillVolume(0.75f)

        bnsVolumeAction75.setTextColor(sellColor)
        val bg = sellColor
        val fg = labelColor
        bnsVolumeAction75.clearAnimation()
        val anim = ValueAnimator.ofObject(ArgbEvaluator(), bg, fg)
        anim.setDuration(300)
        anim.startDelay = 1000
        anim.interpolator = AccelerateInterpolator()
        anim.addUpdateListener(ViewUpdateListener(bnsVolumeAction75, 0))
        anim.addListener(AnimationEndListener(bnsVolumeAction75, 2))
        anim.start()
    }

    @OnClick(R.id.bns_form_volume_stepper_down)
    fun volumeStepperDownClicked() {
        lowerValue()
    }

    @OnClick(R.id.bns_form_volume_stepper_up)
    fun volumeStepperUpClicked() {
        raiseValue()
    }

    /**
     * When inverted, turns a market-quote amount into the preferred quote for the text fields. A
     * zero amount skips the rate lookup and stays zero. When not inverted, the amount is returned
     * as is.
     */
    fun convertForDisplay(value: BigDecimal): BigDecimal {
        if (inverted) {
            val src = order.spotExchangeInfo.quoteCurrency.currencyType
            val dst = ServiceLocator.getInstance().preferredQuote
            return value?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.let { CommonHelpers.multiplyByRate(src, dst, it) } ?: BigDecimal.ZERO
        } else {
            return value
        }
    }

    /**
     * Opposite mode to convertForDisplay: converts to the preferred quote only when not inverted.
     * updateEquivalents uses it to fill the equivalent labels.
     */
    fun convertForInput(value: BigDecimal): BigDecimal {
        if (!inverted) {
            val src = order.spotExchangeInfo.quoteCurrency.currencyType
            val dst = ServiceLocator.getInstance().preferredQuote
            return value?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.let { CommonHelpers.multiplyByRate(src, dst, it) } ?: BigDecimal.ZERO
        } else {
            return value
        }
    }

    companion object {
        /**
         * Smallest price step as a share of the last price; see quoteStepperValue.
         */
        @JvmField
        val MIN_STEP_RATIO = BigDecimal(0.0001)

        /**
         * On focus, the text is cut to quotePrecision for editing and the keyboard is toggled. On
         * blur, the price is read back, converted for display and reformatted, then the keyboard
         * hides if no field has focus. The watcher is detached meanwhile so neither rewrite counts
         * as input. v must be non-null on blur.
         */
        @JvmStatic
        fun onPriceFocusChanged(owner: BuyNSellForm, v: View?, hasFocus: Boolean) {
            owner.bnsPrice.removeTextChangedListener(owner.priceWatcher)
            val price = owner.price
            val adjusted = owner.convertForDisplay(price)
            if (hasFocus) {
                owner.toggleKeyboard()
                owner.bnsPrice.setText(NumberFormatter.truncateDecimal(owner.bnsPrice.text.toString(), owner.quotePrecision, owner.quoteCurrency.locale))
            } else {
                owner.bnsPrice.setText(NumberFormatter.formatCurrency(adjusted, 0, owner.quotePrecision, false, true, owner.quoteCurrency))
                owner.hideKeyboardIfUnfocused(v!!)
            }
            owner.bnsPrice.setSelection(owner.bnsPrice.text.toString().length)
            owner.bnsPrice.addTextChangedListener(owner.priceWatcher)
        }

        /**
         * Same steps as onPriceFocusChanged, but with the base currency's precision and no
         * currency conversion.
         */
        @JvmStatic
        fun onVolumeFocusChanged(owner: BuyNSellForm, v: View?, hasFocus: Boolean) {
            owner.bnsVolume.removeTextChangedListener(owner.volumeWatcher)
            val currency = owner.baseCurrency
            val precision = currency.precision
            if (hasFocus) {
                owner.toggleKeyboard()
                owner.bnsVolume.setText(NumberFormatter.truncateDecimal(owner.bnsVolume.text.toString(), precision, currency.locale))
            } else {
                owner.bnsVolume.setText(NumberFormatter.formatCurrency(owner.volume, 0, precision, false, true, owner.baseCurrency))
                owner.hideKeyboardIfUnfocused(v!!)
            }
            owner.bnsVolume.setSelection(owner.bnsVolume.text.toString().length)
            owner.bnsVolume.addTextChangedListener(owner.volumeWatcher)
        }

        /**
         * Same steps as onPriceFocusChanged, applied to the stop price field and its watcher.
         */
        @JvmStatic
        fun onTriggerPriceFocusChanged(owner: BuyNSellForm, v: View?, hasFocus: Boolean) {
            owner.bnsTriggerPrice.removeTextChangedListener(owner.triggerPriceWatcher)
            val price = owner.triggerPrice
            val adjusted = owner.convertForDisplay(price)
            if (hasFocus) {
                owner.toggleKeyboard()
                owner.bnsTriggerPrice.setText(NumberFormatter.truncateDecimal(owner.bnsTriggerPrice.text.toString(), owner.quotePrecision, owner.quoteCurrency.locale))
            } else {
                owner.bnsTriggerPrice.setText(NumberFormatter.formatCurrency(adjusted, 0, owner.quotePrecision, false, true, owner.quoteCurrency))
                owner.hideKeyboardIfUnfocused(v!!)
            }
            owner.bnsTriggerPrice.setSelection(owner.bnsTriggerPrice.text.toString().length)
            owner.bnsTriggerPrice.addTextChangedListener(owner.triggerPriceWatcher)
        }

        @JvmStatic
        fun applyPrice(owner: BuyNSellForm, price: BigDecimal?) {
            // The price writers refresh with clearTrend true so the price trend flashes; the
            // volume writers below pass false.
            owner.setPrice(price)
            owner.refreshFields(true, true)
        }

        @JvmStatic
        fun applySteppedPrice(owner: BuyNSellForm, price: BigDecimal?) {
            owner.setPrice(price)
            owner.refreshFields(true, true)
        }

        @JvmStatic
        fun applyTriggerPrice(owner: BuyNSellForm, triggerPrice: BigDecimal?) {
            // Refreshes with clearTrend true, so the stop price trend flashes when lastEdited is
            // TriggerPrice.
            owner.setTriggerPrice(triggerPrice)
            owner.refreshFields(true, true)
        }

        @JvmStatic
        fun applySteppedTriggerPrice(owner: BuyNSellForm, triggerPrice: BigDecimal?) {
            owner.setTriggerPrice(triggerPrice)
            owner.refreshFields(true, true)
        }

        @JvmStatic
        fun applyVolume(owner: BuyNSellForm, volume: BigDecimal?) {
            // Refreshes all fields regardless of focus, without a trend flash.
            owner.setVolume(volume)
            owner.refreshFields(true, false)
        }

        @JvmStatic
        fun applySteppedVolume(owner: BuyNSellForm, volume: BigDecimal?) {
            owner.setVolume(volume)
            owner.refreshFields(true, false)
        }

        // Fills the volume with a share of the quote wallet balance at the entered or last market price
        @JvmStatic
        fun fillVolumeFromQuoteBalance(owner: BuyNSellForm, percentage: Float, info: SpotExchangeInfo, wallet: Wallet?): Unit {
            // A null wallet changes nothing, not even a refresh.
            if (wallet != null) {
                if (wallet.balance.toDouble() > BigDecimal.ZERO.toDouble()) {
                    // Share of the quote balance: 1000 at 0.5 gives 500. Shares of 0.25, 0.5, 0.75
                    // and 1.0 convert from Float to BigDecimal exactly.
                    val amount = wallet.balance.multiply(BigDecimal(percentage.toDouble()))
                    var price = owner.price
                    // With no typed price, the last trade price is used and also written into the
                    // price field.
                    if (price.toDouble() == BigDecimal.ZERO.toDouble()) {
                        val exchange = ServiceLocator.getInstance().findMarketExchange(info.baseCurrency.currencyType, info.quoteCurrency.currencyType)
                        if (exchange != null && exchange.last.toDouble() != BigDecimal.ZERO.toDouble()) {
                            price = exchange.last
                            owner.setPrice(price)
                        }
                    }
                    if (price.toDouble() != BigDecimal.ZERO.toDouble()) {
                        // 500 at price 250 with base precision 4 gives 2.0000, rounded down. If no
                        // price is found, the volume stays as it was, but the refresh below still
                        // runs.
                        owner.setVolume(amount.divide(price, info.baseCurrency.precision, RoundingMode.FLOOR))
                    }
                } else {
                    // A zero or negative balance clears both volume and total.
                    owner.setVolume(BigDecimal.ZERO)
                    owner.setValue(BigDecimal.ZERO)
                }
                owner.refreshFields(true, false)
            }
            return Unit
        }

        // Fills the volume with a share of the base wallet balance
        @JvmStatic
        fun fillVolumeFromBaseBalance(owner: BuyNSellForm, percentage: Float, wallet: Wallet?): Unit {
            if (wallet != null) {
                if (wallet.balance.toDouble() > BigDecimal.ZERO.toDouble()) {
                    // No price is involved here: a balance of 2 at 0.75 gives 1.5, and the refresh
                    // then derives the total.
                    owner.setVolume(wallet.balance.multiply(BigDecimal(percentage.toDouble())))
                } else {
                    owner.setVolume(BigDecimal.ZERO)
                    owner.setValue(BigDecimal.ZERO)
                }
                owner.refreshFields(true, false)
            }
            return Unit
        }
    }
}
