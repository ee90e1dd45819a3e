/*
 * Opens a received gift when the listener fires. It builds an OpenReceiveGiftAction for the gift's
 * id, tags the action's source as the received gift dashboard, and triggers it on the activity
 * with a GiftActionCallback.
 */
package unnamed

import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.models.action.OpenReceiveGiftAction
import com.taldaria.wazirx.models.gifts.Gift
import com.taldaria.wazirx.views.gifts.receive.ReceivedGiftsActivity

class ReceivedGiftOpener(
    val activity: ReceivedGiftsActivity
) : ReceivedGiftListener {

    override fun openReceivedGift(gift: Gift) {
        val id = gift.id
        // handle opening received gift
        val action: BaseAction<BaseActionResponse> = OpenReceiveGiftAction(id)
        action.source = "received gift dashboard"
        action.trigger(activity, GiftActionCallback(activity))
    }
}
