package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenAuthenticatedLinkAction
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.views.settings.SecuritySettingsActivity

/** The activity logs row of the security settings: opens the account's activity log page, signed in. */
class ActivityLogsListener(private val activity: SecuritySettingsActivity) : SettingsItemBase.SettingsListener {
    override fun itemClicked() {
        OpenAuthenticatedLinkAction("https://exchange.example/settings/activity-logs", activity.getString(R.string.activity_logs))
            .trigger(activity, null)
    }
}
