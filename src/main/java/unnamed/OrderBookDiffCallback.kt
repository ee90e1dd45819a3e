package unnamed

import com.taldaria.wazirx.models.OrderBook

class OrderBookDiffCallback : oi3() {
    /**
     * Rows are the same item when both ask and bid prices match; a missing side matches only
     * another missing side.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldLineItem = oldItem as OrderBook.OrderBookLineItem
        val newLineItem = newItem as OrderBook.OrderBookLineItem
        return oldLineItem.askItem?.price == newLineItem.askItem?.price && oldLineItem.bidItem?.price == newLineItem.bidItem?.price
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Contents are compared with the line item's own equals.
        return oldItem as OrderBook.OrderBookLineItem == newItem as OrderBook.OrderBookLineItem
    }
}
