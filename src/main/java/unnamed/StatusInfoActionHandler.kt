/*
 * Handles close and action clicks for the status info view in the presenter's binding.
 */
package unnamed

import android.content.Context
import android.view.View
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.views.custom.StatusInfoView

class StatusInfoActionHandler(
    private val context: Context,
    private val presenter: PortfolioPnlViewHolder,
) : StatusInfoCallback {

    override fun closeClicked() {
        (presenter.binding.statusInfoView as StatusInfoView).clearAnimation()
        presenter.binding.statusInfoView.visibility = View.GONE
        presenter.statusInfoShown = true
    }

    override fun actionClicked(info: StatusInfo) {
        // Does nothing when the info has no action; otherwise triggers it, then logs it to
        // Mixpanel with source "funds" and the info id, and skips the logging when no tracker is
        // set.
        info.action?.let {
            it.trigger(context, null)
            val params = hashMapOf("source" to "funds")
            params["id"] = info.id
            val tracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?
            tracker?.trackStatusInfoAction(it, params)
        }
    }
}
