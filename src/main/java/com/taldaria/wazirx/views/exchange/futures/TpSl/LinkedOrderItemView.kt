/*
 * A futures order card, shown on a loading overlay layout, that displays a linked order's side,
 * type, status, amount and price, plus a title, a price label and two optional subtitle lines. The
 * layout is inflated by hand and each child is looked up by id; any missing id is reported and
 * inflation stops. onOverlayShow applies theme colours, text styles and backgrounds. onOverlayHide
 * resets the amount label text. Assigning order fills the order fields, while the string
 * properties each write straight into their own TextView.
 */
package com.taldaria.wazirx.views.exchange.futures.TpSl

import unnamed.ThemeUtils
import unnamed.NumberFormatter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.futures.FuturesOrder

import unnamed.BackgroundStyler
import unnamed.DimensionUtils
import unnamed.ErrorReporter
import unnamed.ViewLinkedOrderItemBinding
import unnamed.FormatStyle
import unnamed.LoadingOverlayLayout
import unnamed.AppSessionManager
import unnamed.ViewFinder

class LinkedOrderItemView(
    context: Context,
    attrs: AttributeSet
) : LoadingOverlayLayout(context, attrs) {

    /**
     * Declared above the init block because Kotlin runs initializers in declaration order, so
     * binding must exist before init calls addView on its container.
     */
    private val binding: ViewLinkedOrderItemBinding = inflateBinding(context)

    init {
        addView(binding.container)
    }

    private fun inflateBinding(context: Context): ViewLinkedOrderItemBinding {
        val inflater = LayoutInflater.from(context)
        // With a null parent the root's layout_* attributes are not applied, so the layout params
        // of the card come from addView in init.
        val view = inflater.inflate(R.layout.view_linked_order_item, null, false)

        val amountLabel = ViewFinder.find(view, R.id.amount_label) as TextView?
            ?: missingView(view, R.id.amount_label)
        val amountValue = ViewFinder.find(view, R.id.amount_value) as TextView?
            ?: missingView(view, R.id.amount_value)
        // The layout's root must be a LinearLayout or this cast throws ClassCastException.
        val root = view as LinearLayout
        // content, header and tags_container are only checked for presence; none of them is kept
        // in the binding.
        if ((ViewFinder.find(view, R.id.content) as LinearLayout?) == null) {
            missingView(view, R.id.content)
        }
        if ((ViewFinder.find(view, R.id.header) as LinearLayout?) == null) {
            missingView(view, R.id.header)
        }
        val orderSide = ViewFinder.find(view, R.id.order_side) as TextView?
            ?: missingView(view, R.id.order_side)
        val orderStatus = ViewFinder.find(view, R.id.order_status) as TextView?
            ?: missingView(view, R.id.order_status)
        val orderType = ViewFinder.find(view, R.id.order_type) as TextView?
            ?: missingView(view, R.id.order_type)
        val priceLabel = ViewFinder.find(view, R.id.price_label) as TextView?
            ?: missingView(view, R.id.price_label)
        val priceValue = ViewFinder.find(view, R.id.price_value) as TextView?
            ?: missingView(view, R.id.price_value)
        // No cast here, so the separator may be any View type.
        val separator = ViewFinder.find(view, R.id.separator)
            ?: missingView(view, R.id.separator)
        val subtitleLine1 = ViewFinder.find(view, R.id.subtitle_line_1) as TextView?
            ?: missingView(view, R.id.subtitle_line_1)
        val subtitleLine2 = ViewFinder.find(view, R.id.subtitle_line_2) as TextView?
            ?: missingView(view, R.id.subtitle_line_2)
        if ((ViewFinder.find(view, R.id.tags_container) as LinearLayout?) == null) {
            missingView(view, R.id.tags_container)
        }
        val titleLabel = ViewFinder.find(view, R.id.title_label) as TextView?
            ?: missingView(view, R.id.title_label)

        // root fills both the first and the fourth slot of the binding, so root and container are
        // the same LinearLayout.
        return ViewLinkedOrderItemBinding(
            root,
            amountLabel,
            amountValue,
            root,
            orderSide,
            orderStatus,
            orderType,
            priceLabel,
            priceValue,
            separator,
            subtitleLine1,
            subtitleLine2,
            titleLabel
        )
    }

    // Reports a view id that is absent from the inflated layout and aborts the inflation.
    private fun missingView(view: View, id: Int): Nothing {
        ErrorReporter.raise("Missing required view with ID: " + view.resources.getResourceName(id))
        // Because the return type is Nothing, the elvis fallbacks in inflateBinding can stand in
        // for a TextView, and this throw ends inflation even if raise returns normally.
        throw NullPointerException()
    }

    override fun onOverlayShow() {
        // orderSide gets no colour here because the order setter picks it by side. The status
        // colour set here is replaced whenever order is assigned afterwards.
        binding.titleLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary))

        binding.subtitleLine1.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        binding.subtitleLine2.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary))

        binding.orderType.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        binding.orderStatus.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.warning_text_primary))

        binding.amountLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.amountValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        binding.priceLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.priceValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        // These calls run after the colours above, so any text colour defined in these styles
        // would replace the colour just set.
        binding.titleLabel.setTextAppearance(R.style.small_semi_bold)
        binding.subtitleLine1.setTextAppearance(R.style.small_regular)
        binding.subtitleLine2.setTextAppearance(R.style.small_regular)
        binding.orderSide.setTextAppearance(R.style.small_semi_bold)
        binding.orderType.setTextAppearance(R.style.small_medium)
        binding.orderStatus.setTextAppearance(R.style.small_medium)
        binding.amountLabel.setTextAppearance(R.style.small_regular)
        binding.amountValue.setTextAppearance(R.style.small_medium)
        binding.priceLabel.setTextAppearance(R.style.small_regular)
        binding.priceValue.setTextAppearance(R.style.small_medium)

        // The container's size comes from DimensionUtils.dpToPx, while the side chip in the order
        // setter computes its own pixel value inline.
        BackgroundStyler.applyBackgroundColors(binding.container, R.attr.main_bg_primary, -1, 0, DimensionUtils.dpToPx(context, 10f))

        BackgroundStyler.applyBackgroundColors(binding.orderType, R.attr.transparent, R.attr.main_bg_tertiary, DimensionUtils.dpToPx(context, 1f), DimensionUtils.dpToPx(context, 6f))

        BackgroundStyler.applyBackgroundColors(binding.separator, R.attr.main_bg_tertiary, -1, 0, 0)

    }

    override fun onOverlayHide() {
        // Only the amount label text is restored here; every other field keeps whatever was last
        // written to it.
        binding.amountLabel.text = context.getString(R.string.order_amount)
    }

    /**
     * Assigning null stores null but leaves all previously shown order text and colours on screen.
     */
    var order: FuturesOrder? = null
        set(value) {
            field = value
            value?.let { order ->
                when (order.transactionType) {
                    OrderTransactionType.BUY -> {
                        binding.orderSide.text = context.getString(R.string.buy).uppercase()
                        // The size is computed inline and truncated by toInt, e.g. density 2.75
                        // gives 6 * 2.75 = 16.5, stored as 16 px.
                        BackgroundStyler.applyBackgroundColors(binding.orderSide, R.attr.success_bg_muted, -1, 0, (6 * context.resources.displayMetrics.density).toInt())
                        binding.orderSide.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.success_text_onMuted))
                    }
                    OrderTransactionType.SELL -> {
                        binding.orderSide.text = context.getString(R.string.sell).uppercase()
                        BackgroundStyler.applyBackgroundColors(binding.orderSide, R.attr.danger_bg_muted, -1, 0, (6 * context.resources.displayMetrics.density).toInt())
                        binding.orderSide.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_onMuted))
                    }
                }

                // PRIMARY orders show the order type's title. Other orders show the subtype's
                // title, and a null subType sets null text, which TextView shows as empty.
                binding.orderType.text = if (order.subType == FuturesOrder.FuturesOrderSubType.PRIMARY) {
                    order.orderType.title()
                } else {
                    order.subType?.title(context)
                }

                binding.orderStatus.text = order.statusTitle(context)
                // WAIT, INIT and IDLE states get the warning colour and every other state gets
                // main_text_primary. Both are resolved through ThemeUtils with the session's theme
                // style, not through BackgroundStyler as in onOverlayShow.
                binding.orderStatus.setTextColor(
                    if (order.state == FuturesOrder.FuturesOrderState.WAIT ||
                        order.state == FuturesOrder.FuturesOrderState.INIT ||
                        order.state == FuturesOrder.FuturesOrderState.IDLE
                    ) {
                        // If context were null the colour falls back to 0, which as an ARGB value
                        // is fully transparent.
                        context?.let {
                            ThemeUtils.resolveColor(it.theme, AppSessionManager.current().themeStyle, intArrayOf(R.attr.warning_text_primary), 0, 0)
                        } ?: 0
                    } else {
                        context?.let {
                            ThemeUtils.resolveColor(it.theme, AppSessionManager.current().themeStyle, intArrayOf(R.attr.main_text_primary), 0, 0)
                        } ?: 0
                    }
                )

                val config = order.exchangeConfig
                // Amount uses the market's quantity precision and the base currency, while price
                // uses price precision and the quote currency.
                val amountPrecision = config.quantityPrecision
                val pricePrecision = config.pricePrecision
                // Amount is formatted in LONG style, whereas the price below uses SHORT.
                binding.amountValue.text = NumberFormatter.format(
                    order.volume,
                    config.baseCurrency,
                    FormatStyle.LONG,
                    0,
                    amountPrecision
                )

                binding.priceValue.text = NumberFormatter.format(
                    order.price,
                    config.quoteCurrency,
                    FormatStyle.SHORT,
                    0,
                    pricePrecision
                )
            }
        }

    /**
     * A null title clears the label, since TextView shows null text as empty.
     */
    var orderLabel: String? = null
        set(value) {
            field = value
            binding.titleLabel.text = value
        }

    var priceTitle: String? = null
        set(value) {
            field = value
            binding.priceLabel.text = value
        }

    /**
     * Null hides the line with GONE so it takes no space; any non-null value, even an empty
     * string, makes it VISIBLE.
     */
    var orderSubtextLine1: String? = null
        set(value) {
            field = value
            value?.let {
                binding.subtitleLine1.text = it
                binding.subtitleLine1.visibility = VISIBLE
            } ?: run {
                binding.subtitleLine1.visibility = GONE
            }
        }

    /**
     * Follows the same show-or-hide rule as orderSubtextLine1.
     */
    var orderSubtextLine2: String? = null
        set(value) {
            field = value
            value?.let {
                binding.subtitleLine2.text = it
                binding.subtitleLine2.visibility = VISIBLE
            } ?: run {
                binding.subtitleLine2.visibility = GONE
            }
        }
}
