/*
 * The handler reacts to a spot market status banner: closing it hides the view, clears the
 * presenter's shown flag and records another dismissal, while the action runs the status action
 * and tracks it with source and id.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.StatusInfo

class SpotStatusInfoClickHandler(
    val fragment: SpotMarketTabsFragment,
    val binding: FragmentListBinding,
    val statusInfo: StatusInfo
) : StatusInfoCallback {

    override fun closeClicked() {
        fragment.presenter?.spotStatusShown = false
        binding.statusInfoView.visibility = View.GONE
        statusInfo.markAsDismissed(statusInfo.dismissCount + 1)
    }

    override fun actionClicked(statusInfo: StatusInfo) {
        statusInfo.action?.let { action ->
            action.trigger(fragment.context, null)
            val map = hashMapOf("source" to "app")
            map.put("id", statusInfo.id)
            (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackStatusInfoAction(action, map)
        }

    }

}
