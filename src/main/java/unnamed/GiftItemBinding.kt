/*
 * Builds and holds the views of one gift row, so the row binders can fill them without looking
 * them up again. inflate creates the row from its layout. bindGiftRow and bindReceivedGift then
 * write the artwork, the texts and the tap handler into the held views.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.R

/** Binding of list_item_received_gift: a received gift's artwork, sender, amount, date and status. */
class GiftItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val artworkImage: ImageView,
    @JvmField val senderText: TextView,
    @JvmField val amountText: TextView,
    @JvmField val dateText: TextView,
    @JvmField val statusText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): GiftItemBinding {
            // The row is returned unattached: parent only supplies its layout params, and the list
            // adds the row itself.
            val view = inflater.inflate(R.layout.list_item_received_gift, parent, false)
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return GiftItemBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.artwork_image),
                view.findViewById(R.id.sender_text),
                view.findViewById(R.id.amount_text),
                view.findViewById(R.id.date_text),
                view.findViewById(R.id.status_text)
            )
        }
    }
}
