/*
 * Binds order book rows to a RecyclerView, where each row shows one bid and one ask side by side.
 * onCreateViewHolder inflates the row layout and checks that every required child view exists
 * before wrapping them in a binding. onBindViewHolder looks up the exchange config for the
 * holder's exchange code. It can convert prices into the preferred quote currency, then formats
 * amounts and prices and sizes one depth bar per side from half the screen width. Items arrive
 * through ListAdapter submission and are diffed by OrderBookDiffCallback. orderBook is set
 * separately and supplies the volume mode, the quoteEnabled switch and the bar percentages.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.ExchangeInfo
import com.taldaria.wazirx.models.OrderBook
import java.math.BigDecimal

class OrderBookAdapter(val exchangeCode: String?) :
    ListAdapter<OrderBook.OrderBookLineItem, RecyclerView.ViewHolder>(OrderBookDiffCallback()) {

    /**
     * When null, volumes are read with a null mode, prices are never converted, and both depth
     * bars fall back to a width of 1 px.
     */
    var orderBook: OrderBook? = null

    var listener: OrderBookFragment? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_order_book, parent, false)
        val root = view as ConstraintLayout
        var missingId = R.id.item_separator
        // Each lookup records the id it checks, so a missing view can be reported below
        run {
            val itemSeparator = ViewFinder.findChildViewById(view, R.id.item_separator) ?: return@run
            missingId = R.id.order_book_item_buy_amount
            val buyAmount =
                ViewFinder.findChildViewById(view, R.id.order_book_item_buy_amount) as TextView? ?: return@run
            missingId = R.id.order_book_item_buy_container
            val buyContainer =
                ViewFinder.findChildViewById(view, R.id.order_book_item_buy_container) as ConstraintLayout?
                    ?: return@run
            missingId = R.id.order_book_item_buy_indicator
            val buyIndicator =
                ViewFinder.findChildViewById(view, R.id.order_book_item_buy_indicator) ?: return@run
            missingId = R.id.order_book_item_buy_price
            val buyPrice =
                ViewFinder.findChildViewById(view, R.id.order_book_item_buy_price) as TextView? ?: return@run
            missingId = R.id.order_book_item_buy_price_container
            // The price containers are only checked for presence; the binding does not receive
            // them.
            ViewFinder.findChildViewById(view, R.id.order_book_item_buy_price_container) as ConstraintLayout?
                ?: return@run
            missingId = R.id.order_book_item_buy_spacer
            val buySpacer = ViewFinder.findChildViewById(view, R.id.order_book_item_buy_spacer) ?: return@run
            missingId = R.id.order_book_item_buy_volume_spread
            val buyVolumeSpread =
                ViewFinder.findChildViewById(view, R.id.order_book_item_buy_volume_spread) ?: return@run
            missingId = R.id.order_book_item_sell_amount
            val sellAmount =
                ViewFinder.findChildViewById(view, R.id.order_book_item_sell_amount) as TextView? ?: return@run
            missingId = R.id.order_book_item_sell_container
            val sellContainer =
                ViewFinder.findChildViewById(view, R.id.order_book_item_sell_container) as ConstraintLayout?
                    ?: return@run
            missingId = R.id.order_book_item_sell_indicator
            val sellIndicator =
                ViewFinder.findChildViewById(view, R.id.order_book_item_sell_indicator) ?: return@run
            missingId = R.id.order_book_item_sell_price
            val sellPrice =
                ViewFinder.findChildViewById(view, R.id.order_book_item_sell_price) as TextView? ?: return@run
            missingId = R.id.order_book_item_sell_price_container
            // Presence check only, as on the buy side.
            ViewFinder.findChildViewById(view, R.id.order_book_item_sell_price_container) as ConstraintLayout?
                ?: return@run
            missingId = R.id.order_book_item_sell_spacer
            val sellSpacer = ViewFinder.findChildViewById(view, R.id.order_book_item_sell_spacer) ?: return@run
            missingId = R.id.order_book_item_sell_volume_spread
            val sellVolumeSpread =
                ViewFinder.findChildViewById(view, R.id.order_book_item_sell_volume_spread) ?: return@run
            missingId = R.id.order_book_item_seperator
            val seperator = ViewFinder.findChildViewById(view, R.id.order_book_item_seperator) ?: return@run
            // The views go in the order they were looked up, with the root passed twice first.
            val binding = SpotExchangeItemBinding(
                root, root, itemSeparator, buyAmount,
                buyContainer, buyIndicator, buyPrice, buySpacer, buyVolumeSpread,
                sellAmount, sellContainer, sellIndicator, sellPrice, sellSpacer,
                sellVolumeSpread, seperator
            )
            // Returns from onCreateViewHolder itself, so the fail call below is reached only after
            // some lookup took return@run.
            return CoinRowViewHolder(this, binding)
        }
        // Reports the resource name of whichever id missingId held when the lookups stopped.
        ErrorHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as CoinRowViewHolder
        val leftWidth: Int
        val context = vh.binding.marketCurrencyRowHighlight.context
        // Half of the display width in pixels is the full length of a depth bar; for example, a
        // 1080 px wide display gives leftWidth 540.
        val width = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = width.defaultDisplay
        val size = Point()
        display.getSize(size)
        leftWidth = size.x / 2
        // With no exchange code, or no config for it, binding returns before any view of the
        // holder is touched.
        val exchangeCode = vh.listener.exchangeCode ?: return
        AppSessionManager.lazyHolder
        val exchangeConfig: ExchangeInfo =
            ServiceLocator.getInstance().dynamicConfig.getExchangeConfig(exchangeCode) ?: return
        // Amounts always use the base currency precision. Prices start with the market's quote
        // precision, which the branches below may replace once prices are converted.
        val symbolDecimals = exchangeConfig.baseCurrency.precision
        var quoteDecimals =
            exchangeConfig.baseCurrency.getQuotePrecision(exchangeConfig.quoteCurrency.currencyType)

        val bidItem = vh.listener.getItem(position)?.bidItem
        if (bidItem != null) {
            val adapter = vh.listener
            var bidPrice = bidItem.price
            val bidAmount = bidItem.getVolume(adapter.orderBook?.mode)
            var quoteCurrencyType = exchangeConfig.quoteCurrency.currencyType
            // Prices are converted only when the market's quote currency differs from the
            // preferred one and orderBook has quoteEnabled set; a null orderBook counts as not
            // enabled.
            if (exchangeConfig.quoteCurrency.currencyType != ServiceLocator.getInstance().getPreferredQuote()) {
                if (adapter.orderBook?.quoteEnabled == true) {
                    quoteCurrencyType = ServiceLocator.getInstance().getPreferredQuote()
                    val fromCurrency = exchangeConfig.quoteCurrency.currencyType
                    // A null or zero price becomes ZERO without calling multiplyByRate; compareTo
                    // is used so that a zero with any scale, such as 0.00, also matches.
                    bidPrice =
                        if (bidPrice != null && bidPrice.compareTo(BigDecimal.ZERO) != 0) {
                            CommonHelpers.multiplyByRate(fromCurrency, quoteCurrencyType, bidPrice)
                        } else {
                            BigDecimal.ZERO
                        }
                    // Precision follows the currency the price is now shown in, so a converted
                    // price gets the preferred currency's decimals.
                    quoteDecimals = exchangeConfig.baseCurrency.getQuotePrecision(quoteCurrencyType)
                }
            }
            // This is true in the same cases as the ask side's flag: either the market already
            // quotes in the preferred currency, or the conversion above applied.
            val supportsCurrency =
                quoteCurrencyType == ServiceLocator.getInstance().getPreferredQuote()

            // The amount is formatted with both decimal arguments set to the base precision; the
            // price below uses the quote precision for both.
            vh.binding.marketCurrencySubtitle.text =
                NumberFormatUtil.formatCurrency(
                    bidAmount,
                    symbolDecimals,
                    symbolDecimals,
                    false,
                    true,
                    exchangeConfig.baseCurrency
                )
            vh.binding.marketCurrencyTitle.text =
                NumberFormatUtil.formatCurrency(
                    bidPrice,
                    quoteDecimals,
                    quoteDecimals,
                    supportsCurrency,
                    true,
                    exchangeConfig.quoteCurrency
                )

            // The bar width is leftWidth scaled by the reference percent; for example, 540 px at
            // 25 percent gives 135 px. A result of zero or less becomes 1 px, so the bar stays
            // VISIBLE, and a null orderBook gives percent 0 and therefore 1 px.
            val bidAmountWidth =
                (leftWidth * (adapter.orderBook?.getReferencePercentBid(position) ?: 0f) / 100f).toInt()
            val bidLayoutParams =
                vh.binding.marketCurrencyPriceQuote.layoutParams as ConstraintLayout.LayoutParams
            bidLayoutParams.width = if (bidAmountWidth <= 0) 1 else bidAmountWidth
            vh.binding.marketCurrencyPriceQuote.layoutParams = bidLayoutParams
            vh.binding.marketCurrencyPriceQuote.visibility = View.VISIBLE
            // The marker shows when this bid has open orders; otherwise it is INVISIBLE, which
            // keeps its layout space.
            vh.binding.itemSeparator.visibility =
                if (bidItem.hasOpenOrders()) View.VISIBLE else View.INVISIBLE
        } else {
            // Every bid view is reset explicitly because holders are recycled and may still show
            // an earlier row's bid.
            vh.binding.marketCurrencySubtitle.text = ""
            vh.binding.marketCurrencyTitle.text = ""
            val bidLayoutParams =
                vh.binding.marketCurrencyPriceQuote.layoutParams as ConstraintLayout.LayoutParams
            bidLayoutParams.width = 0
            vh.binding.marketCurrencyPriceQuote.layoutParams = bidLayoutParams
            vh.binding.marketCurrencyPriceQuote.visibility = View.GONE
            vh.binding.itemSeparator.visibility = View.INVISIBLE
        }

        val askItem = vh.listener.getItem(position)?.askItem
        if (askItem != null) {
            val adapter = vh.listener
            var askPrice = askItem.price
            val askAmount = askItem.getVolume(adapter.orderBook?.mode)
            // True either when the market already quotes in the preferred currency or when the
            // conversion below applies.
            val supportsCurrency =
                exchangeConfig.quoteCurrency.currencyType == ServiceLocator.getInstance().getPreferredQuote() ||
                    adapter.orderBook?.quoteEnabled == true
            // This is the same condition as on the bid side, so quoteDecimals ends up the same
            // whether or not the bid branch ran.
            if (exchangeConfig.quoteCurrency.currencyType != ServiceLocator.getInstance().getPreferredQuote()) {
                if (adapter.orderBook?.quoteEnabled == true) {
                    val preferredQuote = ServiceLocator.getInstance().getPreferredQuote()
                    val fromCurrency = exchangeConfig.quoteCurrency.currencyType
                    askPrice =
                        if (askPrice != null && askPrice.compareTo(BigDecimal.ZERO) != 0) {
                            CommonHelpers.multiplyByRate(fromCurrency, preferredQuote, askPrice)
                        } else {
                            BigDecimal.ZERO
                        }
                    quoteDecimals = exchangeConfig.baseCurrency.getQuotePrecision(preferredQuote)
                }
            }

            vh.binding.marketCurrencyTitleSub.text =
                NumberFormatUtil.formatCurrency(
                    askAmount,
                    symbolDecimals,
                    symbolDecimals,
                    false,
                    true,
                    exchangeConfig.baseCurrency
                )
            vh.binding.marketTypeTag.text =
                NumberFormatUtil.formatCurrency(
                    askPrice,
                    quoteDecimals,
                    quoteDecimals,
                    supportsCurrency,
                    true,
                    exchangeConfig.quoteCurrency
                )

            // This uses the same sizing rule as the bid bar, but with the ask reference percent
            // and favImageView as the bar.
            val askAmountWidth =
                (leftWidth * (adapter.orderBook?.getReferencePercentAsk(position) ?: 0f) / 100f).toInt()
            val askLayoutParams =
                vh.binding.favImageView.layoutParams as ConstraintLayout.LayoutParams
            askLayoutParams.width = if (askAmountWidth <= 0) 1 else askAmountWidth
            vh.binding.favImageView.layoutParams = askLayoutParams
            vh.binding.favImageView.visibility = View.VISIBLE
            vh.binding.marketCurrencyTrendPercentArrow.visibility =
                if (askItem.hasOpenOrders()) View.VISIBLE else View.INVISIBLE
        } else {
            // The ask views are reset for recycled holders, as on the bid side.
            vh.binding.marketCurrencyTitleSub.text = ""
            vh.binding.marketTypeTag.text = ""
            val askLayoutParams =
                vh.binding.favImageView.layoutParams as ConstraintLayout.LayoutParams
            askLayoutParams.width = 0
            vh.binding.favImageView.layoutParams = askLayoutParams
            vh.binding.favImageView.visibility = View.GONE
            vh.binding.marketCurrencyTrendPercentArrow.visibility = View.INVISIBLE
        }

        // Listeners are recreated on every bind and hold the holder; the two differ only in their
        // second argument, 0 or 1.
        vh.binding.marketCurrencyTrendPercent.setOnClickListener(OrderBookClickListener(vh, 0))
        vh.binding.marketCurrencyRowHighlight.setOnClickListener(OrderBookClickListener(vh, 1))
    }
}
