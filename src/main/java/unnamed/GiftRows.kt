package unnamed

import com.taldaria.wazirx.models.gifts.Gift

/** Shows a received [gift] in [binding] with its sender; a tap opens it through [listener]. */
fun bindReceivedGift(binding: GiftItemBinding, gift: Gift, listener: ReceivedGiftOpener?) {
    bindGiftRow(binding, gift, gift.senderName)
    binding.root.setOnClickListener { listener?.openReceivedGift(gift) }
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
