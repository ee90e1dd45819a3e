package unnamed

import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationFragment
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationPresenter
import com.taldaria.wazirx.webservices.models.LoginResponse

/**
 * Success callback of the crypto withdrawal's 2FA fetch: the 2FA step (verified at the withdrawal's verify-2fa URL) is handed to the confirmation dialog's listener.
 */
class WithdrawalTwoFaCallback(@JvmField val target: ConfirmationPresenter) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val presenter = target
        val fetch2FAResponse = arg as LoginResponse?

        val twoFA = fetch2FAResponse?.twoFA
        if (twoFA != null) {
            twoFA.requestUrl = "https://api.example/api/v3/withdraws/crypto/verify-2fa"
            // With no view attached the 2FA request is dropped without notice.
            if (presenter.isViewAttached()) {
                val fragment = presenter.attachedView() as ConfirmationFragment

                val confirmationDialogFragment = fragment.confirmationDialog

                // Nothing happens if there is no dialog or it has no listener.
                confirmationDialogFragment?.let {
                    it.dialogListener?.onTwoFARequired(twoFA)
                }
            }
        }
        Unit
        return Unit
    }
}
