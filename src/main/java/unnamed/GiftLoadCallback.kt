package unnamed

import com.taldaria.wazirx.models.gifts.GiftConfig
import com.taldaria.wazirx.views.gifts.send.SendGiftReviewActivity

/**
 * The gift review screen's answer to the gift config load: the config's consent text (when it has
 * one) becomes the consent box's label and its link is kept in the screen's cachedValue; a failed
 * load is shown as a failure message.
 */
class GiftLoadCallback(private val activity: SendGiftReviewActivity) : GiftConfigCallback {

    override fun onGiftConfigLoaded(config: GiftConfig?) {
        val consent = config?.consentDetails ?: return
        consent.text?.let { activity.binding.consentCheckBox.text = it }
        activity.cachedValue = consent.link
    }

    override fun onError(response: PopupState) {
        activity.showMessage(NotificationType.FAILURE, response.message)
    }
}
