package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesOrder

/**
 * The futures open-orders list: a header row (view type 1: the pair or "All pairs", which opens
 * the market filter, and Cancel all), then one FuturesOrderViewHolder per order. [expanded] shows
 * each card with its controls and last price; the header's and the cards' actions go to [listener].
 */
class FuturesOpenOrdersAdapter : BaseRecyclerAdapter() {
    var items: ArrayList<FuturesOrder> = ArrayList()
    var expanded: Boolean = true
    lateinit var listener: FuturesOpenOrdersFragment

    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) 1 else 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_futures_open_order_header, parent, false))
        }
        val binding = FuturesOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return FuturesOrderViewHolder(binding, false, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            val info = listener.presenter?.exchangeInfo
            holder.itemView.findViewById<TextView>(R.id.symbol_value).text = if (info == null) holder.itemView.context.getString(R.string.all_pairs)
                else "${info.baseCurrency.uppercase()} / ${info.quoteCurrency.uppercase()}"
            holder.itemView.findViewById<View>(R.id.symbol_container).setOnClickListener { listener.openMarketFilter() }
            holder.itemView.findViewById<View>(R.id.order_cancel_all_button).setOnClickListener { listener.showCancelAllDialog() }
            return
        }
        (holder as FuturesOrderViewHolder).bind(items[position - 1], !expanded, items)
    }

    // The card follows the last price only while it is on screen.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder)?.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder)?.onDetached()
    }
}
