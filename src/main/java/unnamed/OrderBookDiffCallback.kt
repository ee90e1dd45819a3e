/*
 * DiffUtil callback for order book rows: rows are the same item when their ask and bid prices
 * match, and unchanged when the rows are equal.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.taldaria.wazirx.models.OrderBook

class OrderBookDiffCallback : DiffUtil.ItemCallback<OrderBook.OrderBookLineItem>() {
    override fun areItemsTheSame(oldItem: OrderBook.OrderBookLineItem, newItem: OrderBook.OrderBookLineItem): Boolean {
        val oldLineItem = oldItem
        val newLineItem = newItem
        // A null ask or bid item on both sides counts as a match, since null == null.
        return oldLineItem.askItem?.price == newLineItem.askItem?.price && oldLineItem.bidItem?.price == newLineItem.bidItem?.price
    }

    override fun areContentsTheSame(oldItem: OrderBook.OrderBookLineItem, newItem: OrderBook.OrderBookLineItem): Boolean {
        return oldItem == newItem
    }
}
