package unnamed

import androidx.viewbinding.ViewBinding

/** Received gifts list: a section header (GiftHeaderBinding) or an unopened gift (GiftItemBinding). */
class GiftSectionViewHolder(@JvmField val binding: ViewBinding, listener: ReceivedGiftOpener?) :
    GiftRowHolder(binding.root, listener) {

    override fun bind(item: GiftListItem) {
        when (item) {
            is GiftHeader -> (binding as GiftHeaderBinding).itemTitle.text = item.title
            is GiftState -> item.gift?.let { bindGift(binding as GiftItemBinding, it) }
        }
    }
}
