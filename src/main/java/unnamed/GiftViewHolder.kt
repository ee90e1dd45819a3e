/*
 * Shares bindReceivedGift with the section rows.
 */
package unnamed

/** Received gifts list: an opened gift. */
class GiftViewHolder(@JvmField val binding: GiftItemBinding, @JvmField val listener: ReceivedGiftOpener?) :
    BaseDragHolder(binding.root) {

    /**
     * An item that is not a GiftItem, or has a null gift, leaves the row unchanged.
     */
    override fun bind(item: DragHolderItem) {
        (item as? GiftItem)?.gift?.let { bindReceivedGift(binding, it, listener) }
    }
}
