package unnamed

import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftCurrencyActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftReviewActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftThemeActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftToActivity
import java.io.Serializable

/**
 * One screen of the send-gift journey: 0 amount, 1 review, 2 theme, 3 currency, 4 recipient. The
 * journey travels between the screens as the list of the steps still to come.
 */
class SendGiftStep(val kind: Int) : Serializable {

    /** The screen of this step. */
    fun activityClass(): Class<*> = when (kind) {
        0 -> SendGiftAmountActivity::class.java
        1 -> SendGiftReviewActivity::class.java
        2 -> SendGiftThemeActivity::class.java
        3 -> SendGiftCurrencyActivity::class.java
        else -> SendGiftToActivity::class.java
    }
}
