/*
 * Shows a confirmation panel for one futures order inside a LoadingOverlayLayout. Building the
 * view inflates the layout, gathers its children into a FuturesConfirmationBinding and fills them
 * from the order: pair, long/short side, type, price, amount, estimated margin, total, leverage
 * and fee. Sliding the control passes the order to the listener through actionConfirmed. The
 * parent's onOverlayShow and onOverlayHide hooks reapply theme colours, text styles and slider
 * labels, and resetSlider returns the slider to its idle state. Every member reads binding, so the
 * init block must run the setup before anything else touches the view.
 */
package unnamed

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.custom.DottedUnderlineTextView
import com.taldaria.wazirx.views.custom.SlideToActionControl
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * The order is fixed at construction. All text is derived once from it, and only styling and
 * slider state change afterwards.
 */
class FuturesOrderConfirmationView(
        context: Context,
        val order: FuturesOrder,
        val listener: OnOrderConfirmedListener?
) : LoadingOverlayLayout(context) {

    /**
     * Assigned only inside the layout getter, so reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : FuturesConfirmationBinding

    init {
        // Reading the property runs its getter, which holds all the setup. It runs first so
        // binding exists before any overlay hook or listener can fire.
        layout
    }

    /**
     * A Unit property whose getter does the whole build. Each read would inflate and add the
     * layout again, so only init reads it.
     */
    private val layout: Unit
        private get() {
            // Set before inflating so that theme attributes in the layout resolve against the
            // app's current theme.
            context.setTheme(ServiceLocator.current().themeResId)

            // Inflated with attachToRoot false. The root is added explicitly by addView once the
            // binding is built.
            val view = LayoutInflater.from(context).inflate(R.layout.view_futures_trade_order_confirmation, this, false)

            // Looks up a required child of the inflated layout and fails with its resource name when it is missing
            fun <T : View> requireChild(id: Int): T {
                val child: T? = ViewBindings.findChildViewById(view, id)
                if (child == null) {
                    ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(id))
                }
                return child
            }

            val slider: SlideToActionControl = requireChild(R.id.confirmation_action)
            val close: TextViewPlus = requireChild(R.id.confirmation_close)
            val skipCheck: CheckBox = requireChild(R.id.confirmation_skip_check)
            val title: TextView = requireChild(R.id.confirmation_title)
            val root = view as ConstraintLayout
            val amount: TextView = requireChild(R.id.order_amount)
            // Container lookups whose results are discarded only check that the view exists in the
            // layout.
            requireChild<ConstraintLayout>(R.id.order_amount_container)
            val amountLabel: TextView = requireChild(R.id.order_amount_label)
            val amountSeparator: View = requireChild(R.id.order_amount_separator)
            val detailsContainer: ConstraintLayout = requireChild(R.id.order_details_container)
            requireChild<ConstraintLayout>(R.id.order_details_header)
            val exchangeContainer: LinearLayout = requireChild(R.id.order_exchange)
            val exchangeBase: TextView = requireChild(R.id.order_exchange_base)
            val exchangeQuote: TextView = requireChild(R.id.order_exchange_quote)
            val exchangeSlash: TextView = requireChild(R.id.order_exchange_slash)
            val fee: DottedUnderlineTextView = requireChild(R.id.order_fee)
            requireChild<ConstraintLayout>(R.id.order_fee_container)
            val feeLabel: TextView = requireChild(R.id.order_fee_label)
            val icon: ImageView = requireChild(R.id.order_icon)
            val leverage: TextView = requireChild(R.id.order_leverage)
            requireChild<ConstraintLayout>(R.id.order_leverage_container)
            val leverageLabel: TextView = requireChild(R.id.order_leverage_label)
            val leverageSeparator: View = requireChild(R.id.order_leverage_separator)
            val margin: TextView = requireChild(R.id.order_margin)
            requireChild<ConstraintLayout>(R.id.order_margin_container)
            val marginLabel: TextView = requireChild(R.id.order_margin_label)
            val price: TextView = requireChild(R.id.order_price)
            requireChild<ConstraintLayout>(R.id.order_price_container)
            val priceLabel: TextView = requireChild(R.id.order_price_label)
            val side: TextView = requireChild(R.id.order_side)
            val total: TextView = requireChild(R.id.order_total)
            requireChild<ConstraintLayout>(R.id.order_total_container)
            val totalLabel: TextView = requireChild(R.id.order_total_label)
            val type: TextView = requireChild(R.id.order_type)

            // root is passed twice, in the first and sixth positions of the binding constructor.
            binding = FuturesConfirmationBinding(root, slider, close, skipCheck, title, root, amount, amountLabel,
                    amountSeparator, detailsContainer, exchangeContainer, exchangeBase, exchangeQuote, exchangeSlash,
                    fee, feeLabel, icon, leverage, leverageLabel, leverageSeparator, margin, marginLabel, price,
                    priceLabel, side, total, totalLabel, type)

            // Runs after binding is assigned and the content is attached.
            addView(binding.root)
            onOverlayChanged()

            // The slider completing its gesture takes the same route as the companion onConfirm:
            // actionConfirmed, then the listener.
            binding.slider.setListener { actionConfirmed() }

            binding.close.setOnClickListener(ConfirmClickListener(this, 0))
            binding.fee.setOnClickListener(ConfirmClickListener(this, 1))
            binding.skipCheck.setOnCheckedChangeListener(CheckChangeListener(1))

            // Starts empty so the image load still runs, showing only the placeholder, when no
            // icon URL is available.
            var iconImageUrl = ""
            try {
                iconImageUrl = order.exchangeConfig.iconURL_21 ?: ""
            } catch (ignored: NullPointerException) {
            }

            // The cache signature joins the theme id and the URL, so an icon cached under one
            // theme is not reused under another.
            Glide.with(context)
                    .load(iconImageUrl)
                    .signature(ObjectKey(appendIntToString(ServiceLocator.current().themeResId, iconImageUrl)))
                    .placeholder(R.drawable.image_loading_bg)
                    .into(ImageLoadListener(context, binding.icon, 4))


            // Locale.ROOT keeps the uppercasing independent of the device language. For example, a
            // Turkish locale would otherwise turn "i" into a dotted capital.
            binding.exchangeBase.text = order.exchangeConfig.baseCurrency.uppercase(Locale.ROOT)
            binding.exchangeQuote.text = order.exchangeConfig.quoteCurrency.uppercase(Locale.ROOT)

            // The side drives the title, the badge text and colours, and the slider tint together:
            // SELL uses the short text with danger colours, BUY the long text with success
            // colours.
            when (order.transactionType) {
                OrderTransactionType.SELL -> {
                    binding.title.text = context.getString(R.string.confirm_sell_or_short)
                    binding.side.text = context.getString(R.string.short_title).uppercase(Locale.ROOT)
                    // The corner radius is 6dp converted to pixels by screen density, e.g. density
                    // 3.0 gives 18 px.
                    BackgroundStyler.applyBackgroundColors(binding.side, R.attr.danger_bg_primary, -1, 0, (6 * context.resources.displayMetrics.density).toInt())
                    binding.side.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_onPrimary))
                    binding.slider.setTintColor(BackgroundStyler.resolveThemeColor(context, R.attr.danger_bg_primary))
                }
                OrderTransactionType.BUY -> {
                    binding.title.text = context.getString(R.string.confirm_buy_or_long)
                    binding.side.text = context.getString(R.string.long_title).uppercase(Locale.ROOT)
                    BackgroundStyler.applyBackgroundColors(binding.side, R.attr.success_bg_primary, -1, 0, (6 * context.resources.displayMetrics.density).toInt())
                    binding.side.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.success_text_onPrimary))
                    binding.slider.setTintColor(BackgroundStyler.resolveThemeColor(context, R.attr.success_bg_primary))
                }
            }

            // MARKET hides the price field because the fill price is not known. LIMIT shows its
            // own price at the pair's price precision. STOP_MARKET throws, so this view cannot be
            // built for such an order.
            when (order.orderType) {
                FuturesOrder.FuturesOrderType.MARKET -> {
                    binding.type.text = context.getString(R.string.market)
                    binding.price.visibility = GONE
                }
                FuturesOrder.FuturesOrderType.LIMIT -> {
                    binding.type.text = context.getString(R.string.limit)
                    binding.price.text = order.price.let {
                        NumberFormatter.formatAmount(it, order.exchangeConfig.quoteCurrency, FormatStyle.SHORT, 0, order.exchangeConfig.pricePrecision)
                    }
                    binding.price.visibility = VISIBLE
                }
                FuturesOrder.FuturesOrderType.STOP_MARKET -> throw IllegalStateException("Unsupported order type used: stop_order")
            }

            // Volume is shown in the base currency at the pair's quantity precision.
            binding.amount.text = order.volume.let {
                NumberFormatter.formatAmount(it, order.exchangeConfig.baseCurrency, FormatStyle.SHORT, 0, order.exchangeConfig.quantityPrecision)
            }

            val config = order.exchangeConfig
            // The live price for this market. It may be null, and the next line then falls back to
            // zero.
            val marketPrice = ServiceLocator.current().getFuturesMarketPrice(config.exchange)

            // A MARKET order with no known market price stays at zero and ends in the "--" branch
            // below.
            var market_price = marketPrice?.marketPrice ?: BigDecimal.ZERO
            when(order.orderType) {
                FuturesOrder.FuturesOrderType.MARKET -> {
                    // keeps the current market price
                }
                FuturesOrder.FuturesOrderType.LIMIT -> {
                    market_price = order.price // limit orders use their own price
                }
                FuturesOrder.FuturesOrderType.STOP_MARKET -> throw IllegalStateException("Unsupported order type used: stop_order")
            }

            // compareTo ignores scale, so 0.00 counts as zero just like 0. Zero or negative prices
            // skip the margin and total estimate.
            if (market_price.compareTo(BigDecimal.ZERO) > 0) {

                val marginBufferPercent = config.marginBufferPercent

                // Notional divided by leverage, floored to 8 decimals. Example: volume 2 at price
                // 100 with leverage 10 gives 200 / 10 = 20.00000000.
                val marginPerQty = order.volume.multiply(market_price)
                        .divide(BigDecimal(order.leverage), 8, RoundingMode.FLOOR)


                // Adds the configured buffer percent. Continuing the example with a buffer of 5,
                // 20 × (1 + 5 × 0.01) = 20 × 1.05 = 21.
                val futures_margin = marginPerQty.multiply(
                        BigDecimal.ONE.add(marginBufferPercent.multiply((BigDecimal("0.01"))))
                )

                // Margin is formatted in the quote margin currency's own precision and config,
                // which can differ from the pair's price precision.
                binding.margin.text = NumberFormatUtil.formatCurrency(futures_margin, 0, config.quoteMarginCurrencyConfig.precision, true, true, config.quoteMarginCurrencyConfig.config)

                // Total is the plain notional, volume × price, with no leverage or buffer. In the
                // example it is 200, shown behind an approximately-equal sign.
                val total_price = order.volume.multiply(market_price)

                binding.total.text = "\u2248 " + NumberFormatter.formatApprox(total_price, config.quoteCurrency, FormatStyle.SHORT, 0, config.pricePrecision)

            }else {
                // Placeholders are shown when no usable price exists, so no zero margin or total
                // appears.
                binding.margin.text = "--"
                binding.total.text = "--"
            }

            // Shown as the integer multiplier with an "x" suffix, e.g. leverage 10 becomes "10x".
            binding.leverage.text = order.leverage.toString() + "x"

            // The fee label is empty when the config has no fee. LinkMovementMethod makes any
            // links inside the label respond to taps.
            binding.fee.text = order.exchangeConfig.fee?.feeLabel ?: ""
            binding.fee.movementMethod = LinkMovementMethod.getInstance()
        }


    /**
     * Each time the overlay is shown, the slider is reset and every colour and text style is
     * resolved again from theme attributes, so the view follows the current theme.
     */
    override fun onOverlayShow() {
        binding.slider.reset()

        binding.title.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.close.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.exchangeBase.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.exchangeSlash.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.exchangeQuote.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.priceLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.type.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.price.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.amountLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.amount.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.marginLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.margin.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.leverageLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.leverage.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.feeLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.fee.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.totalLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.total.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.skipCheck.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        // Text appearances are applied after the colours.
        binding.title.setTextAppearance(R.style.heading_4_bold)
        binding.exchangeBase.setTextAppearance(R.style.base_bold)
        binding.exchangeSlash.setTextAppearance(R.style.small_medium)
        binding.exchangeQuote.setTextAppearance(R.style.small_medium)
        binding.side.setTextAppearance(R.style.small_semi_bold)
        binding.priceLabel.setTextAppearance(R.style.small_semi_bold)
        binding.type.setTextAppearance(R.style.base_medium)
        binding.price.setTextAppearance(R.style.base_medium)
        binding.amountLabel.setTextAppearance(R.style.small_semi_bold)
        binding.amount.setTextAppearance(R.style.base_medium)
        binding.marginLabel.setTextAppearance(R.style.small_semi_bold)
        binding.margin.setTextAppearance(R.style.base_medium)
        binding.leverageLabel.setTextAppearance(R.style.small_semi_bold)
        binding.leverage.setTextAppearance(R.style.base_medium)
        binding.feeLabel.setTextAppearance(R.style.small_semi_bold)
        binding.fee.setTextAppearance(R.style.base_regular)
        binding.totalLabel.setTextAppearance(R.style.base_semi_bold)
        binding.total.setTextAppearance(R.style.large_semi_bold)
        binding.skipCheck.setTextAppearance(R.style.base_regular)


        binding.slider.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary))

        BackgroundStyler.applyBackgroundColors(binding.detailsContainer, R.attr.main_bg_primary, -1, 0, context.dpToPx(10f))
        BackgroundStyler.applyBackgroundColors(binding.exchangeContainer, R.attr.main_bg_tertiary, -1, 0, context.dpToPx(6f))

        // Eight radii in Android's x/y-pair-per-corner order, starting top-left. Only the first
        // two corners are rounded by 20dp, and the bottom corners stay square.
        val r = context.dpToPx(20f).toFloat()
        val radii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)

        BackgroundStyler.applyBackgroundWithRadii(binding.surface, R.attr.main_bg_surface, -1, radii)
        // Unlike the other calls, this passes a second colour attribute and a 2dp value in the
        // slots the others fill with -1 and 0.
        BackgroundStyler.applyBackgroundColors(
                binding.type,
                R.attr.transparent,
                R.attr.main_bg_tertiary,
                context.dpToPx(2f),
                context.dpToPx(6f)
        )
    }

    /**
     * Restores the default slider label and handle text when the overlay is hidden. resetSlider
     * uses the same strings.
     */
    override fun onOverlayHide() {
        binding.slider.setSliderLabelText(context.getString(R.string.slide_to_confirm))
        binding.slider.setSliderHandleText(context.getString(R.string.icon_arrow_right))
    }

    private fun actionConfirmed() {
        // Does nothing when no listener was given.
        listener?.actionConfirmed(order)
    }

    companion object {
        @JvmStatic
        fun onConfirm(r: FuturesOrderConfirmationView) {
            r.actionConfirmed()
        }
    }

    /**
     * Returns the slider to its default position, clears its loading state and restores the
     * default label and handle text.
     */
    fun resetSlider() {
        binding.slider.resetToDefault()
        binding.slider.setLoading(false)
        binding.slider.setSliderLabelText(context.getString(R.string.slide_to_confirm))
        binding.slider.setSliderHandleText(context.getString(R.string.icon_arrow_right))
    }
}
