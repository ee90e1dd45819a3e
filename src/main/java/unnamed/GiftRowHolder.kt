package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.models.gifts.Gift

/** A row of the received gifts list; a tap on a gift opens it through [listener]. */
abstract class GiftRowHolder(view: View, @JvmField val listener: ReceivedGiftOpener?) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: GiftListItem)

    /** Shows [gift] in [binding]: artwork, sender, amount with its currency, date and status. */
    protected fun bindGift(binding: GiftItemBinding, gift: Gift) {
        ImageLoader.load(binding.artworkImage, gift.artworkUrl, null)
        binding.senderText.text = gift.senderName
        val config = gift.giftCurrency()
        binding.amountText.text = if (config != null) {
            NumberFormatUtil.formatCurrency(gift.amount, 0, config.precision, true, true, config)
        } else {
            gift.amount.toPlainString() + " " + gift.currency.uppercase()
        }
        binding.dateText.text = gift.getDisplayDate()
        binding.statusText.text = gift.displayStatus
        binding.root.setOnClickListener { listener?.openReceivedGift(gift) }
    }
}
