package unnamed

import android.app.Activity
import com.taldaria.wazirx.views.gifts.receive.OpenReceivedGiftDetailsActivity

/**
 * Result of rejecting a received gift, for the gift details presenter: a success closes the
 * screen with RESULT_OK, a failure takes the progress away and shows the error.
 */
class GiftRejectCallback(private val presenter: Presenter) : (Any?) -> Unit, (Any?, Any?) -> Unit {

    private val activity: OpenReceivedGiftDetailsActivity?
        get() = presenter.getView() as OpenReceivedGiftDetailsActivity?

    override fun invoke(result: Any?) {
        val activity = activity ?: return
        activity.hideProgressView()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun invoke(error: Any?, isInternetSlow: Any?) {
        val activity = activity ?: return
        activity.hideProgressView()
        activity.showFailureMessage(error as PopupState, isInternetSlow as Boolean? ?: false)
    }
}
