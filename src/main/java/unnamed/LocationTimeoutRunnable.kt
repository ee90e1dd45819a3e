package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.views.PopupImage
import com.taldaria.wazirx.views.kyc.declaration.view.DeclarationStepActivity

/**
 * Posted 15 s after a fresh location fix is requested for the declaration step: stops the request
 * and tells the user the location is unavailable. stopLocationUpdates drops it once a fix arrives.
 */
class LocationTimeoutRunnable(@JvmField val target: DeclarationStepActivity) : Runnable {

    override fun run() {
        target.run {
            stopLocationUpdates()
            hideProgressView()
            val title = getString(R.string.location_unavailable_title)
            val message = getString(R.string.location_unavailable_message)
            val appearance = ShowPopupAction.PopupAppearance()
            appearance.buttonsLayout = "Vertical"
            val buttons = ArrayList<ShowPopupAction.PopupButton>()
            val okay = getString(R.string.okay)
            val style = ShowPopupAction.PopupButton.ButtonStyle.DEFAULT
            buttons.add(ShowPopupAction.PopupButton(okay, style, null))
            val icon = getString(R.string.icon_warning)
            val image = PopupImage.initEmojiImage(28, 28, icon)
            showCustomPopup(DialogType.BOTTOM_SHEET, title, message, image, null, true, appearance, buttons, null)
        }
    }
}
