/*
 * Shows a live order book for one market: ask rows stacked above a last-price line and bid rows
 * below it, with buttons that switch the row mode and the view type. Setting exchange drives
 * everything. It retitles the column headers, shows the loading overlay, fetches a snapshot
 * through OrderBookLoader, opens a socket stream and then renders the pair's last price. The
 * snapshot callback rebuilds the row views and assigns orderBook, whose setter asks the book to
 * load its items for the current exchange. refreshRows sizes the ask and bid containers from
 * itemsCount and viewType and reuses existing OrderBookRowView instances, while viewType and
 * orderBookMode persist to app preferences.
 */
package com.taldaria.wazirx.views.exchange.spot.trade

import unnamed.NumberFormatter
import unnamed.ThemeUtils
import unnamed.ServiceLocator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.OrderBook
import com.taldaria.wazirx.models.OrderBookMode
import com.taldaria.wazirx.models.OrderTransactionType
import unnamed.OrderBookModeIconTask
import unnamed.LoadingOverlayLayout
import unnamed.ViewFeedback
import unnamed.ColorUtils
import unnamed.OrderBookLoader
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopeFactory
import unnamed.DimensionUtils
import unnamed.ExchangeSocketCallback
import unnamed.ImageLoader
import kotlinx.coroutines.Dispatchers
import unnamed.ViewTypeChangedTask
import unnamed.PressScaleTouchListener
import unnamed.OrderBookClickListener
import unnamed.OrderBookItemsCallback
import unnamed.OrderBookListener
import unnamed.OrderBookModeStore
import unnamed.OrderBookRowView
import unnamed.AppPreferenceStore
import unnamed.SymbolStreamSubscription
import unnamed.ThemeAware
import unnamed.TradeOrderBookBinding
import java.math.BigDecimal
import java.util.Objects

/**
 * Setters that reach binding (exchange directly, the others through refreshRows) only work after
 * init has inflated the layout. Kotlin property initializers bypass setters, so viewType and
 * orderBookMode can be computed before binding exists.
 */
