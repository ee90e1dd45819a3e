/*
 * Renders one futures position as a list card. bind casts the list item and passes it to
 * bindPosition, which fills the currency, side, unrealised profit or loss, leverage, margin,
 * prices and size from the position's exchange info. bindPosition also attaches click, touch and
 * switch listener objects that are given this holder. setLabels and applyStyles set fixed texts,
 * colours, text appearances and backgrounds apart from the per-item data. Paging state is kept
 * across binds, so a load-more request goes out only when the row five from the end is bound, and
 * not again until the list size changes.
 */
package unnamed

import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.futures.FuturesPosition
import java.math.BigDecimal
import java.util.Locale

/**
 * canLoadMore turns paging on or off, and screenMode decides whether the activity group is shown.
 * loadMoreListener receives both page requests and the contract-open action from the currency row,
 * so a null listener turns both into no-ops.
 */
class FuturesPositionViewHolder(
    val binding: FuturesPositionBinding,
    val canLoadMore: Boolean,
    val screenMode: ScreenMode,
    val loadMoreListener: LoadMoreListener?,
) : FundsRefreshViewHolder(binding.rootView, null) {

    var positionListener: InfoTipView? = null
    var imageTarget: AppDialog? = null
    /**
     * Set once this holder has asked for the next page for the current list size.
     */
    var loadMoreTriggered = false
    /**
     * This is the list size at which the last page request fired. The -1 start never equals a real
     * size, so the first bind that qualifies always passes the size check.
     */
    private var loadMoreTriggeredSize = -1

    /**
     * Only fixed label strings are set here, so no position data is needed.
     */
    override fun setLabels() {
        binding.marginLabel.setText(R.string.margin)
        binding.marginRatioLabel.setText(R.string.margin_ratio)
        binding.liquidationLabel.setText(R.string.liquidation)
        binding.entryPriceLabel.setText(R.string.entry_price)
        binding.markPriceLabel.setText(R.string.mark_price)
        binding.closePositionButton.setText(R.string.close_position)
        binding.addTpSlButton.setText(R.string.add_tp_sl)
        binding.autoTopUpLabel.setText(R.string.auto_top_up)
    }

    override fun bind(item: LayoutConfig?) {
        // A null item or one of another type is ignored, and the recycled views keep whatever the
        // previous bind left in them.
        val futuresPositionItem = item as? FuturesPositionItem
        // This path always passes isReadOnly as false, so callers that need read-only cards must
        // call bindPosition directly.
        futuresPositionItem?.let { position ->
            bindPosition(
                position = position.position,
                showBaseQuantity = position.showBaseQuantity,
                usePreferredCurrency = position.usePreferredCurrency,
                isReadOnly = false,
                positions = position.positions
            )
        }
    }

    /**
     * Every visibility, gravity, margin, colour and listener is set in both branches of each
     * choice, because a recycled holder may carry state from a different item or mode. positions
     * is the whole list and is used only for the paging check and its last id.
     */
    fun bindPosition(
        position: FuturesPosition,
        showBaseQuantity: Boolean,
        usePreferredCurrency: Boolean,
        isReadOnly: Boolean,
        positions: List<FuturesPosition>,
    ) {
        val context = itemView.context

        // Error markers from the item this holder showed before are cleared before new listeners
        // are attached.
        ViewErrorUtils.clearError(binding.closePositionButton)
        ViewErrorUtils.clearError(binding.addTpSlButton)
        ViewErrorUtils.clearError(binding.modifyButton)
        ViewErrorUtils.clearError(binding.moreButton)
        ViewErrorUtils.clearError(binding.autoTopUpLabel)

        when (screenMode) {
            ScreenMode.FUNDS -> binding.myActivityGroup.isVisible = false
            ScreenMode.MY_ACTIVITY -> binding.myActivityGroup.isVisible = true
        }

        val exchangeInfo = position.exchangeInfo
        val quantityPrecision = exchangeInfo.quantityPrecision
        val pricePrecision = exchangeInfo.pricePrecision
        // The margin precision formats the PnL and margin amounts. The price precision formats the
        // entry, liquidation and mark prices and the quote-sized position size.
        val marginPrecision = exchangeInfo.quoteMarginCurrencyConfig.precision

        binding.baseCurrencyText.text = exchangeInfo.baseCurrency.uppercase(Locale.getDefault())

        val quoteCurrency = CommonUtils2.toUpperCaseDefault(exchangeInfo.quoteCurrency)
        binding.quoteCurrencyText.text = String.format(
            GeneralUtils.getStringFromView(itemView, R.string.variable_market_currency_sub),
            quoteCurrency
        )

        val theme = ServiceLocator.getInstance().themeResId

        // The cache signature joins the theme id and the icon URL, so the same icon is cached once
        // per theme. Without the theme part, a theme switch would reuse the icon cached under the
        // old theme.
        val requestBuilder = Glide.with(context).load(exchangeInfo.iconURL(21))
            .signature(
                ObjectKey(
                    theme.toString() + exchangeInfo.iconURL(21)
                )
            )
        requestBuilder.into(IconLoadTarget(6, context, this))
        // Read-only mode removes the tap affordance: no touch listener, no chevron, a transparent
        // icon background and no start margin. The else branch restores all of these, because
        // holders move between modes.
        if (isReadOnly) {
            binding.currencyRow.setOnClickListener(null)

            BackgroundStyler.applyBackgroundColor(binding.currencyIconBackground, R.attr.transparent)

            val layoutParams = binding.baseCurrencyText.layoutParams as ConstraintLayout.LayoutParams

            layoutParams.marginStart = (0)

            binding.baseCurrencyText.setLayoutParams(layoutParams)
            binding.chevronIcon.isVisible = false
            binding.currencyRow.setOnTouchListener(null)
        } else {
            BackgroundStyler.applyBackgroundColor(binding.currencyIconBackground, R.attr.main_bg_tertiary)
            val layoutParams = binding.baseCurrencyText.layoutParams as ConstraintLayout.LayoutParams

            // This converts 10 dp to pixels and truncates. For example, density 2.75 gives 27.5,
            // which becomes 27 px.
            layoutParams.marginStart = (context.resources.displayMetrics.density * 10.0f).toInt()

            binding.baseCurrencyText.setLayoutParams(layoutParams)

            binding.chevronIcon.isVisible = true
            // The press handler works on the whole card container but is attached to the currency
            // row. It opens the contract for this row's exchange info.
            val touchAction = CardPressHandler(binding.cardContainer) { loadMoreListener?.openContract(exchangeInfo) }
            binding.currencyRow.setOnTouchListener(HoldTouchListener(touchAction))
        }

        when (position.positionType) {
            FuturesPosition.FuturesPositionType.LONG -> {
                binding.positionTypeText.visibility = View.VISIBLE
                val textToSet = context.getString(R.string.long_title)
                GeneralUtils.setUpperCaseText(textToSet, Locale.ROOT, binding.positionTypeText)
                binding.positionTypeText.setTextColor(
                    CommonUtils2.getThemeColor(
                        context.theme,
                        ServiceLocator.getInstance().themeResId,
                        intArrayOf(R.attr.success_text_onMuted),
                        0,
                        0
                    )
                )
            }

            FuturesPosition.FuturesPositionType.SHORT -> {
                binding.positionTypeText.isVisible = true
                val textToSet = context.getString(R.string.short_title)
                GeneralUtils.setUpperCaseText(textToSet, Locale.ROOT, binding.positionTypeText)
                binding.positionTypeText.setTextColor(
                    CommonUtils2.getThemeColor(
                        context.theme,
                        ServiceLocator.getInstance().themeResId,
                        intArrayOf(R.attr.danger_text_onMuted),
                        0,
                        0
                    )
                )
            }
        }

        // The amount is shown in the preferred currency only when the caller asks for it and the
        // market's quote currency differs from the preferred quote. Otherwise it stays in the
        // quote currency at the margin precision.
        val unrealisedPnLValue = if (
            exchangeInfo.quoteCurrency != ServiceLocator.getInstance().preferredQuote &&
            usePreferredCurrency
        ) {
            val config: CurrencyConfig? =
                ServiceLocator.getInstance().dynamicConfig.getCurrency(ServiceLocator.getInstance().selectedCurrency)
            val precisionConfig: CurrencyConfig? =
                ServiceLocator.getInstance().dynamicConfig.getCurrency(ServiceLocator.getInstance().selectedCurrency)
            // If no config exists for the selected currency, 4 decimal places are used.
            val precision = precisionConfig?.precision ?: 4
            context.getString(R.string.variable_amount)
                .format(
                    NumberFormatUtil.formatCurrency(
                        position.unrealisedPnLAmountInPreferredCurrency,
                        0,
                        precision,
                        true,
                        true,
                        config
                    )
                )
        } else {
            context.getString(R.string.variable_amount).format(
                NumberFormatter.formatAmount(
                    position.unrealisedPnLAmountInQuoteCurrency,
                    exchangeInfo.quoteCurrency,
                    FormatStyle.SHORT,
                    0,
                    marginPrecision
                )
            )
        }

        // The sign is taken from the percentage, not the amount. A negative value gets danger
        // colours and a down arrow. Zero or positive gets success colours, an up arrow and a
        // leading plus, so a zero result shows with a plus. The percentage is printed as its
        // absolute value, so only the arrow and colour carry the direction.
        val unrealizedBackground: Int
        if (position.unrealisedPnLPercentage < BigDecimal.ZERO) {
            binding.pnlAmountText.text = unrealisedPnLValue
            binding.pnlAmountText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_primary))
            binding.pnlPercentageText.text =
                "${
                    NumberFormatUtil.formatDecimal(
                        position.unrealisedPnLPercentage.abs(),
                        2,
                        true,
                        null
                    )
                } %"
            binding.pnlArrowIcon.text = itemView.context.getString(R.string.icon_menu_down)
            binding.pnlPercentageText.setTextColor(
                BackgroundStyler.resolveThemeColor(
                    context,
                    R.attr.danger_text_onMuted
                )
            )
            binding.pnlArrowIcon.setTextColor(
                BackgroundStyler.resolveThemeColor(
                    context,
                    R.attr.danger_text_onMuted
                )
            )
            unrealizedBackground = R.attr.danger_bg_muted
        } else {
            binding.pnlAmountText.text = "+$unrealisedPnLValue"
            binding.pnlAmountText.setTextColor(
                BackgroundStyler.resolveThemeColor(
                    context,
                    R.attr.success_text_primary
                )
            )
            binding.pnlPercentageText.text =
                "${
                    NumberFormatUtil.formatDecimal(
                        position.unrealisedPnLPercentage.abs(),
                        2,
                        true,
                        null
                    )
                } %"
            binding.pnlArrowIcon.text = itemView.context.getString(R.string.icon_menu_up)
            binding.pnlPercentageText.setTextColor(
                BackgroundStyler.resolveThemeColor(
                    context,
                    R.attr.success_text_onMuted
                )
            )
            binding.pnlArrowIcon.setTextColor(
                BackgroundStyler.resolveThemeColor(
                    context,
                    R.attr.success_text_onMuted
                )
            )
            unrealizedBackground = R.attr.success_bg_muted
        }

        // The muted background chosen above is applied to the percentage chip. The last argument
        // is 8 dp in pixels.
        BackgroundStyler.applyBackgroundColors(
            binding.pnlPercentageContainer,
            unrealizedBackground,
            -1,
            0,
            (8.0f * context.resources.displayMetrics.density).toInt()
        )
        binding.pnlPercentageContainer.isVisible = true

        // A null, zero or negative leverage shows a dash. For example, a leverage of 20 shows as
        // 20x.
        val leverage = position.leverage ?: 0
        if (position.leverage != null && leverage > 0) {
            binding.leverageText.text = "${position.leverage}x"
        } else {
            binding.leverageText.text = "-"
        }

        val marginValue = position.margin
        binding.marginValue.text =
            GeneralUtils.getStringFromTextView(binding.marginValue, R.string.variable_amount).format(
                NumberFormatter.formatAmount(
                    marginValue, exchangeInfo.quoteCurrency, FormatStyle.SHORT, 0, marginPrecision
                )
            )

        // The same ratio feeds the text and the progress bar. toInt truncates the fraction, so
        // 37.8 gives progress 37 while the text shows 37.8%.
        val marginRatio = position.calculateMarginRatio()
        binding.marginRatioValue.text = "${marginRatio}%"
        binding.marginRatioProgress.progress = marginRatio.toInt()

        binding.entryPriceValue.text =
            GeneralUtils.getStringFromTextView(binding.entryPriceValue, R.string.variable_amount).format(
                NumberFormatter.formatAmount(
                    position.entryPrice,
                    exchangeInfo.quoteCurrency,
                    FormatStyle.SHORT,
                    0,
                    pricePrecision
                )
            )

        // A liquidation price of zero or below shows as a centred dash, and a positive one is
        // end-aligned. Gravity is set in both branches so a recycled holder never keeps the wrong
        // alignment.
        if (position.liquidationPrice > BigDecimal.ZERO) {
            binding.liquidationValue.gravity = Gravity.END
            val liquidationText = GeneralUtils.getStringFromTextView(binding.liquidationValue, R.string.variable_amount)
            CommonHelpers.setFormattedText(
                arrayOf<Any>(
                    NumberFormatter.formatAmount(
                        position.liquidationPrice, exchangeInfo.quoteCurrency,
                        FormatStyle.SHORT, 0, pricePrecision
                    )
                ),
                1,
                liquidationText,
                binding.liquidationValue
            )
        } else {
            binding.liquidationValue.gravity = Gravity.CENTER
            binding.liquidationValue.text = "-"
        }

        val markPriceText = GeneralUtils.getStringFromTextView(binding.markPriceValue, R.string.variable_amount)
        val markPrice = NumberFormatter.formatAmount(
            position.markPrice, exchangeInfo.quoteCurrency,
            FormatStyle.SHORT, 0, pricePrecision
        )
        CommonHelpers.setFormattedText(arrayOf<Any>(markPrice), 1, markPriceText, binding.markPriceValue)

        // The request fires when the bound row is the fifth from the end; for example, with 20
        // positions it fires at adapter position 15. Rebinding the same row at the same size does
        // not repeat it. Growing or shrinking the list re-arms the check for the new size.
        if (canLoadMore && (!loadMoreTriggered || loadMoreTriggeredSize != positions.size) &&
            bindingAdapterPosition == positions.size - 5
        ) {
            // The flag and size are recorded before the id and listener checks. A missing listener
            // or a null last id therefore still uses up the trigger for this size.
            loadMoreTriggered = true
            loadMoreTriggeredSize = positions.size
            // loadMore takes no arguments, so the last id only decides whether the call is made.
            positions.lastOrNull()?.positionId?.let { lastId ->
                loadMoreListener?.let { listener ->
                    // throws if the id is not numeric
                    lastId.toLong()
                    listener.loadMore()
                }
            }
        }

        // These listeners are rebuilt on every bind with the current position, so a tap acts on
        // the item now shown and not on one this holder showed earlier.
        binding.moreButton.setOnClickListener(PositionHolderClickListener(this, 0))
        binding.modifyButton.setOnClickListener(PositionActionClickListener(this, position, isReadOnly, 2))
        binding.closePositionButton.setOnClickListener(PositionActionClickListener(this, position, isReadOnly, 0))
        binding.addTpSlButton.setOnClickListener(PositionActionClickListener(this, position, isReadOnly, 1))
        binding.quantityInfoButton.setOnClickListener(InfoClickListener(showBaseQuantity, context, 0))

        // The preferred-currency marker appears only for markets quoted in something other than
        // the preferred quote. The toggle listener below is attached in both cases.
        if (exchangeInfo.quoteCurrency != ServiceLocator.getInstance().preferredQuote) {
            binding.preferredCurrencyIcon.isVisible = true
            ViewErrorUtils.clearError(binding.currencyToggleButton)
        } else {
            binding.preferredCurrencyIcon.isVisible = false
        }

        binding.currencyToggleButton.setOnClickListener(InfoClickListener(usePreferredCurrency, context, 1))

        // Base mode shows the quantity labelled with the base currency, at quantity precision.
        // Otherwise the position size is labelled with the quote currency and uses price
        // precision.
        if (showBaseQuantity) {
            val sizeLabelText = GeneralUtils.getStringFromTextView(binding.sizeLabel, R.string.qty)
            CommonHelpers.setFormattedText(
                arrayOf<Any>(CommonUtils2.toUpperCaseDefault(exchangeInfo.baseCurrency)),
                1,
                sizeLabelText,
                binding.sizeLabel
            )
            binding.sizeValue.text = NumberFormatter.formatQuantity(position.quantity, 0, quantityPrecision)
        } else {
            val sizeLabelText = GeneralUtils.getStringFromTextView(binding.sizeLabel, R.string.amount_quote_currency)
            CommonHelpers.setFormattedText(
                arrayOf<Any>(CommonUtils2.toUpperCaseDefault(exchangeInfo.quoteCurrency)),
                1,
                sizeLabelText,
                binding.sizeLabel
            )
            binding.sizeValue.text =
                NumberFormatter.formatQuantity(position.positionSize, 0, pricePrecision)
        }

        bindAutoTopUp(position)

        binding.autoTopUpLabel.setOnClickListener(PositionHolderClickListener(this, 1))
    }

    /**
     * The old listener is removed before isChecked is set, so setting the switch from data does
     * not fire the toggle listener of this item or of one bound before. The new listener is
     * attached only after the switch shows the position's value.
     */
    fun bindAutoTopUp(position: FuturesPosition) {
        val context = itemView.context
        binding.autoTopUpSwitch.setOnCheckedChangeListener(null)
        binding.autoTopUpSwitch.isChecked = position.autoTopUp

        binding.autoTopUpSwitch.setOnCheckedChangeListener(AutoTopUpToggleListener(this, position, context))
    }

    /**
     * Colours are resolved from the item view's context on each call and do not depend on the
     * bound position, so this can run before or after bindPosition.
     */
    override fun applyStyles() {
        val context = itemView.context

        binding.baseCurrencyText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        binding.quoteCurrencyText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.chevronIcon.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.leverageText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        binding.marginLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.marginValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        binding.marginRatioLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.marginRatioValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        binding.liquidationLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.liquidationValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        binding.sizeLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.sizeValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        binding.entryPriceLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.entryPriceValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        binding.markPriceLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.markPriceValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        binding.closePositionButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_primary))

        binding.addTpSlButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))

        binding.accentIcon.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_brand_primary))

        binding.moreButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.sizeInfoIcon.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.preferredCurrencyIcon.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.autoTopUpLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        binding.baseCurrencyText.setTextAppearance(R.style.base_bold)
        binding.quoteCurrencyText.setTextAppearance(R.style.small_medium)
        binding.chevronIcon.setTextAppearance(R.style.large_regular)
        binding.positionTypeText.setTextAppearance(R.style.small_semi_bold)
        binding.leverageText.setTextAppearance(R.style.small_medium)
        binding.pnlAmountText.setTextAppearance(R.style.large_semi_bold)
        binding.pnlPercentageText.setTextAppearance(R.style.small_medium)
        binding.marginLabel.setTextAppearance(R.style.small_regular)
        binding.marginValue.setTextAppearance(R.style.base_medium)
        binding.marginRatioLabel.setTextAppearance(R.style.small_regular)
        binding.marginRatioValue.setTextAppearance(R.style.base_medium)
        binding.liquidationLabel.setTextAppearance(R.style.small_regular)
        binding.liquidationValue.setTextAppearance(R.style.base_medium)
        binding.sizeLabel.setTextAppearance(R.style.small_regular)
        binding.sizeValue.setTextAppearance(R.style.base_medium)
        binding.entryPriceLabel.setTextAppearance(R.style.small_regular)
        binding.entryPriceValue.setTextAppearance(R.style.base_medium)
        binding.markPriceLabel.setTextAppearance(R.style.small_regular)
        binding.markPriceValue.setTextAppearance(R.style.base_medium)
        binding.closePositionButton.setTextAppearance(R.style.small_medium)
        binding.addTpSlButton.setTextAppearance(R.style.small_medium)

        BackgroundStyler.applyBackgroundColor(binding.cardContainer, R.attr.main_bg_primary)
        BackgroundStyler.applyBackgroundColor(binding.closePositionButton, R.attr.main_bg_tertiary)
        BackgroundStyler.applyBackgroundColor(binding.addTpSlButton, R.attr.main_bg_tertiary)

        // The position type and leverage chips share the same primary and tertiary attributes and
        // a 2 dp value converted to pixels.
        BackgroundStyler.applyBackgroundColors(
            binding.positionTypeText,
            R.attr.main_bg_primary,
            R.attr.main_bg_tertiary,
            (context.resources.displayMetrics.density * 2.0f).toInt(),
            -1
        )

        BackgroundStyler.applyBackgroundColors(
            binding.leverageText,
            R.attr.main_bg_primary,
            R.attr.main_bg_tertiary,
            (2.0f * context.resources.displayMetrics.density).toInt(),
            -1
        )

        // The margin ratio bar always uses the success colour, whatever the ratio.
        binding.marginRatioProgress.apply {
            setIndicatorColor(BackgroundStyler.resolveThemeColor(context, R.attr.success_text_primary))
            setTrackColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_surface))
        }

        BackgroundStyler.styleSwitch(binding.autoTopUpSwitch)
    }
}
