package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.OpenSendGiftAction
import com.taldaria.wazirx.views.gifts.send.SendGiftCompleteActivity

internal class SendGiftClickListener(
    private val activity: SendGiftCompleteActivity,
    private val mode: Int,
) : View.OnClickListener {

    /**
     * Mode 0 opens the send-gift flow; every other mode ends the gift flow as done.
     */
    public override fun onClick(view: View) {
        when (mode) {
            0 -> {
                with(activity) {
                    val ctx = SendGiftActionListener(this)
                    OpenSendGiftAction().trigger(this, ctx)
                }
            }
            else -> activity.goToNextStepOrFinish(activity.stepData)
        }
    }
}
