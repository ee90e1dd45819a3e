/*
 * Shows a futures order book as a custom view with header labels, the last and mark price, and two
 * stacks of row views for asks and bids. Assigning an exchange sets the labels and calls
 * loadOrderBook, which fetches depth over HTTP, opens a socket subscription and passes the loaded
 * book to setOrderBook. Row views are built with this view as their data provider and read entries
 * through getOrderBookItem. Taps on the icons change the view type or display mode; both are
 * persisted and feed updateRowViews, which splits itemsCount between asks and bids. The binding is
 * inflated in the constructor, so the property setters that touch it must not run before
 * construction ends.
 */
package com.taldaria.wazirx.views.exchange.futures.trade

import unnamed.ServiceLocator
import unnamed.NumberFormatter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.OrderBookMode
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesOrderBook
import java.math.BigDecimal
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ApiRequest
import unnamed.ApiResponseCallback
import unnamed.BackgroundStyler
import unnamed.ColorUtils
import unnamed.ApiGetRequest
import unnamed.DimensionUtils
import unnamed.convertToMarginCurrency
import unnamed.ViewFeedback
import unnamed.HttpMethod
import unnamed.ImageLoader
import unnamed.LoadingOverlayLayout
import unnamed.NumberFormatUtil
import unnamed.FuturesOrderBookClickListener
import unnamed.OrderBookDataProvider
import unnamed.OrderBookListener
import unnamed.OrderBookLoadListener
import unnamed.OrderBookModeStore
import unnamed.FuturesOrderBookRowView
import unnamed.OrderBookSocketListener
import unnamed.PressScaleTouchListener
import unnamed.AppPreferenceStore
import unnamed.SymbolStreamSubscription
import unnamed.TradeOrderBookBinding
import unnamed.AppSessionManager

class FuturesTradeOrderBook : LoadingOverlayLayout, OrderBookDataProvider {

