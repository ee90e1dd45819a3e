package unnamed

import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.views.settings.AppearanceSettingsActivity

/** The appearance row of the device preferences: opens the theme choice. */
class AppearanceSettingsListener(private val activity: Activity) : SettingsItemBase.SettingsListener {
    override fun itemClicked() {
        activity.startActivity(Intent(activity, AppearanceSettingsActivity::class.java))
    }
}
