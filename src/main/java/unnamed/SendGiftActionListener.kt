package unnamed

import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.views.gifts.send.SendGiftCompleteActivity

/**
 * Told when the send-gift flow started from the gift summary ("send another") is over: the
 * summary's own flow then ends as done, so the user does not come back to the old summary.
 */
class SendGiftActionListener(private val activity: SendGiftCompleteActivity) : BaseAction.ActionCompletionEvent {

    override fun onActionCompletion(data: BaseActionResponse?) {
        activity.goToNextStepOrFinish(activity.stepData)
    }
}
