package unnamed

import com.taldaria.wazirx.models.TwoFARequest

/**
 * The crypto withdrawal screen as its presenter sees it; the presenter casts it to the activity.
 * It is also the host of its confirmation dialog, where a 2FA demand goes to [onTwoFARequest].
 */
interface WithdrawalView : BaseView, ConfirmationDialogListener {
    /** The withdrawal needs a 2FA code before it goes through. */
    fun onTwoFARequest(data: TwoFARequest)

    override fun onTwoFARequired(twoFAResponse: TwoFARequest) = onTwoFARequest(twoFAResponse)

    /** Closes the withdrawal confirmation dialog, if one is showing. */
    override fun dismissConfirmationDialog()
}
