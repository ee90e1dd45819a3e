package unnamed

import android.app.Activity
import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean

/** The switch for the confirmation shown before margin auto top-up is turned on or off. */
class ShowAutoTopUpListener(private val activity: Activity) : SettingsItemBoolean.SettingsListener {
    override fun itemClicked() {
    }

    override fun settingsChanged(newValue: Boolean) {
        AppPreferenceStore.putString("Show_Auto_Top_Up_Confirmation", newValue.toString())
    }
}
