/*
 * Callback for the customer support status banner: closing hides it with GONE, and clicking a
 * status triggers its action and logs it with source settings and the status id. Statuses without
 * an action are ignored.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.views.settings.customerSupport.CustomerSupportActivity

class StatusActionHandler(val activity: CustomerSupportActivity) : StatusActionCallback {

    override fun closeClicked() {
        activity.binding.statusInfoView.visibility = View.GONE
    }

    override fun onStatusInfoClicked(statusInfo: StatusInfo) {
        statusInfo.action?.let { action ->
            action.trigger(activity, null)
            val properties = singletonMap("source", "settings")
            properties["id"] = statusInfo.id
            (AnalyticsHolder.instance?.tracker as AnalyticsTracker?)?.trackAction(action, properties)
        }
    }
}
