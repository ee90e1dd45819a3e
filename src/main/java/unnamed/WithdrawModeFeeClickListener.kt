package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.ShowPopupAction

/**
 * The fee text of a withdrawal mode row (FiatWithdrawalModesAdapter): shows the mode's fee details
 * in a "got it" popup, as the withdrawal confirmation's fee info icon does.
 */
class WithdrawModeFeeClickListener(
    private val feeDetails: String,
    private val adapter: FiatWithdrawalModesAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = adapter.activity ?: return
        val appearance = ShowPopupAction.PopupAppearance()
        appearance.buttonsLayout = "Vertical"
        appearance.titleTextAlignment = "Left"
        appearance.messageTextAlignment = "Left"
        val buttons = ArrayList<ShowPopupAction.PopupButton>()
        buttons.add(
            ShowPopupAction.PopupButton(
                activity.getString(R.string.got_it),
                ShowPopupAction.PopupButton.ButtonStyle.CANCEL,
                null
            )
        )
        activity.showCustomPopup(
            DialogType.ALERT,
            activity.getString(R.string.fee_info_title),
            feeDetails,
            null,
            null,
            false,
            appearance,
            buttons,
            null
        )
    }
}
