package unnamed

import android.app.Activity
import android.view.View
import com.taldaria.wazirx.views.gifts.receive.OpenReceivedGiftDetailsActivity

/**
 * Buttons of the received gift details screen: [kind] 0 accepts the gift, 1 rejects it, 2 (the
 * button shown once the gift is accepted) closes the screen with RESULT_OK, 3 (close) closes it.
 */
class ReceivedGiftActionListener(
    private val activity: OpenReceivedGiftDetailsActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val presenter = activity.presenter as GiftDetailsPresenter?
        when (kind) {
            0 -> presenter?.acceptGift()
            1 -> presenter?.rejectGift()
            2 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> activity.finish()
        }
    }
}
