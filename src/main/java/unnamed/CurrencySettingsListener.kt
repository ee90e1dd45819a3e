package unnamed

import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.views.settings.PreferredQuoteSettingsActivity

/** The currency row of the device preferences: opens the currency choice. */
class CurrencySettingsListener(private val activity: Activity) : SettingsItemBase.SettingsListener {
    override fun itemClicked() {
        activity.startActivity(Intent(activity, PreferredQuoteSettingsActivity::class.java))
    }
}
