package unnamed

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.exchange.futures.myActivity.marketFilter.FuturesMarketFilterActivity
import java.util.Locale

/**
 * The futures market filter's list (the futures symbols role of MultiTypeAdapter): an "All pairs"
 * row, then the markets of [items] that match the search ([filterItems]). The tick marks the
 * [selectedExchange] (none: "All pairs"); a tapped row goes back to [screen] as its result.
 */
class FuturesSymbolAdapter : RecyclerView.Adapter<FuturesSymbolAdapter.SymbolHolder>() {

    /** Every futures market the filter offers. */
    var items: List<FuturesExchangeInfo?> = emptyList()

    /** The rows shown: null (the "All pairs" row) first, then the matching markets. */
    var rows: List<FuturesExchangeInfo?> = emptyList()

    /** The exchange of the market the list is filtered to; null for all pairs. */
    var selectedExchange: String? = null

    /** The screen that receives the chosen market. */
    var screen: FuturesMarketFilterActivity? = null

    override fun getItemCount(): Int = rows.size

    /**
     * Rebuilds the rows from [items]. Matching ignores case under the default locale and checks
     * the base, the quote and the joined pair. The query is trimmed, so blank text keeps every
     * item; no match still leaves the single All pairs row.
     */
    fun filterItems(query: String) {
        val queryLowercase = query.lowercase(Locale.getDefault()).trim()
        // The leading null entry is the "All pairs" row
        rows = listOf<FuturesExchangeInfo?>(null) + (if (queryLowercase.isEmpty()) items
        else items.filter {
            it != null && (it.baseCurrency.lowercase(Locale.getDefault()).contains(queryLowercase) ||
                it.quoteCurrency.lowercase(Locale.getDefault()).contains(queryLowercase) ||
                (it.baseCurrency + it.quoteCurrency).lowercase(Locale.getDefault()).contains(queryLowercase))
        })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_futures_symbol, parent, false)
        val backgroundView = ViewFinder.findChild(view, R.id.background_view) as ConstraintLayout?
            ?: ErrorHelper.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.background_view))
        val baseCurrency = ViewFinder.findChild(view, R.id.base_currency) as TextView?
            ?: ErrorHelper.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.base_currency))
        val checkmark = ViewFinder.findChild(view, R.id.checkmark) as TextViewPlus?
            ?: ErrorHelper.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.checkmark))
        val coinIcon = ViewFinder.findChild(view, R.id.coin_icon) as ImageView?
            ?: ErrorHelper.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.coin_icon))
        val divider = ViewFinder.findChild(view, R.id.divider)
            ?: ErrorHelper.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.divider))
        val quoteCurrency = ViewFinder.findChild(view, R.id.quote_currency) as TextView?
            ?: ErrorHelper.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.quote_currency))
        return SymbolHolder(view as LinearLayout, backgroundView, baseCurrency, checkmark, coinIcon, divider, quoteCurrency)
    }

    override fun onBindViewHolder(holder: SymbolHolder, position: Int) {
        val item = rows.getOrNull(position)
        val context = holder.itemView.context
        val theme = ServiceLocator.instance.currentTheme

        // Odd positions get the primary background and even ones the secondary, with the All
        // pairs row counted as position 0.
        val backgroundAttr = if (position % 2 != 0) R.attr.main_bg_primary else R.attr.main_bg_secondary
        holder.background.setBackgroundColor(ThemeUtils.resolveColor(context.theme, theme, intArrayOf(backgroundAttr), 0, 0))

        // Cancels any load still attached to this reused icon view before the row is bound again.
        Glide.with(holder.coinIcon.context).clear(holder.coinIcon)

        if (item == null) {
            // "All pairs" row: 16dp of top and bottom padding, no divider, a tinted generic icon.
            val largePadding = (16.0f * ResourceUtils.displayMetrics(context).density).toInt()
            holder.root.setPadding(0, largePadding, 0, largePadding)
            holder.divider.visibility = View.GONE
            holder.coinIcon.setImageResource(R.drawable.ic_all_pairs)
            holder.coinIcon.setColorFilter(ThemeUtils.resolveColor(context.theme, theme, intArrayOf(R.attr.main_text_secondary), 0, 0))
            holder.baseCurrency.text = context.getString(R.string.all_pairs)
            holder.quoteCurrency.text = ""
            holder.checkmark.visibility = if (selectedExchange == null) View.VISIBLE else View.GONE
        } else {
            // Holders are reused across both row kinds, so the All pairs padding and tint are
            // reset here.
            holder.root.setPadding(0, 0, 0, 0)
            holder.divider.visibility = View.VISIBLE
            holder.coinIcon.clearColorFilter()
            holder.baseCurrency.text = item.baseCurrency.uppercase(Locale.ROOT)
            val quoteFormat = ResourceUtils.getString(holder.itemView, R.string.variable_market_currency_sub)
            CommonHelpers.setFormattedText(arrayOf<Any?>(StringUtils.displayCurrency(item.quoteCurrency)), 1, quoteFormat, holder.quoteCurrency)
            holder.checkmark.visibility = if (selectedExchange == item.exchange) View.VISIBLE else View.GONE
            // The signature mixes the current theme into Glide's cache key, so the same URL is
            // cached separately for each theme.
            Glide.with(context).load(item.iconURL_21)
                .signature(ObjectKey(StringUtils.themedImageKey(theme, item.iconURL_21)))
                .placeholder(R.drawable.image_loading_bg)
                .into(holder.coinIcon)
        }

        // The chosen market (null for all pairs) goes back to the screen that opened the filter.
        holder.itemView.setOnClickListener {
            val activity = screen ?: return@setOnClickListener
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra_exchange_type", item?.exchange))
            activity.finish()
        }
    }

    class SymbolHolder(
        @JvmField val root: LinearLayout,
        @JvmField val background: ConstraintLayout,
        @JvmField val baseCurrency: TextView,
        @JvmField val checkmark: TextViewPlus,
        @JvmField val coinIcon: ImageView,
        @JvmField val divider: View,
        @JvmField val quoteCurrency: TextView
    ) : RecyclerView.ViewHolder(root)
}
