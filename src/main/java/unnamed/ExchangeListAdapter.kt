/*
 * Backs a RecyclerView of spot and futures exchanges. allExchanges holds the full list and
 * visibleExchanges holds what is shown. setExchanges and filter rebuild visibleExchanges from
 * allExchanges, and each change then goes through applySortAndNotify, which sorts by sortMode and
 * refreshes the list on the listener's activity UI thread. Each row's exchange type picks a spot
 * or a futures view holder, and a Balloon tooltip lets the user toggle a favorite through the
 * listener.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.models.futures.FuturesExchange

class ExchangeListAdapter : BaseRecyclerAdapter() {

    @JvmField
    var tooltip: Balloon? = null
    @JvmField
    var showDetails: Boolean = false
    @JvmField
    var showFavorites: Boolean = false
    @JvmField
    var showAlerts: Boolean = false
    @JvmField
    var layoutStyle: Int = 0
    @JvmField
    var listener: ExchangeListListener? = null
    @JvmField
    var allExchanges: List<Exchange> = ArrayList()
    @JvmField
    var visibleExchanges: List<Exchange> = ArrayList()
    @JvmField
    var showHeader: Boolean = true
    /**
     * -1 means no override; any other value replaces the visible list's size as the item count.
     */
    @JvmField
    var filteredCount: Int = -1
    @JvmField
    var sortMode: MarketListSortMode = MarketListSortMode.NAME

    override fun getItemCount(): Int = filteredCount.takeIf { it != -1 } ?: visibleExchanges.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Null items count as spot rows, so positions past the end get type 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getExchangeAt(position)
        return when (item?.type) {
            null, Exchange.MarketExchangeType.SPOT -> 1
            Exchange.MarketExchangeType.FUTURES -> 2
            else -> {
                throw NoWhenBranchMatchedException()
                0
            }
        }
    }

    public fun filter(text: String?) {
        // Characters at or below a space are trimmed, so a whitespace-only query restores the full
        // list just as null does.
        if (text == null || "" == text.trim { it <= ' ' }) {
            visibleExchanges = allExchanges
            applySortAndNotify()
            return
        }

        val filteredList = ArrayList<Exchange>()
        // Matches come from allExchanges, not from the current view, so each query starts over
        // instead of narrowing the previous one.
        for (stock in allExchanges) {
            if (stock.matchesSearchString(text)) {
                filteredList.add(stock)
            }
        }
        visibleExchanges = filteredList
        applySortAndNotify()
    }

    fun getExchangeAt(position: Int): Exchange? {
        // Positions at or past the end yield null instead of throwing.
        if (visibleExchanges.size > position) {
            return visibleExchanges[position]
        }
        return null
    }

    fun dismissTooltip() {
        if (tooltip != null) {
            if (tooltip!!.isShowing) {
                tooltip!!.dismiss()
            }
        }
    }

    fun showFavoriteTooltip(view: View, exchange: Exchange, isFavorite: Boolean) {
        // Only one tooltip is kept, so any open one is closed before a new one is built.
        dismissTooltip()
        val context = view.context
        val currentListener = listener
        // Without a listener nothing is shown. The listener is handed to FavoriteTooltipAction
        // along with the exchange and this adapter.
        if (currentListener != null) {
            val drawable: Drawable?
            val message = if (isFavorite) {
                drawable = context.getDrawable(R.drawable.ic_favorite)
                context.getString(R.string.remove)
            } else {
                drawable = context.getDrawable(R.drawable.remove_favorite)
                context.getString(R.string.favorite)
            }

            val theme = context.theme
            // Clicks, outside touches and repeated shows do not close this balloon; dismissTooltip
            // closes it through the stored tooltip field.
            val popup = Balloon.Builder(context)
                .setArrowOrientation(ArrowOrientation.BOTTOM)
                .setArrowSize(12)
                .setIsVisibleArrow(true)
                .setTextSize(15F)
                .setArrowPosition(0.5f)
                .setWidthRatio(0.9f)
                .setHeight(BalloonSizeSpec.WRAP)
                .setPadding(13)
                .setCornerRadius(5F)
                .setDismissWhenClicked(false)
                .setDismissWhenTouchOutside(false)
                .setDismissWhenShowAgain(false)
                .setText(message)
                .setTextColor(CommonUtils2.resolveColor(theme, ServiceLocator.getInstance().themeStyle, intArrayOf(R.attr.simpletooltipText), 0, 0))
                .apply { drawable?.mutate()?.let { setIconDrawable(it) } }
                .setIconColor(context.getColor(R.color.color_yellow))
                .setBackgroundColor(CommonUtils2.resolveColor(context.theme, ServiceLocator.getInstance().themeStyle, intArrayOf(R.attr.simpletooltipBackground), 0, 0))
                .setOnBalloonClickListener(FavoriteTooltipAction(isFavorite, currentListener, exchange, this))
                .build()
            tooltip = popup
            popup.showAlignBottom(view)
        }
    }

    fun setExchanges(exchanges: List<Exchange>) {
        this.allExchanges = exchanges
        // Replacing the data drops any active filter.
        visibleExchanges = allExchanges
        applySortAndNotify()
    }

    fun setSortMode(mode: MarketListSortMode) {
        sortMode = mode
        applySortAndNotify()
    }

    /**
     * Sorting replaces visibleExchanges with a new sorted list; NONE keeps the current order.
     */
    fun applySortAndNotify() {
        when (sortMode) {
            MarketListSortMode.PRICE_UP -> {
                visibleExchanges = visibleExchanges.sortedWith(KeyComparator(IndexedSortKey(29), 4))
            }
            MarketListSortMode.PRICE_DOWN -> {
                visibleExchanges = visibleExchanges.sortedWith(KeyComparator(ExchangeSortKey(0), 5))
            }
            MarketListSortMode.VOLUME -> {
                visibleExchanges = visibleExchanges.sortedWith(KeyComparator(ExchangeSortKey(1), 7))
            }
            MarketListSortMode.CHANGE_UP -> {
                visibleExchanges = visibleExchanges.sortedWith(KeyComparator(ExchangeSortKey(2), 8))
            }
            MarketListSortMode.CHANGE_DOWN -> {
                visibleExchanges = visibleExchanges.sortedWith(KeyComparator(ExchangeSortKey(3), 3))
            }
            MarketListSortMode.NAME -> {
                visibleExchanges = visibleExchanges.sortedWith(KeyComparator(IndexedSortKey(28), 6))
            }
            MarketListSortMode.NONE -> {
            }
            else -> {
                throw NoWhenBranchMatchedException()
                return
            }
        }
        // The refresh runs only when the listener has a live activity, and it is posted to that
        // activity's UI thread.
        listener?.let { currentListener ->
            val activity = currentListener.activityInstance
            if (activity != null) {
                activity.runOnUiThread { notifyDataSetChanged() }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val exchangeHolder = holder as BaseViewHolder
        // True when both counters are 0, or when the position lies between refreshCount and
        // loadCount inclusive. With refreshCount 2 and loadCount 5, positions 2 to 5 pass but 6
        // does not.
        val shouldSync = (SpotMarketListFragment.refreshCount == 0 && SpotMarketListFragment.loadCount == 0) || (position <= SpotMarketListFragment.loadCount && SpotMarketListFragment.refreshCount <= position)
        val spotHolder = exchangeHolder as? ExchangeViewHolder
        if (spotHolder != null) {
            // The safe cast hands null to the holder when the item is missing or is not a
            // MarketExchange.
            val exchange = getExchangeAt(position) as? MarketExchange
            spotHolder.bindExchange(exchange, showHeader, showDetails, shouldSync, itemCount)
        }
        val futuresHolder = exchangeHolder as? MarketExchangeViewHolder
        if (futuresHolder != null) {
            val exchange = getExchangeAt(position) as? FuturesExchange
            futuresHolder.bindExchange(exchange, showHeader, showDetails, shouldSync, itemCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 gets a spot holder with a SpotItemCallback and type 2 a futures holder with a
        // FuturesRowCallback. Any other type gets a spot holder with no callback. The display
        // flags are read when the holder is created.
        return if (viewType == 1) {
            ExchangeViewHolder(SpotExchangeItemBinding.inflate(LayoutInflater.from(parent.context), parent), showAlerts, showFavorites, layoutStyle, SpotItemCallback(this, 22))
        } else if (viewType == 2) {
            MarketExchangeViewHolder(ListItemFuturesMarketBinding.inflate(LayoutInflater.from(parent.context), parent), showAlerts, showFavorites, layoutStyle, FuturesRowCallback(this))
        } else ExchangeViewHolder(SpotExchangeItemBinding.inflate(LayoutInflater.from(parent.context), parent), showAlerts, showFavorites, layoutStyle, null)
    }
}
