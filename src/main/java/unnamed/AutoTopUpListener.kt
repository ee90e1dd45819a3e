package unnamed

import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean
import com.taldaria.wazirx.views.settings.DevicePreferenceSettingsActivity

/**
 * The futures margin auto top-up switch of the preferences: a change is sent to the server (AppSessionManager
 * .setAutoTopUp); the answer rebuilds the rows, so the switch shows what the server keeps, and a failure is shown
 * first.
 */
class AutoTopUpListener(
    private val activity: DevicePreferenceSettingsActivity,
    private val item: SettingsItemBoolean
) : SettingsItemBoolean.SettingsListener, AutoTopUpCallback {

    override fun itemClicked() {
    }

    override fun settingsChanged(newValue: Boolean) {
        ServiceLocator.getInstance().setAutoTopUp(newValue, this)
    }

    override fun invoke(settings: AutoTopUpSettings) {
        activity.buildSettingsItems()
    }

    override fun onFailure(error: ApiError) {
        activity.showWebServiceError(error)
        activity.buildSettingsItems()
    }
}
