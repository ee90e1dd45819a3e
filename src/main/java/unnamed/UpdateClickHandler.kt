package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.taldaria.wazirx.models.settings.item.SettingsItemBase

/** The "update available" row of the settings: opens the app's store page. */
class UpdateClickHandler(private val activity: Activity) : SettingsItemBase.SettingsListener {
    override fun itemClicked() {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // No store app: the store page opens in the browser instead.
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
