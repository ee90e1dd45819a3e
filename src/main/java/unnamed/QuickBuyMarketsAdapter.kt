/*
 * Turns a list of broker markets into quick-buy cards. Callers replace [items] as a whole and then
 * notify. onCreateViewHolder inflates a card and collects its views into a QuickBuyCardBinding,
 * and onBindViewHolder fills the card from the market's currencies, price and change. The tap
 * handler set at bind time looks the market up again by the holder's current position, so it
 * reports whatever [items] holds when the tap happens.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.math.BigDecimal
import java.util.Locale

/**
 * The quick buy/sell market list (QuickBuySellFragment, and the history list of the quick buy/sell search): one
 * quick-buy card per [BrokerExchange] with its icon, ticker, name, buy price and change. A tap goes to
 * [itemClickListener], and to [listener] when it is an [ExchangeClickListener], which opens that market.
 */
class QuickBuyMarketsAdapter : RecyclerView.Adapter<QuickBuyViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView by itself, so each caller follows it
     * with notifyDataSetChanged.
     */
    @JvmField var items: List<BrokerExchange> = ArrayList()
    /**
     * Typed loosely: a value that is not an ExchangeClickListener is kept but never called.
     */
    @JvmField var listener: Any? = null
    @JvmField var itemClickListener: ((BrokerExchange?, Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickBuyViewHolder {
        val view = CommonUtils2.inflateView(parent, R.layout.view_quickbuy_card, parent, false) as ConstraintLayout
        // Replaces the params set by inflation, so the card fills the list's width and wraps its
        // height.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return QuickBuyViewHolder(QuickBuyCardBinding(view, view,
            view.findViewById<TextViewPlus>(R.id.quickbuy_gain_percent), view.findViewById<ImageView>(R.id.quickbuy_icon),
            view.findViewById<TextViewPlus>(R.id.quickbuy_price), view.findViewById<TextView>(R.id.quickbuy_subtitle),
            view.findViewById<TextView>(R.id.quickbuy_title)))
    }

    override fun onBindViewHolder(holder: QuickBuyViewHolder, position: Int) {
        val exchange = items[position]
        val binding = holder.binding
        val baseCurrency = exchange.config.baseCurrency
        val quoteCurrency = exchange.config.quoteCurrency
        val quotePrecision = baseCurrency.getQuotePrecision(quoteCurrency.currencyType)
        val context = holder.itemView.context
        ImageLoader.load(binding.iconView, baseCurrency.getIconUrl(21), null)
        binding.titleView.text = baseCurrency.currencyType.uppercase(Locale.ROOT)
        binding.subtitleView.text = baseCurrency.name
        // When bestBuy is set, it is parsed from its string form and used instead of the market's
        // price.
        val price = exchange.bestBuy?.let { BigDecimal(it) } ?: exchange.price
        binding.priceView.text = String.format(context.getString(R.string.variable_amount),
            NumberFormatUtil.formatCurrency(price, quotePrecision, quotePrecision, quoteCurrency.isFiat, true, quoteCurrency))
        // A negative change shows without its sign in the "down" form; zero counts as a rise.
        val change = exchange.getChangePercent()
        val down = change < BigDecimal.ZERO
        binding.gainPercentView.text = String.format(context.getString(
            if (down) R.string.market_currency_item_growth_down else R.string.market_currency_item_growth_up), change.abs().toString())
        // Example: a change of -2.5 shows 2.5 in the down text in the sell colour, while 0 or 1.2
        // use the up text and the buy colour.
        binding.gainPercentView.setTextColor(ThemeUtils.resolveThemeColor(context, if (down) R.attr.sell else R.attr.buy))
        holder.itemView.setOnClickListener {
            // The position is read at tap time instead of capturing position, because rows can
            // shift after binding. NO_POSITION (a row being removed or not yet laid out) drops the
            // tap.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            // If the list was replaced by a shorter one, clicked is null: itemClickListener still
            // runs with null, but listener is skipped.
            val clicked = items.getOrNull(at)
            itemClickListener?.invoke(clicked, at)
            if (clicked != null) (listener as? ExchangeClickListener)?.openExchange(clicked)
        }
    }
}
