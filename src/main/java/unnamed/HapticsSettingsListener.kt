package unnamed

import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean

/** The haptics switch of the device preferences: stores whether ticker haptics are on. */
class HapticsSettingsListener : SettingsItemBoolean.SettingsListener {
    override fun itemClicked() {
    }

    override fun settingsChanged(newValue: Boolean) {
        AppStorageHelper.setTickerHapticsEnabled(newValue)
    }
}
