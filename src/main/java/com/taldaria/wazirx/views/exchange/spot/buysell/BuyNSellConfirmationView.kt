/*
 * Shows a confirmation panel for a spot buy or sell order before it is placed, filling its rows
 * from the given Order and from values in ServiceLocator.marketDataStore(): fees, TDS rate and the
 * preferred quote currency. The init block sets the theme, inflates the layout, binds the widgets
 * with ButterKnife and calls onOverlayChanged. onOverlayShow then styles the widgets and writes
 * the header, prices, quantity, totals, fee and converted equivalents, while onOverlayHide
 * restores the static label texts. Taps on back, TDS info and fee go to the OrderActionCallbacks
 * listener. The slider's events go to ConfirmationSlideListener, and its later states come from
 * showConfirming, showOrderPlaced and resetSlider.
 */
package com.taldaria.wazirx.views.exchange.spot.buysell

import unnamed.AnalyticsHolder
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.views.custom.SlideToActionControl
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.math.BigDecimal
import java.util.Locale
import unnamed.BackgroundStyler
import unnamed.CheckChangeListener
import unnamed.LayoutInflaterHelper
import unnamed.LoadingOverlayLayout
import unnamed.MixpanelTracker
import unnamed.NumberFormatUtil
import unnamed.OrderActionCallbacks
import unnamed.ServiceLocator
import unnamed.ConfirmationSlideListener
import unnamed.AppContextProvider
import unnamed.AppPreferenceStore

/**
 * Widget fields are declared with null initializers and filled by ButterKnife.bind in the init
 * block, so every use after construction dereferences them with !!.
 */
