package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.models.action.OpenSentGiftDetailsAction
import com.taldaria.wazirx.models.gifts.Gift
import com.taldaria.wazirx.views.gifts.sent.SentGiftsActivity

/**
 * The sent gifts list (SentGiftsActivity): a gift row (list_item_received_gift) per sent [Gift] with its artwork,
 * receiver, amount, date and status.
 */
class SentGiftsAdapter : RecyclerView.Adapter<SentGiftsAdapter.SentGiftHolder>() {

    @JvmField var items: List<Gift> = ArrayList()
    @JvmField var listener: Any? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SentGiftHolder =
        SentGiftHolder(GiftItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: SentGiftHolder, position: Int) {
        val gift = items[position]
        bindGiftRow(holder.binding, gift, gift.receiverEmail)
        // a tap opens the gift's details (ClickHandler2 kind 26, out of the build)
        holder.binding.root.setOnClickListener { (listener as? SentGiftsActivity)?.let { OpenSentGiftDetailsAction(gift.id).trigger(it, null) } }
    }

    class SentGiftHolder(@JvmField val binding: GiftItemBinding) : RecyclerView.ViewHolder(binding.root)
}
