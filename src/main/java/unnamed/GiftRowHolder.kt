package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.models.gifts.Gift

/** A row of the received gifts list; a tap on a gift opens it through [listener]. */
abstract class GiftRowHolder(view: View, @JvmField val listener: ReceivedGiftOpener?) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: GiftListItem)

    /** Shows [gift] in [binding] with its sender; a tap opens it. */
    protected fun bindGift(binding: GiftItemBinding, gift: Gift) {
        bindGiftRow(binding, gift, gift.senderName)
        binding.root.setOnClickListener { listener?.openReceivedGift(gift) }
    }
}

/** A gift row (list_item_received_gift): artwork, [person] (sender or receiver), amount with its currency, date and status. */
fun bindGiftRow(binding: GiftItemBinding, gift: Gift, person: String?) {
    ImageLoader.load(binding.artworkImage, gift.artworkUrl, null)
    binding.senderText.text = person
    val config = gift.giftCurrency()
    binding.amountText.text = if (config != null) {
        NumberFormatUtil.formatCurrency(gift.amount, 0, config.precision, true, true, config)
    } else {
        gift.amount.toPlainString() + " " + gift.currency.uppercase()
    }
    binding.dateText.text = gift.getDisplayDate()
    binding.statusText.text = gift.displayStatus
}
