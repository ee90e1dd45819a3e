package unnamed

import com.taldaria.wazirx.models.TwoFARequest

/**
 * The host of a withdrawal / transfer confirmation dialog: asked to verify the request with 2FA when the server wants
 * it, and to close the dialog when the user cancels.
 */
interface ConfirmationDialogListener {
    fun onTwoFARequired(twoFAResponse: TwoFARequest)

    fun dismissConfirmationDialog()
}
