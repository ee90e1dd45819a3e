package unnamed

import androidx.viewbinding.ViewBinding

/** Received gifts list: a section header (GiftHeaderBinding) or an unopened gift (GiftItemBinding). */
class GiftSectionViewHolder(@JvmField val binding: ViewBinding, @JvmField val listener: ReceivedGiftOpener?) :
    BaseDragHolder(binding.root) {

    override fun bind(item: DragHolderItem) {
        when (item) {
            is GiftHeader -> (binding as GiftHeaderBinding).itemTitle.text = item.title
            is GiftState -> item.gift?.let { bindReceivedGift(binding as GiftItemBinding, it, listener) }
        }
    }
}
