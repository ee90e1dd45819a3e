package unnamed

import com.taldaria.wazirx.models.gifts.Gift

/** Hears a received gift being picked in the received gifts list. */
interface ReceivedGiftListener {
    fun openReceivedGift(gift: Gift)
}
