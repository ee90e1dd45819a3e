package unnamed

import android.app.Activity
import android.view.View
import com.taldaria.wazirx.views.gifts.receive.OpenReceivedGiftActivity

/**
 * Buttons of the "new gift received" screen: [kind] 0 (next) opens the gift, so the screen closes
 * with RESULT_OK and the gift details screen shows it; 1 (the toolbar's close) closes it with
 * RESULT_CANCELED, which closes the details screen too.
 */
class OpenGiftClickListener(
    private val activity: OpenReceivedGiftActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.setResult(if (kind == 0) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        activity.finish()
    }
}
