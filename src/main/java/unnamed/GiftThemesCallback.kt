package unnamed

import com.taldaria.wazirx.models.gifts.GiftConfig
import com.taldaria.wazirx.views.gifts.send.SendGiftThemeActivity

/**
 * Gift configuration load of the gift theme screen: the artworks go to the screen's adapter and
 * the selection is reapplied; a failed load shows the error and, once it is dismissed, skips the
 * theme step.
 */
class GiftThemesCallback(private val activity: SendGiftThemeActivity) : GiftConfigCallback {

    override fun onError(popupState: PopupState) {
        activity.showMessage(NotificationType.FAILURE, popupState.title) { activity.finishAsSkipped() }
    }

    override fun onGiftConfigLoaded(config: GiftConfig?) {
        if (config != null) {
            activity.giftConfig = config
            val adapter = activity.artworkAdapter
            if (adapter != null) {
                adapter.artworks = config.artworks
                adapter.notifyDataSetChanged()
            }
            // The selection is reapplied after the artworks are replaced.
            SendGiftThemeActivity.applySelection(activity, activity.selectedArtwork)
        }
        // The progress view is hidden even when config is null.
        activity.hideProgressView()
    }
}
