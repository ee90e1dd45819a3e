/*
 * Handles the close and action clicks of a status banner. Closing sets the host's overlay state to
 * not shown when one exists, hides the view, and records one more dismissal. An action click
 * triggers the action with the host's context, then reports it for tracking.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.views.custom.StatusInfoView

class StatusInfoClickHandler(private val owner: StatusHostFragment, private val binding: StatusBinding, private val statusInfo: StatusInfo) : StatusActionCallback {
    override fun closeClicked() {
        val state = owner.onOverlayShow as StatusBannerState?
        if (state != null) {
            state.isShown = false
        }
        (binding.content as StatusInfoView).visibility = View.GONE
        statusInfo.markAsDismissed(statusInfo.dismissCount + 1)
    }

    override fun onActionClicked(info: StatusInfo) {
        val action = info.action
        if (action != null) {
            action.trigger(owner.context, null)
            // The map starts with source set to app and gets the info id; nothing is tracked when
            // no AnalyticsHolder instance exists.
            val p = CommonHelpers.singleEntryMap("source", "app")
            p.put("id", info.id)
            val analytics = AnalyticsHolder.instance
            if (analytics != null) {
                val tracker = analytics.tracker as ActionTracker?
                tracker?.trackAction(action, p)
            }
        }
    }
}