class TradeOrderBook(
    context: Context?,
    attrs: AttributeSet?,
) : LoadingOverlayLayout(context, attrs), ThemeAware {

    lateinit var binding: TradeOrderBookBinding

    /**
     * Row views are cached by row index: askViews[i] and bidViews[i] hold row i, so refreshRows
     * can update rows instead of recreating them. reloadOrderBook empties both lists together with
     * their containers.
     */
    private val askViews = mutableListOf<OrderBookRowView>()
    private val bidViews = mutableListOf<OrderBookRowView>()

    var orderBook: OrderBook? = null
        set(value) {
            field = value
            // With no exchange the new book is kept but nothing is loaded, because the exchange
            // code is needed to fetch its items.
            val exchangeCode = exchange?.exchangeCode ?: return
            value?.loadOrderBookItems(
                exchangeCode,
                OrderBookItemsCallback(this)
            )
        }

    var listener: OrderBookListener? = null

    /**
     * Define number of rows to display on the screen
     */
    var itemsCount: Int = 14
        set(value) {
            // Rows are resized at once; with the default of 14, the combined view shows 7 asks and
            // 7 bids.
            field = value
            refreshRows()
        }

    /**
     * Both maxima are recomputed on each read, so a change to viewType or itemsCount takes effect
     * at the next refreshRows.
     */
    private val maxAskCount: Int
        get() = when (viewType) {
            // Integer division drops an odd row: an itemsCount of 15 gives 7 asks and 7 bids, 14
            // rows in all.
            ViewType.COMBINED -> itemsCount / 2
            ViewType.ASK_ONLY -> itemsCount
            // A hidden side gets zero rows, so refreshRows removes every view of that side.
            ViewType.BID_ONLY -> ZERO
        }

    private val maxBidCount: Int
        get() = when (viewType) {
            ViewType.COMBINED -> itemsCount / 2
            ViewType.ASK_ONLY -> ZERO
            ViewType.BID_ONLY -> itemsCount
        }

    private var subscription: SymbolStreamSubscription? = null

    var exchange: MarketExchange? = null
        set(value) {
            // Another market's first price is not compared with the old market's last one.
            if (value?.exchangeCode != field?.exchangeCode) lastPrice = null
            // The field is assigned before subscribeToOrderBook and updateLastPrice run, because
            // both read exchange.
            field = value
            value?.let { tradePair ->
                binding.priceHeader.text = context
                    .getString(R.string.price_currency)
                    .format(tradePair.quoteCurrency.uppercase())
                binding.amountHeader.text = context
                    .getString(R.string.amount_currency)
                    .format(tradePair.baseCurrency.uppercase())
            }
            // Refresh
            subscribeToOrderBook()
            // The pair's own last price seeds the price line; for a new market lastPrice was just
            // cleared, so no rise or fall colour is applied.
            value?.let { tradePair ->
                updateLastPrice(tradePair.last)
            }
        }

    fun subscribeToOrderBook() {
        // Without an exchange, the overlay and any existing stream are left as they are.
        val exchange = exchange ?: return
        // Show overlay
        showOverlay(
            binding.overlayView,
            arrayListOf<View>(binding.contentView),
            true,
            ZERO,
        )
        // The snapshot arrives in a callback that casts it to OrderBook and hands it to
        // reloadOrderBook, which hides the overlay shown just above.
        OrderBookLoader().load(
            exchange.config,
            { orderBook: Any? -> reloadOrderBook(this, orderBook as OrderBook) },
            null
        )
        val exchangeCode = exchange.exchangeCode
        // The previous stream is disposed before the new one starts, so re-selecting a market
        // leaves one socket subscription on this view.
        subscription?.dispose()
        // Subscribe for new stream
        val newSubscription = SymbolStreamSubscription(
            exchangeCode,
            ExchangeSocketCallback(this),
            2
        )
        subscription = newSubscription
        newSubscription.start()
    }

    /**
     * Holds the previous last price, which updateLastPrice uses to pick a rise or fall colour;
     * null means no comparison is made.
     */
    var lastPrice: BigDecimal? = null

    /**
     * Define view type
     */
    var viewType: ViewType = run {
        // A missing, non-numeric or unknown stored value falls back to COMBINED; a stored "3"
        // restores BID_ONLY.
        ViewType.fromValue(
            AppPreferenceStore
                .getString("WazirX_Selected_OrderBook_ViewType")
                ?.toIntOrNull()
        ) ?: ViewType.COMBINED
    }
        set(value) {
            // The value is stored as its number in text, which is the form the initializer parses
            // back.
            field = value
            // Save preference
            AppPreferenceStore.putString(
                "WazirX_Selected_OrderBook_ViewType",
                "${value.value}",
            )
            // Refresh views
            refreshRows()
        }

    /**
     * The mode lives in a shared OrderBookModeStore. Whichever of this initializer or the setter
     * runs first creates it from the saved preference.
     */
    var orderBookMode: OrderBookMode = run {
        if (OrderBookModeStore.instance == null) {
            val holder = OrderBookModeStore()
            holder.enabled = true
            // The stored mode string is resolved through OrderBookMode.find, and enabled is set
            // before the store is published as the shared instance.
            holder.mode = OrderBookMode.find(AppPreferenceStore.getString("Wazirx_Order_Book_Mode"))
            OrderBookModeStore.instance = holder
        }
        // The mode is read from the shared store, so it is the same value that any TradeOrderBook
        // last saved through it.
        OrderBookModeStore.instance!!.mode
    }
        set(value) {
            field = value
            // Save preference
            if (OrderBookModeStore.instance == null) {
                val holder = OrderBookModeStore()
                holder.enabled = true
                holder.mode = OrderBookMode.find(AppPreferenceStore.getString("Wazirx_Order_Book_Mode"))
                OrderBookModeStore.instance = holder
            }
            // The book, when present, takes the new mode before rows are refreshed, so the
            // refreshed rows use it.
            OrderBookModeStore.instance!!.save(value)
            // Set order book mode
            orderBook?.mode = value
            // Refresh views
            refreshRows()
        }

    init {
        binding = TradeOrderBookBinding.inflate(
            LayoutInflater.from(getContext()),
            this
        )
        addView(binding.rootView)
        onOverlayChanged()

        // The initial icons reflect the mode and view type restored from preferences.
        ImageLoader.loadIcon(
            binding.viewTypeButton,
            viewType.icon(),
            null,
        )
        ImageLoader.loadIcon(
            binding.modeButton,
            orderBookMode.icon(),
            null,
        )

        binding.lastPriceText.setOnTouchListener(PressScaleTouchListener())
        binding.modeButton.setOnTouchListener(PressScaleTouchListener())
        binding.viewTypeButton.setOnTouchListener(PressScaleTouchListener())

        // Each click listener carries this view and a different integer for each of the three
        // controls: last price, mode and view type.
        binding.lastPriceText.setOnClickListener(
            OrderBookClickListener(this, 0)
        )
        binding.modeButton.setOnClickListener(
            OrderBookClickListener(this, 1)
        )
        binding.viewTypeButton.setOnClickListener(
            OrderBookClickListener(this, 2)
        )
    }

    /**
     * Re-applies text styles, theme colours and rounded button backgrounds (1 dp stroke, 8 dp
     * corners), resolving colours from the current theme each time.
     */
    override fun onOverlayShow() {
        // Update text
        binding.priceHeader.setTextAppearance(R.style.xsmall_regular)
        binding.amountHeader.setTextAppearance(R.style.xsmall_regular)
        binding.lastPriceText.setTextAppearance(R.style.heading_6_semi_bold)
        binding.approxValueText.setTextAppearance(R.style.small_regular)
        // Update colors
        binding.priceHeader.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_secondary))
        binding.amountHeader.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_secondary))
        binding.approxValueText.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_secondary))
        // Update icons
        binding.modeButton.apply {
            val strokeWidth = DimensionUtils.dpToPx(this@TradeOrderBook.context!!, 1f)
            val cornerRadius = DimensionUtils.dpToPx(this@TradeOrderBook.context!!, 8f)
            ThemeUtils.applyRoundedBackground(
                this,
                R.attr.main_bg_primary_alt,
                -1,
                strokeWidth,
                cornerRadius,
            )
        }
        binding.viewTypeButton.apply {
            val strokeWidth = DimensionUtils.dpToPx(this@TradeOrderBook.context!!, 1f)
            val cornerRadius = DimensionUtils.dpToPx(this@TradeOrderBook.context!!, 8f)
            ThemeUtils.applyRoundedBackground(
                this,
                R.attr.main_bg_primary_alt,
                -1,
                strokeWidth,
                cornerRadius,
            )
        }
        // The buttons get fixed icon names here, whatever the current mode or view type is.
        ImageLoader.loadIcon(
            binding.modeButton,
            "icon_sort",
            null,
        )
        ImageLoader.loadIcon(
            binding.viewTypeButton,
            "icon_order_book",
            null,
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the socket stream when the view leaves the window; only a later
        // subscribeToOrderBook starts another one.
        subscription?.dispose()
    }

    /**
     * Returns the ask or bid item of the order book line at the given index
     */
    fun getOrderBookItem(index: Int, type: OrderTransactionType): OrderBook.OrderBookItem? =
        when (type) {
            // Out-of-range indices give null through getOrNull; SELL reads the ask side and BUY
            // reads the bid side of the same line.
            OrderTransactionType.SELL -> orderBook?.orderBookItems?.getOrNull(index)?.askItem
            OrderTransactionType.BUY -> orderBook?.orderBookItems?.getOrNull(index)?.bidItem
        }

    /**
     * Refresh rows
     */
    fun refreshRows() {
        // Configure order book
        orderBook?.askCount = maxAskCount
        // The book is told how many lines to produce on each side even when no exchange is set and
        // no rows are built.
        orderBook?.bidCount = maxBidCount
        // Define ask views
        exchange?.let { exchange ->
            val firstRowIndex: Int = maxAskCount - 1
            val mutableAsk = askViews
            // Define UI
            repeat(maxAskCount) { index ->
                val rowView = mutableAsk.getOrNull(index)
                // Reused rows have the first flag recomputed because growing the count moves the
                // top row: going from 7 to 10 asks clears the flag on row 6 and sets it on the new
                // row 9.
                if (rowView != null) {
                    // Update
                    rowView.setFirst(index == firstRowIndex)
                    rowView.updateContent()
                } else {
                    // Create
                    val newView = OrderBookRowView(
                        Objects.requireNonNull(getContext()),
                        index,
                        exchange.config,
                        OrderTransactionType.SELL,
                        this,
                    )
                    mutableAsk.add(newView)
                    // Inserting at position 0 stacks asks upward: row 0 ends lowest, next to the
                    // price line, and row maxAskCount - 1, the one flagged first, ends on top.
                    binding.askContainer.addView(newView, 0)
                    // Configure
                    if (index == firstRowIndex) {
                        newView.setFirst(true)
                    }
                    // Update
                    newView.updateContent()
                }
            }
            // Remove additional rows
            val diff = mutableAsk.count() - maxAskCount
            // Surplus rows sit at the end of the list, so removing index maxAskCount again and
            // again trims the highest indices. Shrinking from 10 asks to 7 removes the original
            // rows 7, 8 and 9 in turn, with the list and the container kept in step.
            if (diff > 0) {
                repeat(diff) {
                    binding.askContainer.removeView(mutableAsk[maxAskCount])
                    mutableAsk.removeAt(maxAskCount)
                }
            }
        }
        // Define bid views
        exchange?.let { exchange ->
            val lastRowIndex = maxBidCount - 1
            val mutableBid = bidViews
            // Define UI
            repeat(maxBidCount) { index ->
                val rowView = mutableBid.getOrNull(index)
                if (rowView != null) {
                    // Update
                    rowView.setLast(index == lastRowIndex)
                    rowView.updateContent()
                } else {
                    // Create
                    val newView = OrderBookRowView(
                        Objects.requireNonNull(getContext()),
                        index,
                        exchange.config,
                        OrderTransactionType.BUY,
                        this,
                    )
                    mutableBid.add(newView)
                    // Bids are appended, so row 0 is the highest, next to the price line, and the
                    // row flagged last is at the bottom.
                    binding.bidContainer.addView(newView)
                    // Configure
                    if (index == lastRowIndex) {
                        newView.setLast(true)
                    }
                    // Update
                    newView.updateContent()
                }
            }
            // Remove additional rows
            val diff = mutableBid.count() - maxBidCount
            // Bids are trimmed the same way; switching to ASK_ONLY makes maxBidCount 0, so every
            // bid row is removed.
            if (diff > 0) {
                repeat(diff) {
                    binding.bidContainer.removeView(mutableBid[maxBidCount])
                    mutableBid.removeAt(maxBidCount)
                }
            }
        }
    }

    /**
     * Update last price
     */
    fun updateLastPrice(lastPrice: BigDecimal?) {
        val exchange = exchange ?: return
        // Both the exchange and its row config are required; without them the price line is not
        // touched.
        val rowConfig = exchange.config ?: return
        // Calculations
        val basePrecision = rowConfig
            .baseCurrency
            .getQuotePrecision(
                rowConfig
                    .quoteCurrency
                    .currencyType
            )
        // Update text
        binding.lastPriceText.text = NumberFormatter.formatAmount(
            lastPrice,
            basePrecision,
            basePrecision,
            false,
            true,
            rowConfig.quoteCurrency
        )
        // Show the price converted to the preferred currency
        val globalConfig = ServiceLocator.get().getCurrencyConfig()
        // With no preferred-currency config only the price text changes, and the approximate
        // value, the colour and the stored lastPrice stay as they were.
        if (globalConfig != null) {
            // Skip if it's the quote currency, or if it's the base currency
            if (rowConfig.quoteCurrency.currencyType != globalConfig.currencyType
                && rowConfig.baseCurrency.currencyType != globalConfig.currencyType
            ) {
                // Configure
                val quotePrecision = rowConfig
                    .baseCurrency
                    .getQuotePrecision(
                        globalConfig.currencyType
                    )
                // This is the rate from the pair's quote currency to the preferred currency; for
                // example, a last price of 2.5 at a rate of 80 is shown as about 200.
                val minimizedPct = ServiceLocator
                    .get()
                    .getConversionRate(
                        rowConfig.quoteCurrency.currencyType,
                        globalConfig.currencyType
                    )
                // Convert
                val convertedPrice = lastPrice!!.multiply(minimizedPct)
                // Update text
                binding.approxValueText.text = context.getString(R.string.variable_approximate_value)
                    .format(
                        NumberFormatter.formatAmount(
                            convertedPrice,
                            quotePrecision,
                            quotePrecision,
                            true,
                            true,
                            globalConfig
                        ),
                    )
                binding.approxValueText.visibility = View.VISIBLE
            } else {
                // Hide the view
                binding.approxValueText.visibility = View.GONE
            }
            // Change text's color
            val previousPrice = this.lastPrice
            if (previousPrice != null) {
                // difference is the previous price minus the new one. Going from 101 to 100 gives
                // 1, a fall shown in the sell colour, and going from 100 to 101 gives -1, a rise
                // shown in the buy colour. An equal price keeps the current colour.
                val difference = previousPrice.subtract(lastPrice)
                if (difference.compareTo(BigDecimal.ZERO) > 0) {
                    binding.lastPriceText.setTextColor(
                        context?.let {
                            ColorUtils.resolveThemeColor(
                                it.theme,
                                ServiceLocator.get().themeStyle,
                                intArrayOf(R.attr.sell),
                                ZERO,
                                ZERO
                            )
                        } ?: ZERO
                    )
                } else if (difference.compareTo(BigDecimal.ZERO) < 0) {
                    binding.lastPriceText.setTextColor(
                        context?.let {
                            ColorUtils.resolveThemeColor(
                                it.theme,
                                ServiceLocator.get().themeStyle,
                                intArrayOf(R.attr.buy),
                                ZERO,
                                ZERO
                            )
                        } ?: ZERO
                    )
                }
            } else {
                // With no previous price, such as on the first update after a market change, the
                // price is drawn in the primary text colour.
                binding.lastPriceText.setTextColor(
                    context?.let {
                        ColorUtils.resolveThemeColor(
                            it.theme,
                            ServiceLocator.get().themeStyle,
                            intArrayOf(R.attr.main_text_primary),
                            ZERO,
                            ZERO
                        )
                    } ?: ZERO
                )
            }
            // The price is stored only after the comparison, so the next call compares against it.
            this.lastPrice = lastPrice
        }
    }

    /**
     * value is the number persisted in preferences, so entries already stored depend on these
     * numbers staying as they are.
     */
    enum class ViewType(val value: Int) {
        COMBINED(1),
        ASK_ONLY(2),
        BID_ONLY(3);

        /**
         * These are the icon names passed to ImageLoader for the view type button.
         */
        fun icon(): String = when (this) {
            COMBINED -> "orderbook_view_combined"
            ASK_ONLY -> "orderbook_view_asks"
            BID_ONLY -> "orderbook_view_bids"
        }

        companion object {
            /**
             * Returns null for null or for a number with no match, and callers supply the default.
             */
            fun fromValue(value: Int?): ViewType? = entries.find { it.value == value }
        }
    }

    companion object {
        /**
         * ZERO serves as the row count of a hidden side, an overlay argument and the colour
         * fallback when context is null.
         */
        @JvmField
        val ZERO = 0

        /**
         * Toggles between the amount and the cumulative mode
         */
        @JvmStatic
        fun onModeButtonClick(book: TradeOrderBook, view: View) {
            val mode = when (book.orderBookMode) {
                OrderBookMode.AMOUNT -> OrderBookMode.CUMULATIVE
                OrderBookMode.CUMULATIVE -> OrderBookMode.AMOUNT
            }
            // The setter persists the mode and refreshes the rows before the icon task is launched
            // on the main dispatcher.
            book.orderBookMode = mode
            CoroutineLauncher.launch(
                CoroutineScopeFactory.create(Dispatchers.Main),
                null,
                null,
                OrderBookModeIconTask(book),
                3
            )
            ViewFeedback.perform(view)
        }

        /**
         * Cycles through the combined, ask only and bid only view types
         */
        @JvmStatic
        fun onViewTypeButtonClick(book: TradeOrderBook, view: View) {
            val viewType = when (book.viewType) {
                ViewType.COMBINED -> ViewType.ASK_ONLY
                ViewType.ASK_ONLY -> ViewType.BID_ONLY
                ViewType.BID_ONLY -> ViewType.COMBINED
            }
            // Setting the view type saves it and resizes both containers, and after that
            // ViewTypeChangedTask runs on the main dispatcher.
            book.viewType = viewType
            CoroutineLauncher.launch(
                CoroutineScopeFactory.create(Dispatchers.Main),
                null,
                null,
                ViewTypeChangedTask(book, null),
                3
            )
            ViewFeedback.perform(view)
        }

        @JvmStatic
        fun reloadOrderBook(book: TradeOrderBook, orderBook: OrderBook) {
            // Clear views
            book.askViews.clear()
            // Caches and containers are emptied together, so the next refreshRows creates every
            // row anew for the new book instead of updating the old rows.
            book.bidViews.clear()
            book.binding.askContainer.removeAllViews()
            book.binding.bidContainer.removeAllViews()
            // Reload
            book.orderBook = orderBook
            // Ends the loading overlay opened by subscribeToOrderBook.
            book.hideOverlay()
        }

        /**
         * Update order book, and the rows
         */
        @JvmStatic
        fun updateOrderBook(book: TradeOrderBook, orderBook: OrderBook?) {
            // Unlike reloadOrderBook, this keeps the existing row views; the setter only reloads
            // the items.
            book.orderBook = orderBook
        }
    }
}
