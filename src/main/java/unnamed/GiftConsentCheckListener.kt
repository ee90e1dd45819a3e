package unnamed

import android.widget.CompoundButton
import com.taldaria.wazirx.views.gifts.send.SendGiftReviewActivity

/**
 * Consent box of the gift review screen: the send button works only while the box is checked.
 */
class GiftConsentCheckListener(private val activity: SendGiftReviewActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.binding.closeButton.isEnabled = isChecked
        activity.binding.closeButton.alpha = if (isChecked) 1.0f else 0.5f
    }
}