open class BuyNSellConfirmationView(
    handler: Context?,
    val order: Order,
    val listener: OrderActionCallbacks?
) : LoadingOverlayLayout(handler) {
    /**
     * Root of the inflated content; its bottom padding takes the window inset in init and its
     * background takes the white theme color.
     */
    @JvmField
    @BindView(R.id.fragment_container)
    protected var fragmentContainer: View? = null

    @JvmField
    @BindView(R.id.bns_confirmation_header_container)
    protected var headerContainer: View? = null

    /**
     * Row for the total after TDS; onOverlayShow shows it only when the TDS rate is nonzero.
     */
    @JvmField
    @BindView(R.id.bns_confirmation_after_tds_container)
    protected var totalTdsContainer: View? = null

    @JvmField
    @BindView(R.id.bns_confirmation_stop_price_separator)
    protected var stopPriceSeparator: View? = null

    @JvmField
    @BindView(R.id.bns_confirmation_back)
    protected var backButton: TextViewPlus? = null

    @JvmField
    @BindView(R.id.bns_confirmation_header_currency_icon)
    protected var headerCurrencyIcon: ImageView? = null

    @JvmField
    @BindView(R.id.bns_confirmation_header_currency_icon_bg)
    protected  var headerCurrencyIconBg: View? = null

    @JvmField
    @BindView(R.id.bns_confirmation_header_title)
    protected var headerTitle: TextView? = null

    @JvmField
    @BindView(R.id.bns_confirmation_header_currency_text)
    protected  var headerCurrencyText: TextView? = null

    /**
     * Visible only for STOP_LIMIT orders that carry a stop price; otherwise GONE.
     */
    @JvmField
    @BindView(R.id.bns_confirmation_stop_price_container)
    protected var stopPriceContainer: View? = null

    @JvmField
    @BindView(R.id.bns_confirmation_stop_price_label)
    protected var stopPriceTitle: TextView? = null

    @JvmField
    @BindView(R.id.bns_confirmation_price_label)
    protected var priceLabel: TextView? = null

    @JvmField
    @BindView(R.id.bns_confirmation_volume_label)
    protected var quantityLabel: TextView? = null

    @JvmField
    @BindView(R.id.bns_confirmation_total_label)
    protected var totalLabel: TextView? = null

    @JvmField
    @BindView(R.id.bns_confirmation_after_tds_label)
    protected var totalAfterTdsTitle: TextView? = null

    @JvmField
    @BindView(R.id.fee_title)
    protected var feeTitle: TextView? = null

    @JvmField
    @BindView(R.id.bns_confirmation_stop_price)
    protected var stopPrice: TextView? = null

    @JvmField
    @BindView(R.id.bns_confirmation_stop_price_quote)
    protected var stopPriceQuote: TextViewPlus? = null

    @JvmField
    @BindView(R.id.bns_confirmation_price)
    protected var price: TextView? = null

    @JvmField
    @BindView(R.id.bns_confirmation_price_quote)
    protected var priceQuote: TextViewPlus? = null

    @JvmField
    @BindView(R.id.bns_confirmation_quantity)
    protected var quantity: TextView? = null

    @JvmField
    @BindView(R.id.bns_confirmation_total)
    protected var total: TextView? = null

    /**
     * Equivalent of the total in the preferred quote currency; hidden when the order already
     * trades in that currency.
     */
    @JvmField
    @BindView(R.id.bns_confirmation_total_quote)
    protected var totalQuote: TextViewPlus? = null

    @JvmField
    @BindView(R.id.bns_confirmation_after_tds)
    protected var totalAfterTds: TextView? = null

    @JvmField
    @BindView(R.id.bns_confirmation_after_tds_quote)
    protected var totalAfterTdsQuote: TextViewPlus? = null

    @JvmField
    @BindView(R.id.bns_confirmation_fee)
    protected var fee: TextView? = null

    /**
     * Slide-to-confirm control; its label, handle icon, loading and complete states are driven by
     * the methods below.
     */
    @JvmField
    @BindView(R.id.bns_confirmation_slider)
    protected var bnsConfirmControl: SlideToActionControl? = null

    /**
     * Checkbox offered only while the stored skip count is at most 10; see init.
     */
    @JvmField
    @BindView(R.id.bns_confirmation_skip_check)
    protected var bnsSkipCheck: CheckBox? = null

    @JvmField
    @BindView(R.id.bns_confirmation_tds_info)
    protected var tdsInfo: TextViewPlus? = null

    @OnClick(R.id.bns_confirmation_back)
    fun backClicked() {
        if (listener != null) {
            listener.backClicked()
        }
    }

    /**
     * Same pattern for the TDS info view: forwards to the listener only when one was given.
     */
    @OnClick(R.id.bns_confirmation_tds_info)
    fun tdsInfoClicked() {
        if (listener != null) {
            listener.tdsInfoClicked()
        }
    }

    /**
     * Tapping the fee title forwards to the listener's fee handler, if a listener exists.
     */
    @OnClick(R.id.fee_title)
    fun feeClicked() {
        if (listener != null) {
            listener.feeClicked()
        }
    }

    /**
     * Puts the slider into its loading state with the confirming label; the handle text is left as
     * it was.
     */
    fun showConfirming() {
        bnsConfirmControl!!.setLoading(true)
        bnsConfirmControl!!.setSliderLabelText(context.getString(R.string.bns_message_order_confirming))
    }

    /**
     * Final state after placement: done icon on the handle, placed label, loading off, then marked
     * complete.
     */
    fun showOrderPlaced() {
        bnsConfirmControl!!.setSliderHandleText(context.getString(R.string.icon_done))
        bnsConfirmControl!!.setSliderLabelText(context.getString(R.string.bns_message_order_placed))
        bnsConfirmControl!!.setLoading(false)
        bnsConfirmControl!!.setComplete(true)
    }

    /**
     * Returns the slider to its starting state: the same label and arrow handle text that
     * onOverlayHide sets.
     */
    fun resetSlider() {
        bnsConfirmControl!!.reset()
        bnsConfirmControl!!.setLoading(false)
        bnsConfirmControl!!.setSliderLabelText(context.getString(R.string.slide_to_confirm))
        bnsConfirmControl!!.setSliderHandleText(context.getString(R.string.icon_arrow_right))
    }

    /**
     * Applies theme colors and text styles first, then fills in the order values. The TDS branch
     * below overrides the sizes of total and totalLabel, so it must run after the general styling
     * here.
     */
    override fun onOverlayShow() {
        LayoutInflaterHelper.applyThemeTextColorPlus(backButton, R.attr.colorTextPrimary)
        LayoutInflaterHelper.applyThemeTextColor(headerCurrencyText, R.attr.colorTextPrimary)
        LayoutInflaterHelper.applyThemeTextColor(stopPriceTitle, R.attr.form_field_label)
        LayoutInflaterHelper.applyThemeTextColor(priceLabel, R.attr.form_field_label)
        LayoutInflaterHelper.applyThemeTextColor(quantityLabel, R.attr.form_field_label)
        LayoutInflaterHelper.applyThemeTextColor(totalLabel, R.attr.form_field_label)
        LayoutInflaterHelper.applyThemeTextColor(totalAfterTdsTitle, R.attr.form_field_label)
        LayoutInflaterHelper.applyThemeTextColor(feeTitle, R.attr.form_field_label)
        LayoutInflaterHelper.applyThemeTextColor(stopPrice, R.attr.form_field_value)
        LayoutInflaterHelper.applyThemeTextColorPlus(stopPriceQuote, R.attr.form_field_extra_label)
        LayoutInflaterHelper.applyThemeTextColor(price, R.attr.form_field_value)
        LayoutInflaterHelper.applyThemeTextColorPlus(priceQuote, R.attr.form_field_extra_label)
        LayoutInflaterHelper.applyThemeTextColor(quantity, R.attr.form_field_value)
        LayoutInflaterHelper.applyThemeTextColor(total, R.attr.form_field_value)
        // The total's quote line is colored directly from the theme attribute, resolved with the
        // total view's context.
        totalQuote!!.setTextColor(
            BackgroundStyler.resolveThemeColor(
                total!!.getContext(),
                R.attr.form_field_extra_label
            )
        )
        LayoutInflaterHelper.applyThemeTextColorPlus(tdsInfo, R.attr.form_field_label)
        LayoutInflaterHelper.applyThemeTextColor(totalAfterTds, R.attr.form_field_value)
        LayoutInflaterHelper.applyThemeTextColorPlus(totalAfterTdsQuote, R.attr.form_field_extra_label)
        LayoutInflaterHelper.applyThemeTextColor(fee, R.attr.form_field_label)
        bnsSkipCheck!!.setTextColor(
            BackgroundStyler.resolveThemeColor(
                bnsSkipCheck!!.getContext(), R.attr.colorTextSecondaryLight
            )
        )
        LayoutInflaterHelper.applyThemeBackground(fragmentContainer, R.attr.colorBackgroundWhite)
        headerTitle!!.setTextAppearance(headerTitle!!.getContext(), R.style.large_bold)
        headerCurrencyText!!.setTextAppearance(headerCurrencyText!!.getContext(), R.style.large_semi_bold)
        stopPriceTitle!!.setTextAppearance(stopPriceTitle!!.getContext(), R.style.small_semi_bold)
        priceLabel!!.setTextAppearance(priceLabel!!.getContext(), R.style.small_semi_bold)
        quantityLabel!!.setTextAppearance(quantityLabel!!.getContext(), R.style.small_semi_bold)
        totalLabel!!.setTextAppearance(totalLabel!!.getContext(), R.style.small_semi_bold)
        totalAfterTdsTitle!!.setTextAppearance(
            totalAfterTdsTitle!!.getContext(),
            R.style.small_semi_bold
        )
        feeTitle!!.setTextAppearance(feeTitle!!.getContext(), R.style.xsmall_semi_bold)
        stopPrice!!.setTextAppearance(stopPrice!!.getContext(), R.style.base_semi_bold)
        stopPriceQuote!!.setTextAppearance(stopPriceQuote!!.getContext(), R.style.xsmall_regular)
        price!!.setTextAppearance(stopPrice!!.getContext(), R.style.base_semi_bold)
        priceQuote!!.setTextAppearance(priceQuote!!.getContext(), R.style.xsmall_regular)
        quantity!!.setTextAppearance(quantity!!.getContext(), R.style.base_semi_bold)
        total!!.setTextAppearance(total!!.getContext(), R.style.base_semi_bold)
        totalQuote!!.setTextAppearance(totalQuote!!.getContext(), R.style.xsmall_regular)
        totalAfterTds!!.setTextAppearance(totalAfterTds!!.getContext(), R.style.base_semi_bold)
        totalAfterTdsQuote!!.setTextAppearance(
            totalAfterTdsQuote!!.getContext(),
            R.style.xsmall_regular
        )
        fee!!.setTextAppearance(fee!!.getContext(), R.style.xsmall_semi_bold)
        bnsSkipCheck!!.setTextAppearance(bnsSkipCheck!!.getContext(), R.style.small_semi_bold)
        BackgroundStyler.applyBackgroundColor(headerCurrencyIconBg, R.attr.colorTextPrimary)
        // Starts with the buy color, so a transaction type other than BUY or SELL keeps this tint
        // and leaves the header title as it is.
        var tintColor = BackgroundStyler.resolveThemeColor(
            headerCurrencyIcon!!.getContext(),
            R.attr.buy
        )
        val exchangeInfo = order.spotExchangeInfo
        val baseCurrency = exchangeInfo.baseCurrency
        val transactionType = order.transactionType
        val volume = order.volume
        when (order.transactionType) {
            OrderTransactionType.BUY -> {
                tintColor = BackgroundStyler.resolveThemeColor(
                    headerCurrencyIcon!!.getContext(), R.attr.buy
                )
                headerTitle!!.text = context.getString(R.string.buy)
            }

            OrderTransactionType.SELL -> {
                tintColor = BackgroundStyler.resolveThemeColor(
                    headerCurrencyIcon!!.getContext(), R.attr.sell
                )
                headerTitle!!.text = context.getString(R.string.sell)
            }

            else -> {}
        }
        // Loads the base currency icon, showing a placeholder until it arrives;
        // HeaderCurrencyIconTarget receives this view and the tint chosen above.
        Glide
            .with(headerCurrencyIcon!!.getContext())
            .load(baseCurrency.getIconUrl(21))
            .placeholder(R.drawable.image_loading_bg)
            .into(HeaderCurrencyIconTarget(this, tintColor))
        // The same tint colors the header background here and the slider at the end of this
        // method.
        headerContainer!!.setBackgroundColor(tintColor)
        headerCurrencyText!!.text = baseCurrency.name
        // Quantity uses the base currency precision; prices use the base currency's precision
        // against the order's quote currency.
        val quantityPrecision = baseCurrency.precision
        val pricePrecision = baseCurrency.getQuotePrecision(
            exchangeInfo.quoteCurrency.currencyType
        )
        // A stop row appears only for a stop-limit order with a stop price; the price row is then
        // relabeled as the limit price.
        if (order.orderType == Order.OrderType.STOP_LIMIT && order.stopPrice != null) {
            priceLabel!!.text = context.getString(R.string.transaction_item_field_limit_price)
            stopPriceContainer!!.visibility = VISIBLE
            stopPrice!!.text = String.format(
                context.getString(R.string.variable_amount_currency),
                NumberFormatUtil.formatCurrency(
                    order.stopPrice, ZERO, pricePrecision,
                    false, true,
                    exchangeInfo.quoteCurrency
                ),
                exchangeInfo.quoteCurrency.currencyType.uppercase(Locale.getDefault())
            )
        } else {
            priceLabel!!.text = context.getString(R.string.bns_label_at_price)
            stopPriceContainer!!.visibility = GONE
        }
        // Each amount row fills the variable_amount_currency template with the formatted amount
        // and the upper-cased currency code.
        price!!.text = String.format(
            context.getString(R.string.variable_amount_currency),
            NumberFormatUtil.formatCurrency(
                order.price, ZERO, pricePrecision, false, true,
                exchangeInfo.quoteCurrency
            ),
            exchangeInfo.quoteCurrency.currencyType.uppercase(Locale.getDefault())
        )
        quantity!!.text = String.format(
            context.getString(R.string.variable_amount_currency),
            NumberFormatUtil.formatCurrency(
                volume, ZERO, quantityPrecision, false,
                true, baseCurrency
            ),
            baseCurrency.currencyType.uppercase(Locale.getDefault())
        )
        // The gross total is price times volume, e.g. 2.5 × 4 = 10.0 in the quote currency; it is
        // formatted with the quote currency's own precision, not the price precision.
        val grossTotal = order.price.multiply(volume)
        val precision = exchangeInfo.quoteCurrency.precision
        total!!.text = String.format(
            context.getString(R.string.variable_amount_currency),
            NumberFormatUtil.formatCurrency(
                grossTotal, ZERO, precision, false,
                true, exchangeInfo.quoteCurrency
            ),
            exchangeInfo.quoteCurrency.currencyType.uppercase(Locale.getDefault())
        )
        // Set once a fixed fee text has been shown, so the percentage fallback below is skipped.
        var fDisplayed = false
        val dynamicConfig = ServiceLocator.marketDataStore()
            .dynamicConfig
        val fixedFee = if (transactionType == OrderTransactionType.BUY) dynamicConfig.getExchangeBuyFeeString(
            baseCurrency.currencyType,
            exchangeInfo.quoteCurrency.currencyType
        ) else dynamicConfig.getExchangeSellFeeString(
            baseCurrency.currencyType,
            exchangeInfo.quoteCurrency.currencyType
        )
        // Trimming drops every character up to the space character, so a fee string holding only
        // whitespace counts as absent.
        if (fixedFee != null && fixedFee.trim { it <= ' ' }.toString() != "") {
            fee!!.text = fixedFee
            fDisplayed = true
        }
        // Without a fixed fee text, fall back to the configured fee percentage
        if (!fDisplayed) {
            val feePercentage = if (transactionType == OrderTransactionType.BUY) ServiceLocator
                .marketDataStore()
                .dynamicConfig
                .getBuyFeePercent(
                    baseCurrency.currencyType, exchangeInfo.quoteCurrency.currencyType
                ) else ServiceLocator
                .marketDataStore()
                .dynamicConfig
                .getSellFeePercent(
                    baseCurrency.currencyType,
                    exchangeInfo.quoteCurrency.currencyType
                )
            // The percentage from the config fills the variable_percent template.
            fee!!.text =
                String.format(context.getString(R.string.variable_percent), feePercentage)
        }
        val tdsRate = ServiceLocator.marketDataStore().getExchangeTdsRate(
            transactionType,
            baseCurrency.currencyType, exchangeInfo.quoteCurrency.currencyType
        )
        // TDS is added for a buy and subtracted for a sell. Example: total 10, rate 0.01 gives TDS
        // 0.1, so a buy shows 10.1 and a sell 9.9.
        val tdsAmount = grossTotal.multiply(tdsRate)
        val totalChange = (if (transactionType == OrderTransactionType.BUY)
            grossTotal.add(tdsAmount) else
            grossTotal.subtract(tdsAmount))
        // compareTo is used because BigDecimal.equals also compares scale, so 0 and 0.00 would
        // differ; compareTo treats them as equal.
        if (tdsRate.compareTo(BigDecimal.ZERO) == 0) {
            totalLabel!!.setTextAppearance(
                totalLabel!!.context,
                R.style.small_semi_bold
            )
            total!!.setTextAppearance(
                total!!.context,
                R.style.base_semi_bold
            )
            // Text color is set again after the appearance change, because a style applied by
            // setTextAppearance can replace the text color.
            LayoutInflaterHelper.applyThemeTextColor(total, R.attr.form_field_value)
            // With no TDS the after-TDS row is hidden and its amount text is not written.
            totalTdsContainer!!.visibility = GONE
            totalAfterTds!!.setTextColor(
                BackgroundStyler.resolveThemeColor(
                    context,
                    R.attr.form_field_value
                )
            )
        } else {
            // With TDS, the gross total is shown smaller and the after-TDS row becomes the main
            // figure.
            totalLabel!!.setTextAppearance(
                totalLabel!!.context,
                R.style.xsmall_semi_bold
            )
            total!!.setTextAppearance(
                total!!.context,
                R.style.small_semi_bold
            )
            LayoutInflaterHelper.applyThemeTextColor(total, R.attr.form_field_value)
            totalTdsContainer!!.visibility = VISIBLE
            totalAfterTds!!.text = String.format(
                context.getString(R.string.variable_amount_currency),
                NumberFormatUtil.formatCurrency(
                    totalChange, ZERO,
                    precision, false,
                    true, exchangeInfo.quoteCurrency
                ),
                exchangeInfo.quoteCurrency.currencyType.uppercase(Locale.getDefault())
            )
        }
        // The preferred quote currency from the store; !! throws if the store has none.
        val quote = ServiceLocator.marketDataStore().getCurrencyConfig()!!
        // When the order's base or quote currency already is the preferred one, no equivalents are
        // shown. INVISIBLE keeps a view's space in the layout, while GONE removes it.
        if (exchangeInfo.quoteCurrency == quote || baseCurrency == quote) {
            stopPriceQuote!!.visibility = INVISIBLE
            priceQuote!!.visibility = INVISIBLE
            totalAfterTdsQuote!!.visibility = GONE
            // Without TDS the total's quote line keeps its space; with TDS it is removed together
            // with the after-TDS quote line.
            if (tdsRate.compareTo(BigDecimal.ZERO) == 0) {
                totalQuote!!.visibility = INVISIBLE
            } else {
                totalQuote!!.visibility = GONE
            }
        } else {
            // Converted values pass this precision as both precision arguments of formatCurrency.
            val convertedPrecision = baseCurrency.getQuotePrecision(quote.currencyType)
            // Only stop-limit orders get a converted stop price; for other types the line stays
            // invisible but keeps its space.
            if (order.orderType == Order.OrderType.STOP_LIMIT) {
                val convertedStopPrice = NumberFormatUtil.convertValue(
                    exchangeInfo.quoteCurrency.currencyType,
                    ServiceLocator.marketDataStore().getPreferredQuote(), order.stopPrice
                )
                stopPriceQuote!!.text = String.format(
                    context.getString(R.string.variable_equivalent_quote_price),
                    NumberFormatUtil.formatCurrency(
                        convertedStopPrice, convertedPrecision,
                        convertedPrecision, true, true, quote
                    )
                )
                stopPriceQuote!!.visibility = VISIBLE
            } else {
                stopPriceQuote!!.visibility = INVISIBLE
            }
            // Each equivalent converts an amount from the order's quote currency into the store's
            // preferred quote currency before formatting.
            val convertedPrice = NumberFormatUtil.convertValue(
                exchangeInfo.quoteCurrency.currencyType,
                ServiceLocator.marketDataStore().getPreferredQuote(), order.price
            )
            priceQuote!!.text = String.format(
                context.getString(R.string.variable_equivalent_quote_price),
                NumberFormatUtil.formatCurrency(
                    convertedPrice, convertedPrecision,
                    convertedPrecision, true, true, quote
                )
            )
            priceQuote!!.visibility = VISIBLE
            // The converted total comes from order.value, and the after-TDS equivalent from
            // totalChange computed above.
            val convertedTotal = NumberFormatUtil.convertValue(
                exchangeInfo.quoteCurrency.currencyType,
                ServiceLocator.marketDataStore().getPreferredQuote(), order.value
            )
            val tdsTotal = NumberFormatUtil.convertValue(
                exchangeInfo.quoteCurrency.currencyType,
                ServiceLocator.marketDataStore().getPreferredQuote(), totalChange
            )
            totalQuote!!.text = String.format(
                context.getString(R.string.variable_equivalent_quote_price),
                NumberFormatUtil.formatCurrency(
                    convertedTotal, convertedPrecision,
                    convertedPrecision, true, true, quote
                )
            )
            totalAfterTdsQuote!!.text = String.format(
                context.getString(R.string.variable_equivalent_quote_price),
                NumberFormatUtil.formatCurrency(
                    tdsTotal, convertedPrecision,
                    convertedPrecision, true, true, quote
                )
            )
            totalQuote!!.visibility = VISIBLE
            totalAfterTdsQuote!!.visibility = VISIBLE
        }
        // The slider is tinted last, with the buy or sell color chosen earlier.
        bnsConfirmControl!!.setTintColor(tintColor)
    }

    /**
     * Puts the fixed label texts and the slider texts back from resources; the order values filled
     * by onOverlayShow are not cleared.
     */
    override fun onOverlayHide() {
        stopPriceTitle!!.setText(R.string.transaction_item_field_stop_price)
        quantityLabel!!.setText(R.string.amount)
        totalLabel!!.setText(R.string.total)
        totalAfterTdsTitle!!.setText(R.string.total_after_tds)
        feeTitle!!.setText(R.string.bns_label_fee)
        bnsConfirmControl!!.setSliderLabelText(context.getString(R.string.slide_to_confirm))
        bnsConfirmControl!!.setSliderHandleText(context.getString(R.string.icon_arrow_right))
        bnsSkipCheck!!.setText(R.string.bns_label_skip_confirm_info)
    }

    companion object {
        /**
         * Passed as the second argument of formatCurrency for the main value rows, where the
         * converted rows pass convertedPrecision.
         */
        const val ZERO: Int = 0
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block comes
     * after the fields, so their null initializers run before ButterKnife.bind fills them. Placed
     * above them, it would have its bindings overwritten with null.
     */
    init {
        // The theme is set before inflation so the layout and the theme attributes resolved later
        // come from the store's theme resource.
        context.setTheme(ServiceLocator.marketDataStore().themeResId)


        // Inflated without a parent and then added, and the binding runs against this content view
        // so the @BindView and @OnClick ids are found inside it.
        val contentView = inflate(getContext(), R.layout.fragment_buynsell_confirmation, null)
        addView(contentView)
        ButterKnife.bind(this, contentView)
        // Called only after binding; the overlay hooks above dereference the bound fields with !!.
        onOverlayChanged()

        bnsConfirmControl!!.setListener(ConfirmationSlideListener(this))

        // The skip option is offered only for the first few confirmations
        if (ServiceLocator.marketDataStore().skipBuySellCount <= 10) {
            // The stored count is raised each time the box is offered and saved as a string
            // preference. Example: at 10 the box still shows and the count becomes 11, so the next
            // view created hides it.
            bnsSkipCheck!!.visibility = VISIBLE
            bnsSkipCheck!!.setOnCheckedChangeListener(CheckChangeListener(0))
            val count = ++ServiceLocator.marketDataStore()
                .skipBuySellCount
            AppPreferenceStore.putString("Skip_Buy_Sell_Confirm_Count", count.toString())
        } else {
            bnsSkipCheck!!.visibility = GONE
        }
        // When insets are known, only the bottom padding changes, so the content clears the bottom
        // inset area while the other paddings keep their layout values.
        val windowInsets = AppContextProvider.current().windowInsets
        if (windowInsets != null) {
            fragmentContainer!!.setPadding(
                fragmentContainer!!.paddingLeft, fragmentContainer!!.paddingTop,
                fragmentContainer!!.paddingRight, windowInsets.bottom
            )
        }

        // The event fires only when an analytics instance exists; its tracker is cast to
        // MixpanelTracker to record that this order's confirmation was shown.
        val analytics = AnalyticsHolder.instance
        if (analytics != null) {
            (analytics.tracker as MixpanelTracker).trackOrderConfirmationShown(order)
        }
    }
}
