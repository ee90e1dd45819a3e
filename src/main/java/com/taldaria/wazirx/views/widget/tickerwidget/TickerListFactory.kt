package com.taldaria.wazirx.views.widget.tickerwidget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.action.BaseActionHandler
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction
import java.math.BigDecimal
import java.util.Locale
import unnamed.GsonUtils
import unnamed.NumberFormatUtil
import unnamed.ServiceLocator

/**
 * Rows of the ticker widget: the spot markets in the user's preferred quote currency that moved most in 24 hours,
 * the top gainers or (after the mode button) the top losers, at most [MAX_ROWS]. Each row shows the market, its last
 * price and its change, and opens the market when tapped.
 */
class TickerListFactory(private val context: Context, private val appWidgetId: Int) : RemoteViewsService.RemoteViewsFactory {

    private var exchanges: List<MarketExchange> = emptyList()

    override fun onCreate() {
        loadExchanges()
    }

    override fun onDataSetChanged() {
        loadExchanges()
    }

    private fun loadExchanges() {
        val session = ServiceLocator.getInstance()
        val quote = session.getPreferredQuote()
        val markets = session.getMarketExchanges().filter { it.quoteCurrency.equals(quote, ignoreCase = true) }
        val sorted = if (showLosers) markets.sortedBy { it.changePercent } else markets.sortedByDescending { it.changePercent }
        exchanges = sorted.take(MAX_ROWS)
    }

    override fun getCount(): Int = exchanges.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewAt(position: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_favorites_item_s)
        val exchange = exchanges.getOrNull(position) ?: return views
        val config = exchange.config
        val quotePrecision = config.baseCurrency.getQuotePrecision(exchange.quoteCurrency)
        views.setTextViewText(R.id.widget_ticker_item_base_market, config.baseCurrency.currencyType.uppercase(Locale.ROOT))
        views.setTextViewText(
            R.id.widget_ticker_item_quote_market,
            String.format(context.getString(R.string.variable_market_currency_sub), exchange.quoteCurrency.uppercase(Locale.ROOT))
        )
        views.setTextViewText(
            R.id.widget_ticker_item_price,
            String.format(
                context.getString(R.string.variable_amount),
                NumberFormatUtil.formatCurrency(exchange.last, 0, quotePrecision, true, true, config.quoteCurrency)
            )
        )
        val change = exchange.changePercent
        val magnitude = NumberFormatUtil.formatCurrency(change.abs(), 0, 2, false, false, config.quoteCurrency)
        val rising = change.compareTo(BigDecimal.ZERO) >= 0
        views.setTextViewText(R.id.widget_ticker_item_trend, (if (rising) "\u2191 " else "\u2193 ") + magnitude + "%")
        views.setTextColor(
            R.id.widget_ticker_item_trend,
            context.getColor(if (rising) R.color.widget_item_price_up else R.color.widget_item_price_down)
        )
        val fillIn = Intent()
        // the row opens its market: the launcher screen (HomeActivity) runs the action given under "action"
        fillIn.putExtra(BaseActionHandler.PARAM_EXTRA_ACTION, GsonUtils.toJson(OpenSpotExchangeAction(exchange.exchangeCode).toAttributes()))
        views.setOnClickFillInIntent(R.id.widget_ticker_item_container, fillIn)
        return views
    }

    override fun getViewTypeCount(): Int = 1

    override fun hasStableIds(): Boolean = true

    override fun onDestroy() {
    }

    companion object {
        const val MAX_ROWS = 10

        /** Shared by every ticker widget: false shows the top gainers, true the top losers. */
        @JvmStatic
        var showLosers = false

        /** The mode button: gainers and losers take turns. */
        @JvmStatic
        fun toggleMode() {
            showLosers = !showLosers
        }
    }
}
