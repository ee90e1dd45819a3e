package unnamed

import android.app.Activity
import com.taldaria.wazirx.models.action.OpenReceivedGiftsAction
import com.taldaria.wazirx.models.settings.item.SettingsItemBase

/** The gift card row of the settings: opens the gifts the user received. */
class GiftCardClickHandler(private val activity: Activity) : SettingsItemBase.SettingsListener {
    override fun itemClicked() {
        OpenReceivedGiftsAction().trigger(activity, null)
    }
}
