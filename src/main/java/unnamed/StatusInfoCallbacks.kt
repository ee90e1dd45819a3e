/*
 * Handles clicks on the funds screen's status info banner. An action click runs the banner's
 * action and, when an analytics tracker exists, logs it with source "funds" and the banner id. A
 * close click stops the view's animation, hides it and sets the screen's statusInfoClosed flag.
 */
package unnamed

import android.content.Context
import android.view.View

import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.views.custom.StatusInfoView

class StatusInfoCallbacks(
    val context: Context,
    val viewModel: FundsScreen
) : StatusInfoCallback {
    override fun actionClicked(info: StatusInfo) {
        info.action?.let { action ->
            action.trigger(context, null)
            val extra = CommonHelpers.singletonMap("source", "funds")
            extra["id"] = info.id
            val tracker = AnalyticsTracker.instance
            if (tracker != null) {
                val actionLogger = tracker.actionLogger as ActionEventLogger?
                actionLogger?.trackAction(action, extra)
            }
        }
    }

    override fun closeClicked() {
        val binding = viewModel.binding
        (binding.statusInfoView as StatusInfoView).clearAnimation()
        (binding.statusInfoView as StatusInfoView).visibility = View.GONE
        viewModel.statusInfoClosed = true
    }
}
