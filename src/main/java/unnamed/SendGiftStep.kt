package unnamed

import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftCompleteActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftReviewActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftThemeActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftToActivity
import java.io.Serializable

/**
 * One screen of the send-gift journey: 0 amount, 1 complete, 2 review, 3 theme, 4 recipient. The
 * journey travels between the screens as the list of the steps still to come.
 */
class SendGiftStep(val kind: Int) : Serializable {

    /** The screen of this step. */
    fun activityClass(): Class<*> = when (kind) {
        0 -> SendGiftAmountActivity::class.java
        1 -> SendGiftCompleteActivity::class.java
        2 -> SendGiftReviewActivity::class.java
        3 -> SendGiftThemeActivity::class.java
        else -> SendGiftToActivity::class.java
    }
}
