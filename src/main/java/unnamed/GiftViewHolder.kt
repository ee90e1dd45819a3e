package unnamed

/** Received gifts list: an opened gift. */
class GiftViewHolder(@JvmField val binding: GiftItemBinding, listener: ReceivedGiftOpener?) :
    GiftRowHolder(binding.root, listener) {

    override fun bind(item: GiftListItem) {
        (item as? GiftItem)?.gift?.let { bindGift(binding, it) }
    }
}
