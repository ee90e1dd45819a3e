package unnamed

import com.taldaria.wazirx.models.gifts.GiftConfig
import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity

/**
 * Gift configuration load of the gift amount screen: the limits it checks the amount against are kept and the amount
 * views redrawn; a failed load shows the error.
 */
class GiftRepositoryCallback(private val activity: SendGiftAmountActivity) : GiftConfigCallback {

    override fun onGiftConfigLoaded(config: GiftConfig?) {
        activity.hideProgressView()
        if (config != null) {
            activity.giftConfig = config
            activity.updateConvertedAmount()
        }
    }

    override fun onError(popupState: PopupState) {
        activity.hideProgressView()
        activity.showWebServiceError(popupState)
    }
}
