/*
 * Fills a global search list whose rows are most-active market chips, a recent-search header,
 * section headers, spot and futures markets, wallet rows, quick-buy rows and an empty state, each
 * mapped to a numbered view type. getItemViewType picks the number from the item's class,
 * onCreateViewHolder inflates the matching holder for that number, and onBindViewHolder checks the
 * item class again and fills the holder only when it is of the expected kind. Bind steps share the
 * companion helpers for rounded group corners and side margins, plus applyBottomMargin, which
 * reads showSpacing. The items list must be assigned before the RecyclerView asks for a count, and
 * activity is read both when exchange holders are created and when a wallet update opens the
 * wallet screen.
 */
package com.taldaria.wazirx.views.search.global

import unnamed.BaseViewHolder
import unnamed.NumberFormatter
import unnamed.ServiceLocator
import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenWalletAction
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.math.BigDecimal
import java.util.Locale
import java.util.Objects
import unnamed.BackgroundStyler
import unnamed.BaseDataBinding
import unnamed.BaseRecyclerAdapter
import unnamed.GlobalSearchSpotChipClickListener
import unnamed.GlobalSearchBrokerClickListener
import unnamed.ClickUtils
import unnamed.ContextUtils
import unnamed.CurrencyBalanceViewHolder
import unnamed.CurrencyIconTarget
import unnamed.DimensionUtils
import unnamed.EmptyState
import unnamed.GlobalSearchEmptyStateViewHolder
import unnamed.ExchangeMostActive
import unnamed.ExchangeSummary
import unnamed.ExchangeViewHolder
import unnamed.ListItemFuturesMarketBinding
import unnamed.FundItem
import unnamed.FundsRefreshViewHolder
import com.bumptech.glide.signature.ObjectKey
import unnamed.InfoTipViews
import unnamed.LayoutConfig
import unnamed.BindingBase
import unnamed.ListItemMostActiveChipBinding
import unnamed.MarketExchangeViewHolder
import unnamed.QuickBuyItem
import unnamed.QuickBuyViewHolder
import unnamed.GlobalSearchClearHistoryPrompt
import unnamed.ListItemGlobalSearchRecentHeaderBinding
import unnamed.RecentSearchHeaderItem
import unnamed.RecentSearchHeaderViewHolder
import unnamed.RecoveryTokenWalletItem
import unnamed.SearchResultExchangeAlt
import unnamed.SecondaryTextViewHolder
import unnamed.SectionHeader
import unnamed.ListItemGlobalSearchSectionHeaderBinding
import unnamed.SectionHeaderViewHolder
import unnamed.SpotExchangeItem
import unnamed.SpotExchangeItemBinding
import unnamed.TextFormatter
import unnamed.ThemeColors
import unnamed.ThemeKeys
import unnamed.ViewUtils
import unnamed.WalletItem
import unnamed.WalletItemBinding
import unnamed.WalletRecoveryTokenBinding
import unnamed.WalletStatusListener
import unnamed.WalletViewHolder

class GlobalSearchAdapter : BaseRecyclerAdapter(), WalletStatusListener {
    /**
     * Positions from the RecyclerView index this list directly, and reading it before assignment
     * throws UninitializedPropertyAccessException, so it must be set before the adapter is
     * attached.
     */
    lateinit var items: MutableList<ExchangeSummary>
    /**
     * Read only at bind time by applyBottomMargin, so changing it affects rows only when they are
     * bound again.
     */
    var showSpacing = false
    /**
     * Handed to spot and futures holders when they are created, and onWalletUpdated does nothing
     * while this is null.
     */
    var activity: GlobalSearchActivity? = null
    /**
     * Compared against SPOT and FUTURES during bind; a null value differs from both, so both kinds
     * of exchange row get true as their third bindExchange argument.
     */
    var searchType: GlobalSearchActivity.SearchFilter? = null
    /**
     * The numbers returned here must match the branches of onCreateViewHolder, where any number
     * outside 1 to 8 falls through to the empty-state holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item: ExchangeSummary = items[position]
        // With no else branch this when has to cover every ExchangeSummary subtype, so a new
        // subtype needs a number here before the code compiles.
        return when (item) {
            is ExchangeMostActive -> 1
            is RecentSearchHeaderItem -> 2
            is SectionHeader -> 3
            is SpotExchangeItem -> 4
            is SearchResultExchangeAlt -> 5
            is FundItem -> {
                val wallet = item.wallet
                // This test must match the one in the FundItem bind branch so that a view type 7
                // holder is given a RecoveryTokenWalletItem and a view type 6 holder a WalletItem.
                if (wallet.currencyConfig.isSpecialToken && wallet.currencyConfig.useRecoveryTokenCell) {
                    7
                } else {
                    6
                }
            }
            is QuickBuyItem -> 8
            is EmptyState -> 9
        }
    }

    /**
     * The start, stop, status and error callbacks of WalletStatusListener are accepted and
     * ignored; only onWalletUpdated acts.
     */
    override fun onStarted() {}
    override fun onStopped() {}
    override fun onStatusChanged(info: StatusInfo) {
    }

