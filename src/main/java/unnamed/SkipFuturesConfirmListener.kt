package unnamed

import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean

/**
 * The futures order confirmation switch: on means the confirmation is shown, so the stored
 * "skip" flag is the opposite.
 */
class SkipFuturesConfirmListener : SettingsItemBoolean.SettingsListener {
    override fun itemClicked() {
    }

    override fun settingsChanged(newValue: Boolean) {
        AppSessionManager.setSkipFuturesBuySellConfirm("Settings", !newValue)
    }
}
