package unnamed

import android.view.View
import com.taldaria.wazirx.models.StatusInfo

/** The spot funds screen's status banner: closing hides it, its action runs on the screen. */
class SpotFundsStatusListener(private val fragment: SpotWalletsListFragment) : StatusInfoCallback {
    override fun closeClicked() {
        fragment.binding.fundsStatusView.visibility = View.GONE
    }

    override fun actionClicked(statusInfo: StatusInfo) {
        statusInfo.action?.trigger(fragment.context, null)
    }
}
