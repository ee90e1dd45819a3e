package unnamed

import android.view.View
import com.taldaria.wazirx.models.StatusInfo

/**
 * The status info card of the futures funds list (FuturesFundsStatusPresenter): its action runs
 * with the screen as context, and closing hides the card.
 */
class StatusInfoToggleListener(private val fragment: WalletsListFragment) : StatusInfoCallback {
    override fun closeClicked() {
        fragment.binding.statusView.visibility = View.GONE
    }

    override fun actionClicked(statusInfo: StatusInfo) {
        statusInfo.action?.trigger(fragment.context, null)
    }
}