    companion object {
        /**
         * Passed as the overlay argument in loadOrderBook, and used as the fallback color whenever
         * context is null.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in the constructor; the exchange and markPrice setters write through it.
     */
    lateinit var binding: TradeOrderBookBinding

    /**
     * The setter reloads even for null, because loadOrderBook returns early without an exchange.
     * For a non-null value it then clears lastPrice, so the first price of the new market gets the
     * primary color instead of being compared with the previous market's price.
     */
    var exchange: FuturesExchange? = null
        set(value) {
            field = value
            if (value != null) {
                binding.priceLabel.text = String.format(
                    context.getString(R.string.price_currency),
                    value.quoteCurrency.uppercase(Locale.ROOT)
                )
                binding.amountLabel.text = context.getString(R.string.amount_currency).format(
                    value.baseCurrency.uppercase(Locale.ROOT)
                )
            }
            loadOrderBook()
            if (value != null) {
                lastPrice = null
                updateLastPrice(value.last)
            }
        }

    /**
     * Holds the current socket subscription. It is disposed on every reload and on detach, so each
     * view keeps at most one open stream.
     */
    private var depthStream: SymbolStreamSubscription? = null

    var listener: OrderBookListener? = null

    @JvmField
    var orderBook: FuturesOrderBook? = null

    /**
     * Index i matches position i in the book's asks. Each new ask row is inserted as the first
     * child, so row 0 ends up as the last child of askContainer.
     */
    private val askRows = ArrayList<FuturesOrderBookRowView>()

    /**
     * Index i matches position i in bids; bid rows are appended, so row 0 is the first child of
     * bidContainer.
     */
    private val bidRows = ArrayList<FuturesOrderBookRowView>()

    /**
     * Every change rebuilds the rows. In COMBINED mode 12 gives 6 asks and 6 bids; an odd count
     * such as 13 also gives 6 and 6, because integer division drops the remainder.
     */
    var itemsCount = 12
        set(value) {
            field = value
            updateRowViews()
        }

    @JvmField
    var lastPrice: BigDecimal? = null

    /**
     * The text is written only when an exchange is set and the value is non-null; assigning null
     * leaves the previous text and visibility unchanged.
     */
    var markPrice: BigDecimal? = null
        set(value) {
            field = value
            exchange?.let {
                if (value != null) {
                    binding.markPriceText.text = NumberFormatter.formatDecimal(value, 0, it.config.pricePrecision)
                    binding.markPriceContainer.visibility = View.VISIBLE
                }
            }
        }

    /**
     * The constructor overwrites this default with the saved preference.
     */
    var viewType = OrderBookViewType.COMBINED

    /**
     * Copied from the shared mode store in the constructor and replaced by setOrderBookMode.
     */
    internal lateinit var orderBookMode: OrderBookMode

    /**
     * The saved view type is stored as a string of its numeric value. For example "2" restores
     * ASK_ONLY; a missing, non-numeric or unknown value falls back to COMBINED.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val savedPrefs = AppPreferenceStore.getString("WazirX_Selected_OrderBook_ViewType")
        val intPreference = savedPrefs?.toIntOrNull()
        this.viewType =
            OrderBookViewType.values().find { it.value == intPreference } ?: OrderBookViewType.COMBINED
        // Creates the shared mode store on first use, seeded with the saved mode
        if (OrderBookModeStore.instance == null) {
            val newStore = OrderBookModeStore()
            newStore.enabled = true
            newStore.mode = OrderBookMode.find(AppPreferenceStore.getString("Wazirx_Order_Book_Mode"))
            OrderBookModeStore.instance = newStore
        }
        // Non-null here because the block above creates the store when it is absent.
        val store = OrderBookModeStore.instance!!
        this.orderBookMode = store.mode
        binding = TradeOrderBookBinding.inflate(LayoutInflater.from(this.context), this)
        addView(binding.root)
        onOverlayChanged()
        ImageLoader.load(binding.viewTypeIcon, viewType.icon(), null)
        ImageLoader.load(binding.orderBookModeIcon, orderBookMode.icon(), null)
        binding.lastPriceText.setOnTouchListener(PressScaleTouchListener())
        binding.orderBookModeIcon.setOnTouchListener(PressScaleTouchListener())
        binding.viewTypeIcon.setOnTouchListener(PressScaleTouchListener())
        binding.lastPriceText.setOnClickListener(
            FuturesOrderBookClickListener(this, 0)
        )
        binding.markPriceContainer.setOnClickListener(
            FuturesOrderBookClickListener(this, 1)
        )
        binding.orderBookModeIcon.setOnClickListener(
            FuturesOrderBookClickListener(this, 2)
        )
        binding.viewTypeIcon.setOnClickListener(
            FuturesOrderBookClickListener(this, 3)
        )
        // Tints the mark price icon with the secondary text color, or with 0 when context is null.
        ImageLoader.loadTinted(binding.markPriceIcon, "mark_price_icon", this.context?.let {
            ColorUtils.getThemeColor(
                it.theme,
                ServiceLocator.getInstance().themeResId,
                intArrayOf(R.attr.main_text_secondary),
                0,
                0
            )
        } ?: 0, null)
    }

    /**
     * COMBINED with itemsCount 12 gives 6, ASK_ONLY gives 12 and BID_ONLY gives 0. This count also
     * tells the book how many asks to expose.
     */
    private fun getMaxAskCount() = if (viewType == OrderBookViewType.COMBINED) {
        itemsCount / 2
    } else if (viewType == OrderBookViewType.ASK_ONLY) {
        itemsCount
    } else if (viewType == OrderBookViewType.BID_ONLY) {
        0
    } else {
        0
    }

    /**
     * Mirrors getMaxAskCount: COMBINED with 12 gives 6, BID_ONLY gives 12 and ASK_ONLY gives 0.
     */
    private fun getMaxBidCount() = if (viewType == OrderBookViewType.COMBINED) {
        itemsCount / 2
    } else if (viewType == OrderBookViewType.ASK_ONLY) {
        0
    } else if (viewType == OrderBookViewType.BID_ONLY) {
        itemsCount
    } else {
        0
    }

    // Cycles combined -> asks only -> bids only -> combined
    fun onViewTypeClick(view: View) {
        val type = when (viewType) {
            OrderBookViewType.COMBINED -> OrderBookViewType.ASK_ONLY
            OrderBookViewType.ASK_ONLY -> OrderBookViewType.BID_ONLY
            OrderBookViewType.BID_ONLY -> OrderBookViewType.COMBINED
        }
        setOrderBookViewType(type)
        CoroutineScope(Dispatchers.Main).launch {
            ImageLoader.load(binding.viewTypeIcon, viewType.icon(), null)
        }
        ViewFeedback.perform(view)
    }

    // Toggles between amount and cumulative display
    fun onOrderBookModeClick(view: View) {
        val mode = when (orderBookMode) {
            OrderBookMode.AMOUNT -> OrderBookMode.CUMULATIVE
            OrderBookMode.CUMULATIVE -> OrderBookMode.AMOUNT
        }
        setOrderBookMode(mode)
        CoroutineScope(Dispatchers.Main).launch {
            ImageLoader.load(binding.orderBookModeIcon, orderBookMode.icon(), null)
        }
        ViewFeedback.perform(view)
    }

    /**
     * The book is stored even when there is no exchange code, but its items are loaded only when
     * exchange and exchangeCode are both present.
     */
    fun setOrderBook(orderBook: FuturesOrderBook?) {
        this.orderBook = orderBook
        exchange?.exchangeCode?.let { pair ->
            orderBook?.loadOrderBookItems(pair, OrderBookLoadListener(this))
        }
    }

    /**
     * Recreates the shared store with the same seeding as the constructor if it is missing. It
     * then saves the mode, hands it to the current book and rebuilds the rows so they show the new
     * mode.
     */
    private fun setOrderBookMode(mode: OrderBookMode) {

        orderBookMode = mode

        if (OrderBookModeStore.instance == null) {
            val newStore = OrderBookModeStore()
            newStore.enabled = true
            newStore.mode = OrderBookMode.find(AppPreferenceStore.getString("Wazirx_Order_Book_Mode"))
            OrderBookModeStore.instance = newStore
        }
        val store = OrderBookModeStore.instance!!

        store.save(mode)

        orderBook?.mode = mode

        updateRowViews()
    }

    /**
     * The numeric value is written as a string, which the constructor parses back with
     * toIntOrNull.
     */
    private fun setOrderBookViewType(type: OrderBookViewType) {
        this.viewType = type
        AppPreferenceStore.putString("WazirX_Selected_OrderBook_ViewType", type.value.toString())
        updateRowViews()
    }

    /**
     * Restyles the labels and icon backgrounds while the overlay is shown, and swaps both toggle
     * icons for fixed images. The click handlers load the state-specific icons again.
     */
    override fun onOverlayShow() {
        binding.priceLabel.setTextAppearance(R.style.xsmall_semi_bold)
        binding.amountLabel.setTextAppearance(R.style.xsmall_semi_bold)
        binding.lastPriceText.setTextAppearance(R.style.heading_6_semi_bold)
        binding.approxValueText.setTextAppearance(R.style.small_regular)
        binding.markPriceText.setTextAppearance(R.style.small_regular)

        binding.priceLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        binding.amountLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        binding.approxValueText.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        binding.markPriceText.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        // Both sizes are converted from dp to pixels once and shared by the two icon backgrounds.
        val strokeWidth = DimensionUtils.px(this.context, 1f)
        val cornerRadius = DimensionUtils.px(this.context, 8f)
        BackgroundStyler.applyBackgroundColors(
            binding.orderBookModeIcon,
            R.attr.main_bg_primary_alt,
            -1,
            strokeWidth,
            cornerRadius
        )
        BackgroundStyler.applyBackgroundColors(
            binding.viewTypeIcon,
            R.attr.main_bg_primary_alt,
            -1,
            strokeWidth,
            cornerRadius
        )
        ImageLoader.load(binding.orderBookModeIcon, "icon_sort", null)
        ImageLoader.load(binding.viewTypeIcon, "icon_order_book", null)
    }

    /**
     * Stops the depth stream so a detached view no longer receives socket updates.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        depthStream?.dispose()
    }

    /**
     * SELL reads asks and BUY reads bids. A missing book or an out-of-range position returns null
     * instead of throwing; for example, position 7 with 6 asks yields null.
     */
    override fun getOrderBookItem(
        position: Int,
        type: OrderTransactionType
    ): FuturesOrderBook.OrderBookItem? {
        return when (type) {
            OrderTransactionType.SELL -> {
                orderBook?.asks?.getOrNull(position)
            }
            OrderTransactionType.BUY -> {
                orderBook?.bids?.getOrNull(position)
            }
        }
    }

    /**
     * Does nothing without an exchange. Otherwise it shows the loading overlay, requests the depth
     * snapshot with the record limit and the config's symbol, and restarts the socket
     * subscription.
     */
    fun loadOrderBook() {
        val exchange = this.exchange ?: return
        // The overlay is hidden in onLoaded once a response produces a book, or when the request fails.
        showOverlay(binding.parentLayout, arrayListOf(binding.progressBar), true, DEFAULT_VALUE)
        val request: ApiRequest = ApiGetRequest(null)
        request.method = HttpMethod.GET
        request.url = "https://futures.example/wfapi/v1/depth"
        val config = exchange.config
        // Both row lists and both containers are emptied before the new book is set, so no rows
        // from the earlier book remain. Rows are recreated the next time updateRowViews runs.
        val onLoaded: (FuturesOrderBook) -> Unit = { loadedBook ->
            askRows.clear()
            bidRows.clear()
            binding.askContainer.removeAllViews()
            binding.bidContainer.removeAllViews()
            setOrderBook(loadedBook)
            hideOverlay()
        }
        request.execute(
            queryParams = linkedMapOf<String, Any?>(
                "limit" to FuturesOrderBook.MAX_ORDER_BOOK_RECORDS,
                "symbol" to config.exchange
            ),
            onResponse = ApiResponseCallback(request, config, onLoaded, 27),
            onError = { _, _ -> hideOverlay() }
        )
        val exchangeCode = exchange.exchangeCode
        // The old subscription is disposed before the new one replaces it, so switching exchanges
        // does not leave the previous stream running.
        depthStream?.dispose()
        val socketListener = OrderBookSocketListener(this)
        val subscription = SymbolStreamSubscription()
        subscription.config = socketListener
        subscription.symbol = exchangeCode!!
        depthStream = subscription
        subscription.start()
    }

    /**
     * Pushes the ask and bid counts to the book first, then reuses, creates or trims row views to
     * match. Without an exchange only the counts are updated.
     */
    fun updateRowViews() {
        orderBook?.askCount = getMaxAskCount()

        orderBook?.bidCount = getMaxBidCount()
        exchange?.let { exchange ->
            val askCount = getMaxAskCount()
            // The highest ask index is the topmost row because of the insert-at-0 order; with 6
            // asks, row 5 gets setFirst(true).
            val lastAskIndex = askCount - 1
            // Reused rows get the first flag recomputed, so after the count changes the flag moves
            // to the new top row and is cleared on the rest.
            for (i in 0 until askCount) {
                val row = askRows.getOrNull(i)
                if (row != null) {
                    row.setFirst(i == lastAskIndex)
                    row.bind()
                } else {
                    FuturesOrderBookRowView(
                        Objects.requireNonNull(context),
                        i,
                        exchange.config,
                        OrderTransactionType.SELL,
                        this
                    ).apply {
                        askRows.add(this)
                        this@FuturesTradeOrderBook.binding.askContainer.addView(this, 0)
                        if (i == lastAskIndex) {
                            setFirst(true)
                        }
                    }.bind()
                }
            }
            // Surplus rows sit at the end of the list, so each pass removes index getMaxAskCount()
            // and the list shrinks onto the next surplus. Going from ASK_ONLY to COMBINED with 12
            // rows and a maximum of 6 removes index 6 six times, leaving rows 0 to 5.
            val removeCount: Int = askRows.size - getMaxAskCount()
            if (removeCount >= 1) {
                for (i in 1..removeCount) {
                    binding.askContainer.removeView(askRows[getMaxAskCount()])
                    askRows.removeAt(getMaxAskCount())
                }
            }
        }
        exchange?.let { exchange ->
            val bidCount = getMaxBidCount()
            // The highest bid index is the bottom row; with 6 bids, row 5 gets setLast(true).
            val lastBidIndex = bidCount - 1
            for (i in 0 until bidCount) {
                val row = bidRows.getOrNull(i)
                if (row != null) {
                    row.setLast(i == lastBidIndex)
                    row.bind()
                } else {
                    FuturesOrderBookRowView(
                        Objects.requireNonNull(context),
                        i,
                        exchange.config,
                        OrderTransactionType.BUY,
                        this
                    ).apply {
                        bidRows.add(this)
                        this@FuturesTradeOrderBook.binding.bidContainer.addView(this)
                        if (i == lastBidIndex) {
                            setLast(true)
                        }
                    }.bind()
                }
            }
            // Same trimming as for asks; switching to ASK_ONLY gives a maximum of 0, so index 0 is
            // removed until the list is empty.
            val removeCount: Int = bidRows.size - getMaxBidCount()
            if (removeCount >= 1) {
                for (i in 1..removeCount) {
                    binding.bidContainer.removeView(bidRows[getMaxBidCount()])
                    bidRows.removeAt(getMaxBidCount())
                }
            }
        }
    }

    /**
     * Returns without changes if there is no exchange or config. It formats the price, shows or
     * hides the approximate converted value, and colors the text by its direction from the
     * previous price.
     */
    fun updateLastPrice(price: BigDecimal) {
        val exchange = this.exchange ?: return
        val config = exchange.config ?: return

        val precision: Int = config.pricePrecision
        binding.lastPriceText.text =
            NumberFormatter.formatDecimal(price, precision, precision)
        val preferredQuote =
            ServiceLocator.getInstance().getPreferredQuote()

        // The approximate value is redundant when the preferred quote already matches the quote
        // currency or the contract asset, so it is hidden.
        if (config.quoteCurrency == preferredQuote ||
            config.contractAsset == preferredQuote
        ) {
            binding.approxValueText.visibility = View.GONE
        } else {
            val quotePipeline = config.quotePrecision(
                ServiceLocator.getInstance().getPreferredQuote()
            )

            val sourceAsset: String = config.quoteCurrency
            val targetAsset: String = config.marginCurrency

            // The last price is converted using the preferred quote and the margin currency. It is
            // shown only when the result is above zero; zero or negative hides the line.
            val convertedValue: BigDecimal =
                convertToMarginCurrency(
                    sourceAsset,
                    price,
                    ServiceLocator.getInstance().getPreferredQuote(),
                    targetAsset
                )

            if (convertedValue.compareTo(BigDecimal.ZERO) > 0) {
                binding.approxValueText.text =
                    context.getString(
                        R.string.variable_approximate_value
                    ).format(
                        NumberFormatUtil.formatCurrency(
                            convertedValue,
                            quotePipeline,
                            quotePipeline,
                            true,
                            true,

                            ServiceLocator.getInstance().getCurrencyConfig()
                        )
                    )

                binding.approxValueText.visibility =
                    View.VISIBLE
            } else {

                binding.approxValueText.visibility =
                    View.GONE
            }
        }
        // The previous price is compared with the new one. Previous 100 and new 99 give diff 1,
        // which uses the sell color; new 101 gives diff -1, which uses the buy color. An equal
        // price, compared by value so 100.0 equals 100.00, leaves the color as it was. With no
        // previous price the primary text color is used.
        lastPrice?.let {
            val diff = it.subtract(price)
            if (diff > BigDecimal.ZERO) {
                binding.lastPriceText.setTextColor(
                    context?.let { ctx ->
                        ColorUtils.getThemeColor(
                            ctx.theme,
                            ServiceLocator.getInstance()
                                .themeResId,
                            intArrayOf(R.attr.sell),
                            0,
                            0
                        )
                    } ?: DEFAULT_VALUE
                )
            } else if (diff < BigDecimal.ZERO) {
                binding.lastPriceText.setTextColor(
                    context?.let { ctx ->
                        ColorUtils.getThemeColor(
                            ctx.theme,
                            ServiceLocator.getInstance()
                                .themeResId,
                            intArrayOf(R.attr.buy),
                            0,
                            0
                        )
                    } ?: DEFAULT_VALUE
                )
            }
        } ?: binding.lastPriceText.setTextColor(
            context?.let { ctx ->
                ColorUtils.getThemeColor(
                    ctx.theme,
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(R.attr.main_text_primary),
                    0,
                    0
                )
            } ?: DEFAULT_VALUE
        )
        // Stored after coloring so the next update compares against this price.
        lastPrice = price
    }

    /**
     * The numeric values are persisted in preferences, so renumbering them would restore the wrong
     * saved choice. icon() returns the image name that ImageLoader loads for each type.
     */
    enum class OrderBookViewType constructor(val value: Int) {
        COMBINED(1), ASK_ONLY(2), BID_ONLY(3);

        fun icon(): String = when (this) {
            COMBINED -> "orderbook_view_combined"
            ASK_ONLY -> "orderbook_view_asks"
            BID_ONLY -> "orderbook_view_bids"
        }
    }

}