    /**
     * Hides the keyboard, triggers OpenWalletAction for the wallet's currency type, then finishes
     * the search screen, so the wallet opens in place of the search.
     */
    override fun onWalletUpdated(wallet: Wallet) {
        val targetActivity = activity
        if (targetActivity != null) {
            targetActivity.hideSoftKeyboard()
            OpenWalletAction(wallet.currencyConfig.currencyType).trigger(targetActivity, null)
            targetActivity.finish()
        }
    }

    override fun onError() {}
    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Throws ClassCastException if the holder is not a BaseViewHolder; the margin helpers
        // below need this type.
        val item = holder as BaseViewHolder
        val data: ExchangeSummary = items[position]
        // Each branch below checks the holder's class and skips filling views when it does not
        // match, so a wrong pairing leaves the row unbound instead of crashing.
        var chipViewHolder: SecondaryTextViewHolder? = null
        if (data is ExchangeMostActive) {
            chipViewHolder = if (holder is SecondaryTextViewHolder) holder else null
            if (chipViewHolder != null) {
                val context = chipViewHolder.itemView.context
                val chipsContainer: ViewGroup = chipViewHolder.binding.chipsContainer
                // A recycled holder still holds the chip rows from an earlier bind, so they are
                // cleared before rows are built again.
                chipsContainer.removeAllViews()
                val chipSpacing = DimensionUtils.dpToPx(context, 8.0f)
                // 16dp of padding on each side, subtracted from the screen width to get the widest
                // row allowed.
                val horizontalPadding = DimensionUtils.dpToPx(context, 16.0f) * 2
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val defaultDisplay: Display = windowManager.defaultDisplay
                val point = Point()
                defaultDisplay.getSize(point)
                // For example, a 1080px wide screen at density 3 gives 96px of padding and a
                // maxRowWidth of 984px.
                val maxRowWidth = point.x - horizontalPadding
                var row = LinearLayout(context)
                row.orientation = LinearLayout.HORIZONTAL
                row.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                var rowWidth = 0
                // Only MarketExchange entries become chips; other exchange types in the list are
                // skipped.
                for (exchange in data.exchanges.filterIsInstance<MarketExchange>()) {
                    val chip = BaseDataBinding.inflateInternal(
                        LayoutInflater.from(context),
                        R.layout.list_item_most_active_chip,
                        row,
                        false
                    ) as ListItemMostActiveChipBinding
                    val baseCurrency: CurrencyConfig = exchange.config.baseCurrency
                    val quoteCurrency: CurrencyConfig = exchange.config.quoteCurrency
                    chip.baseCurrencyText.text = baseCurrency.currencyType.uppercase(Locale.getDefault())
                    chip.quoteCurrencyText.text = "/ " + quoteCurrency.currencyType.uppercase(Locale.getDefault())
                    chip.marketTypeText.text = context.getString(R.string.spot)
                    chip.baseCurrencyText.setTextAppearance(R.style.large_bold)
                    chip.quoteCurrencyText.setTextAppearance(R.style.small_semi_bold)
                    chip.marketTypeText.setTextAppearance(R.style.xsmall_regular)
                    chip.baseCurrencyText.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_primary))
                    chip.quoteCurrencyText.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))
                    chip.marketTypeText.setTextColor(BackgroundStyler.resolveColor(context, R.attr.attention_text_primary))
                    BackgroundStyler.applyRoundedBackground(
                        chip.marketTypeText,
                        R.attr.transparent,
                        R.attr.attention_bg_muted_border,
                        DimensionUtils.dpToPx(context, 1.0f),
                        DimensionUtils.dpToPx(context, 5.0f)
                    )
                    BackgroundStyler.applyRoundedBackground(
                        chip.chipLayout,
                        R.attr.main_bg_primary,
                        -1,
                        0,
                        DimensionUtils.dpToPx(context, 24.0f)
                    )
                    chip.chipLayout.setOnClickListener(GlobalSearchSpotChipClickListener(chipViewHolder, exchange))
                    val chipView: View = chip.root
                    // Measuring with UNSPECIFIED gives the chip's natural width before it is
                    // attached, which the wrapping logic below needs.
                    chipView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    var chipWidth = chipView.measuredWidth
                    // The 8dp gap counts only when the chip follows another on the same row.
                    if (rowWidth != 0) {
                        chipWidth += chipSpacing
                    }
                    // Start a new row when the chip would overflow the screen width
                    if (rowWidth > 0 && rowWidth + chipWidth > maxRowWidth) {
                        (row.layoutParams as LinearLayout.LayoutParams).bottomMargin = chipSpacing
                        // The bottom margin set just above spaces this full row from the next one.
                        chipsContainer.addView(row)
                        row = LinearLayout(context)
                        row.orientation = LinearLayout.HORIZONTAL
                        row.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        rowWidth = 0
                        // The new row's first chip has no leading gap, so its width is reset to
                        // the bare measure; with maxRowWidth 984, 300px chips and a 24px gap, the
                        // rows fill to 300, 624 and 948, and the fourth chip (948 + 324 = 1272)
                        // starts a new row at 300.
                        chipWidth = chipView.measuredWidth
                    }
                    val chipParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Because a row is only closed when rowWidth > 0, a single chip wider than
                    // maxRowWidth still goes on an empty row by itself.
                    if (rowWidth > 0) {
                        chipParams.marginStart = chipSpacing
                    }
                    row.addView(chipView, chipParams)
                    rowWidth += chipWidth
                }
                // The last row is added only when it holds chips, so an empty exchange list leaves
                // the container empty.
                if (row.childCount > 0) {
                    chipsContainer.addView(row)
                }
            }
        } else if (data is RecentSearchHeaderItem) {
            var headerHolder: RecentSearchHeaderViewHolder? = null
            headerHolder = if (holder is RecentSearchHeaderViewHolder) holder else null
            if (headerHolder != null) {
                val actionText: TextViewPlus = headerHolder.binding.actionText
                // The clear-history prompt is built around this holder and attached to the
                // header's action text.
                ClickUtils.setOnClick(actionText, true, GlobalSearchClearHistoryPrompt(headerHolder))
            }
        } else if (data is SectionHeader) {
            var headerHolder: SectionHeaderViewHolder? = null
            headerHolder = if (holder is SectionHeaderViewHolder) holder else null
            if (headerHolder != null) {
                val headerBinding = headerHolder.binding
                headerBinding.titleText.text = data.title
                // The count is shown in parentheses after the title, for example "(12)".
                headerBinding.countText.text = "(" + data.count + ")"
            }
        } else if (data is SpotExchangeItem) {
            var spotHolder: ExchangeViewHolder? = null
            spotHolder = if (holder is ExchangeViewHolder) holder else null
            val spotItem = data
            if (spotHolder != null) {
                val spotBinding = spotHolder.binding
                val isLast = spotItem.isLast
                // The third argument is false only while the screen is filtered to SPOT, and the
                // total item count is passed as the last argument.
                spotHolder.bindExchange(
                    spotItem.exchange,
                    true,
                    searchType != GlobalSearchActivity.SearchFilter.SPOT,
                    true,
                    items.size
                )
                // Rows alternate by adapter position, odd rows taking the primary background and
                // even rows the secondary; a NO_POSITION value of -1 gives -1 % 2 = -1, which
                // counts as odd.
                val backgroundAttr = if (spotHolder.bindingAdapterPosition % 2 != 0) {
                    R.attr.main_bg_primary
                } else {
                    R.attr.main_bg_secondary
                }
                val container: ConstraintLayout = spotBinding.rootView
                val context = spotHolder.itemView.context
                // Only the first and last rows of a group get rounded corners, so a group of rows
                // looks like one rounded card.
                BackgroundStyler.applyBackgroundWithRadii(
                    container,
                    backgroundAttr,
                    0,
                    buildCornerRadii(context, spotItem.isFirst, isLast)
                )
                // The separator is hidden under the last row so that no line is drawn against the
                // card's rounded bottom.
                spotBinding.itemSeparator.visibility = if (isLast) View.GONE else View.VISIBLE
                applyBottomMargin(item)
                applyHorizontalMargins(item)
            }
        } else if (data is SearchResultExchangeAlt) {
            var binding: MarketExchangeViewHolder? = null
            binding = if (holder is MarketExchangeViewHolder) holder as MarketExchangeViewHolder? else null
            val futureItem = data
            if (binding != null) {
                val futureBinding = binding.binding
                val isLast = futureItem.isLast
                // Same steps as the spot branch, but the third argument is false only under the
                // FUTURES filter and the container and separator come from the futures binding.
                binding.bindExchange(
                    futureItem.exchange,
                    true,
                    searchType != GlobalSearchActivity.SearchFilter.FUTURES,
                    true,
                    items.size
                )
                val backgroundAttr = if (binding.bindingAdapterPosition % 2 != 0) {
                    R.attr.main_bg_primary
                } else {
                    R.attr.main_bg_secondary
                }
                val container: ConstraintLayout = futureBinding.itemContainer
                val context = binding.itemView.context
                BackgroundStyler.applyBackgroundWithRadii(
                    container,
                    backgroundAttr,
                    0,
                    buildCornerRadii(context, futureItem.isFirst, isLast)
                )
                futureBinding.separator.visibility = if (isLast) View.GONE else View.VISIBLE
                applyBottomMargin(item)
                applyHorizontalMargins(item)
            }
        } else if (data is FundItem) {
            val wallet = data
            val first = wallet.isFirst
            val last = wallet.isLast
            val w = wallet.wallet
            val walletItem: LayoutConfig
            // Repeats the getItemViewType test so the layout config fits the holder inflated for
            // view type 6 or 7.
            walletItem = if (w.currencyConfig.isSpecialToken &&
                w.currencyConfig.useRecoveryTokenCell
            ) {
                RecoveryTokenWalletItem(w, first, last)
            } else {
                WalletItem(w, first, last)
            }
            var binding: FundsRefreshViewHolder? = null
            binding = if (holder is FundsRefreshViewHolder) holder else null
            // Bound only when the holder is a FundsRefreshViewHolder; any other holder is left
            // unbound.
            binding?.bind(walletItem)
            // Wallet rows get the bottom margin but no side margins, unlike the market and
            // quick-buy rows.
            applyBottomMargin(item)
        } else if (data is QuickBuyItem) {
            var binding: QuickBuyViewHolder? = null
            binding = if (holder is QuickBuyViewHolder) holder else null
            if (binding != null) {
                val quickBuyItem = data
                val exchange: BrokerExchange = quickBuyItem.exchange
                val first = quickBuyItem.isFirst
                val last = quickBuyItem.isLast
                val adapter = binding.adapter
                val context = binding.itemView.context
                val baseCurrency: CurrencyConfig = exchange.config.baseCurrency
                val quoteCurrency: CurrencyConfig = exchange.config.quoteCurrency
                val iconUrl = baseCurrency.getIconUrl(21)
                // Glide uses this signature as part of its cache key, so a different value for the
                // current theme makes Glide load the icon as a separate entry instead of reusing
                // the cached one.
                val signature = ThemeKeys.forTheme(ServiceLocator.getInstance().currentTheme, iconUrl)
                Glide.with(context)
                    .load(iconUrl)
                    .signature(ObjectKey(signature))
                    .placeholder(R.drawable.image_loading_bg)
                    .into(CurrencyIconTarget(context, baseCurrency, binding, 0))
                // The price is formatted with the base currency's precision for this quote
                // currency, used as both precision arguments.
                val quotePrecision = baseCurrency.getQuotePrecision(quoteCurrency.currencyType)
                val views = binding.views
                val priceText = views.priceText as TextView
                val container: View = views.container as ConstraintLayout
                val changeText: TextView = views.changeText as TextViewPlus
                val amountFormat = context.getString(R.string.variable_amount)
                val bestBuy = exchange.bestBuy
                val decimal = BigDecimal(bestBuy)
                quoteCurrency.currencyType
                TextFormatter.setFormattedText(
                    arrayOf<Any?>(NumberFormatter.formatPrice(decimal, quotePrecision, quotePrecision)),
                    1,
                    amountFormat,
                    priceText
                )
                (views.nameText as TextView).text = baseCurrency.name
                val symbolText = views.symbolText as TextView
                symbolText.text = baseCurrency.currencyType.uppercase(Locale.getDefault())
                // A negative change uses the down format and the sell colour; zero or positive
                // uses the up format and the buy colour, and both show the absolute value, so -2.5
                // appears as 2.5 in the down format.
                if (exchange.getChangePercent().compareTo(BigDecimal.ZERO) < 0) {
                    val growthFormat = context.getString(R.string.market_currency_item_growth_down)
                    changeText.text = String.format(growthFormat, exchange.getChangePercent().abs().toString())
                    changeText.setTextColor(
                        ThemeColors.resolve(
                            context.theme,
                            ServiceLocator.getInstance().currentTheme,
                            intArrayOf(R.attr.sell),
                            0,
                            0
                        )
                    )
                } else {
                    val growthFormat = context.getString(R.string.market_currency_item_growth_up)
                    changeText.text = String.format(growthFormat, exchange.getChangePercent().abs().toString())
                    changeText.setTextColor(
                        ThemeColors.resolve(
                            context.theme,
                            ServiceLocator.getInstance().currentTheme,
                            intArrayOf(R.attr.buy),
                            0,
                            0
                        )
                    )
                }
                // Quick-buy rows alternate between their own pair of white background attributes,
                // odd positions taking the first.
                val backgroundAttr = if (binding.bindingAdapterPosition % 2 != 0) {
                    R.attr.colorBackgroundWhite
                } else {
                    R.attr.colorBackgroundWhiteSecondary
                }
                BackgroundStyler.applyBackgroundWithRadii(container, backgroundAttr, 0, buildCornerRadii(context, first, last))
                (views.divider as View).visibility = if (last) View.GONE else View.VISIBLE
                // The listener gets the adapter kept by the holder together with this row's broker
                // exchange.
                container.setOnClickListener(GlobalSearchBrokerClickListener(adapter, exchange))
            }
            // These margins are applied even when the holder is not a QuickBuyViewHolder, because
            // they sit outside the null check.
            applyBottomMargin(item)
            applyHorizontalMargins(item)
        } else if (data is EmptyState) {
            var emptyStateHolder: GlobalSearchEmptyStateViewHolder? = null
            emptyStateHolder = if (holder is GlobalSearchEmptyStateViewHolder) holder else null
            if (emptyStateHolder != null) {
                val emptyStateItem = data
                val emptyView: EmptyStateView = emptyStateHolder.emptyStateView
                // The empty state shows the item's message with its action button hidden and a
                // fixed icon name.
                emptyView.setMessage(emptyStateItem.message)
                emptyView.setActionButtonVisible(false)
                ServiceLocator.getInstance()
                emptyView.setIconImage("search_empty_icon")
            }
        }
    }

    /**
     * Gives 4dp when showSpacing is set and 0 otherwise. Setting 0 explicitly stops a recycled
     * view from keeping an earlier margin. At density 2.75, 4dp truncates to 11px. Only
     * RecyclerView.LayoutParams layout params are changed.
     */
    fun applyBottomMargin(holder: BaseViewHolder) {
        var bottomMarginPx = 0
        if (showSpacing) {
            val context = holder.itemView.context
            bottomMarginPx = 4.0f.toInt()
            // Layout size constants are kept as they are instead of being scaled
            if (bottomMarginPx != ViewGroup.LayoutParams.MATCH_PARENT &&
                bottomMarginPx != ViewGroup.LayoutParams.WRAP_CONTENT
            ) {
                bottomMarginPx = (4.0f *
                        context.resources.displayMetrics.density
                        ).toInt()
            }
        }
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is RecyclerView.LayoutParams) {
            layoutParams.bottomMargin = bottomMarginPx
        }
    }

    /**
     * Builds the holder for each number from getItemViewType; 9 and any unknown number get the
     * empty-state holder at the end.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 1) {
            val binding = BaseDataBinding.inflateInternal(inflater,
                R.layout.list_item_global_search_most_active,
                parent,
                false
            ) as BindingBase
            // The most-active and recent-header holders keep this adapter, which their click
            // listeners receive through the holder.
            return SecondaryTextViewHolder(
                binding,
                this
            )
        } else if (viewType == 2) {
            val binding = BaseDataBinding.inflateInternal(inflater,
                R.layout.list_item_global_search_recent_header,
                parent,
                false
            ) as ListItemGlobalSearchRecentHeaderBinding
            return RecentSearchHeaderViewHolder(
                binding,
                this
            )
        } else if (viewType == 3) {
            val binding = BaseDataBinding.inflateInternal(inflater,
                R.layout.list_item_global_search_section_header,
                parent,
                false
            ) as ListItemGlobalSearchSectionHeaderBinding
            return SectionHeaderViewHolder(
                Objects.requireNonNull(
                    binding
                )
            )
        } else if (viewType == 4) {
            // Spot and futures holders are built with the same flags and the current activity, so
            // an activity set after creation does not reach holders that already exist.
            return ExchangeViewHolder(
                SpotExchangeItemBinding.inflate(inflater, parent),
                false,
                false,
                0,
                activity
            )
        } else if (viewType == 5) {
            return MarketExchangeViewHolder(
                ListItemFuturesMarketBinding.inflate(
                    inflater,
                    parent
                ), false, false, 0, activity
            )
        } else if (viewType == 6) {
            // Wallet holders get this adapter as their second argument; it also acts as the
            // WalletStatusListener whose onWalletUpdated opens the wallet.
            return WalletViewHolder(
                WalletItemBinding.inflate(inflater, parent),
                this
            )
        } else if (viewType == 7) {
            return CurrencyBalanceViewHolder(
                WalletRecoveryTokenBinding.inflate(
                    inflater,
                    parent
                ),
                this
            )
        } else if (viewType == 8) {
            // The adapter given here is the one read back through binding.adapter when the
            // quick-buy row is bound.
            return QuickBuyViewHolder(this, InfoTipViews.inflate(inflater, parent))
        }
        // Fallback for view type 9 and any number not handled above.
        val emptyView = inflater.inflate(
            R.layout.list_item_global_search_empty_state,
            parent,
            false
        )
        return GlobalSearchEmptyStateViewHolder(
            Objects.requireNonNull(
                emptyView
            )
        )
    }

    companion object {
        @JvmStatic
        fun buildCornerRadii(
            item: Context,
            first: Boolean,
            last: Boolean
        ): FloatArray {
            // The radius is 10dp truncated to whole pixels before it becomes a float, so at
            // density 2.75 it is 27.5, then 27, then 27f.
            val cornerRadius = (10.0f * ContextUtils.getDisplayMetrics(item).density).toInt()
            val radius = cornerRadius.toFloat()
            // The first four entries follow first and the last four follow last, so a row that is
            // both first and last gets all eight values and a middle row gets all zeros.
            return floatArrayOf(
                if (first) radius else 0f,
                if (first) radius else 0f,
                if (first) radius else 0f,
                if (first) radius else 0f,
                if (last) radius else 0f,
                if (last) radius else 0f,
                if (last) radius else 0f,
                if (last) radius else 0f
            )
        }

        /**
         * Static so the same side margins can be applied from outside the adapter; spot, futures
         * and quick-buy rows use it, wallet rows do not.
         */
        @JvmStatic
        fun applyHorizontalMargins(holder: BaseViewHolder) {
            // A 16dp side margin, truncated to whole pixels, applied only when the layout params
            // are RecyclerView.LayoutParams.
            val horizontalMargin = (16.0f
                    * holder.itemView.resources.displayMetrics.density).toInt()
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is RecyclerView.LayoutParams) {
                layoutParams.leftMargin = horizontalMargin
                layoutParams.rightMargin = horizontalMargin
            }
        }
    }
}
