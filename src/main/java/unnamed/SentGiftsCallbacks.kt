/*
 * SentGiftsActivity helper. refreshContent asks the activity's presenter to reload sent gifts. Any
 * result, whatever its value, opens the send-gift screen.
 */
package unnamed

import com.taldaria.wazirx.models.action.OpenSendGiftAction
import com.taldaria.wazirx.views.gifts.sent.SentGiftsActivity

class SentGiftsCallbacks(val activity: SentGiftsActivity) : ActivityView, ResultCallback {

    fun refreshContent() {
        (activity.presenter as SentGiftsPresenter?)?.loadSentGifts(true)
    }

    override fun onResult(result: Any?) {
        OpenSendGiftAction().trigger(activity, null)
    }

}
