package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.models.futures.FuturesOrder

/**
 * The futures open-orders list: one FuturesOrderViewHolder per order. [expanded] shows each card
 * with its controls and last price; the cards' actions go to [listener].
 */
class FuturesOpenOrdersAdapter : BaseRecyclerAdapter() {
    var items: ArrayList<FuturesOrder> = ArrayList()
    var expanded: Boolean = true
    lateinit var listener: FuturesOrderListener2

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FuturesOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return FuturesOrderViewHolder(binding, false, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FuturesOrderViewHolder).bind(items[position], !expanded, items)
    }

    // The card follows the last price only while it is on screen.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder)?.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder)?.onDetached()
    }
}
