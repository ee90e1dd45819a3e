package unnamed

import android.view.View
import com.taldaria.wazirx.models.settings.item.SettingsItemBase

/** A settings row: runs the item's action when it has one, and tells the item's listener either way. */
class SettingsItemClickListener(private val settingsItem: SettingsItemBase<*>) : View.OnClickListener {

    override fun onClick(v: View) {
        // The action fires only when supported, but the listener is notified either way.
        if (settingsItem.isActionSupported) {
            settingsItem.action?.trigger(v.context, null, null)
        }
        settingsItem.listener?.itemClicked()
    }
}
