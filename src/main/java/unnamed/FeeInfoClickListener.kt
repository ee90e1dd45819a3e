/*
 * Shows a fixed-format alert on the INR withdrawal confirmation screen. The alert's title comes
 * from the fee_info_title string, and its message is the text this listener was built with. It
 * offers a single button, and the activity's showCustomPopup displays it.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.confirm.ConfirmFiatWithdrawalActivity

/** The fee info icon of the INR withdrawal confirmation: shows the fee details text in a "got it" popup. */
class FeeInfoClickListener(
    private val fragment: ConfirmFiatWithdrawalActivity,
    private val showAnnouncements: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        val appearance = ShowPopupAction.PopupAppearance()
        appearance.buttonsLayout = "Vertical"
        appearance.titleTextAlignment = "Left"
        appearance.messageTextAlignment = "Left"
        val buttons = ArrayList<ShowPopupAction.PopupButton>()
        // The only button is labelled with the got_it string, uses the CANCEL style and has null
        // as its last argument.
        val okButton = ShowPopupAction.PopupButton(
            fragment.getString(R.string.got_it),
            ShowPopupAction.PopupButton.ButtonStyle.CANCEL,
            null
        )
        buttons.add(okButton)
        fragment.showCustomPopup(
            DialogType.ALERT,
            fragment.getString(R.string.fee_info_title),
            showAnnouncements,
            null,
            null,
            false,
            appearance,
            buttons,
            null
        )
    }
}
