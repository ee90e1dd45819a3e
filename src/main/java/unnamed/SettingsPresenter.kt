package unnamed

import com.taldaria.wazirx.models.gifts.Gift
import com.taldaria.wazirx.models.settings.AppSettings
import com.taldaria.wazirx.views.settings.SettingsActivity

/**
 * The settings screen's presenter: each time the screen shows it loads the app settings (the
 * sections the screen lists, AppSettingsRequest) and, for a signed-in user, the gifts received and
 * not yet opened (the screen's gift card row), and has the screen rebuild its rows.
 */
class SettingsPresenter : BasePresenter() {

    override fun onStart() {
        loadAppSettings()
        if (ServiceLocator.getInstance().isLoggedIn()) {
            loadGiftCards()
        }
    }

    fun loadAppSettings() {
        // An answer that does not parse leaves the screen's settings as they were (SwitchingLambda
        // kind 3, out of the build, parsed the same way).
        AppSettingsRequest().execute(onResponse = { body ->
            val settings = GsonUtils.fromJsonMap(body)?.let { AppSettings.init(it) }
            val activity = getView() as SettingsActivity?
            if (settings != null && activity != null) {
                activity.appSettings = settings
                activity.refreshAdapter()
            }
        }, onError = null)
    }

    fun loadGiftCards() {
        val onGifts: (Any?) -> Unit = { result ->
            val activity = getView() as SettingsActivity?
            // An error (ApiError) leaves the gift card row as it was.
            val items = (result as? String)?.let { GsonUtils.fromJsonList(it) }
            if (activity != null && items != null) {
                @Suppress("UNCHECKED_CAST")
                activity.giftCards = items.mapNotNull { Gift.init(it as Map<String, Any?>?) }
                activity.refreshAdapter()
            }
        }
        GiftsApi().getGifts(listOf(Gift.GiftStatus.SENT), onGifts, onGifts)
    }
}
