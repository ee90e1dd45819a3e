package unnamed

import android.widget.CompoundButton
import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean

/** The switch of a settings on/off row was turned: the row's listener hears the new state. */
class CheckedChangeDispatcher(private val item: SettingsItemBoolean, private val holder: Any?) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        item.listener?.settingsChanged(isChecked)
    }
}
