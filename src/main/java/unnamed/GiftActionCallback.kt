package unnamed

import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.views.gifts.receive.ReceivedGiftsActivity

/**
 * Completion of opening a received gift from the list: the gift's state may have changed
 * (opened, accepted, rejected), so the list reloads behind the pull-to-refresh spinner.
 */
class GiftActionCallback(private val activity: ReceivedGiftsActivity) : BaseAction.ActionCompletionEvent {
    override fun onActionCompletion(data: BaseActionResponse?) {
        (activity.presenter as ReceivedGiftsPresenter?)?.loadGifts(true)
    }
}
