/*
 * Handles the dashboard status header's two buttons. Close hides the header, clears the
 * presenter's shown flag and records one more dismissal. An action tap triggers the action and
 * reports it to the tracker.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.views.custom.StatusInfoView

/** Hears the status header of the home dashboard: runs its action, or hides it when closed. */
class DashboardStatusListener(
    val fragment: DashboardFragment,
    val statusInfo: StatusInfo
) : StatusInfoCallback {

    override fun closeClicked() {
        fragment.presenter?.statusInfoShown = false
        (fragment.binding.firstView as StatusInfoView).visibility = View.GONE
        statusInfo.markAsDismissed(statusInfo.dismissCount + 1)
    }

    override fun actionClicked(statusInfo: StatusInfo) {
        // A status without an action does nothing and is not tracked.
        statusInfo.action?.let { action ->
            action.trigger(fragment.context, null)
            val map = hashMapOf("source" to "app")
            map["id"] = statusInfo.id
            (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackStatusInfoAction(action, map)
        }
    }
}
