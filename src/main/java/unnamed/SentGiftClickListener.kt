/*
 * Handles taps on the sent gift details screen. Mode 0 just closes it; every other mode triggers
 * an OpenSendGiftAction with this activity and a null argument, then closes it.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.OpenSendGiftAction
import com.taldaria.wazirx.views.gifts.sent.SentGiftDetailsActivity

class SentGiftClickListener(private val activity: SentGiftDetailsActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val defaultFlags = SentGiftDetailsActivity.DEFAULT_INDEX
                activity.finish()
            }
            else -> {
                val defaultFlags = SentGiftDetailsActivity.DEFAULT_INDEX
                val action = OpenSendGiftAction()
                action.trigger(activity, null)
                activity.finish()
            }
        }
    }
}
