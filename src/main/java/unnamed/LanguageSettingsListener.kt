package unnamed

import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.views.settings.LanguageSettingsActivity

/** The language row of the device preferences: opens the language choice. */
class LanguageSettingsListener(private val activity: Activity) : SettingsItemBase.SettingsListener {
    override fun itemClicked() {
        activity.startActivity(Intent(activity, LanguageSettingsActivity::class.java))
    }
}
