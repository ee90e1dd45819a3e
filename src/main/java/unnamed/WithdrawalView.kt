package unnamed

import com.taldaria.wazirx.models.TwoFARequest

/** The crypto withdrawal screen as its presenter sees it; the presenter casts it to the activity. */
interface WithdrawalView : BaseView {
    /** The withdrawal needs a 2FA code before it goes through. */
    fun onTwoFARequest(data: TwoFARequest)

    /** Closes the withdrawal confirmation dialog, if one is showing. */
    fun dismissConfirmationDialog()
}
