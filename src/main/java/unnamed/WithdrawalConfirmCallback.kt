package unnamed

import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationFragment
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationPresenter
import com.taldaria.wazirx.webservices.models.LoginResponse

/**
 * Answers to the withdrawal confirmation's requests (the transfer init and the network refresh
 * after an expired session): an error resets the slider and is shown; a response that asks for
 * 2FA opens the 2FA step like the crypto withdrawal does; fresh networks redraw the summary.
 * Nothing happens once the confirmation screen is gone.
 */
class WithdrawalConfirmCallback(private val presenter: ConfirmationPresenter) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (!presenter.isViewAttached()) return
        val fragment = presenter.attachedView() as ConfirmationFragment
        when (result) {
            is ApiError -> fragment.handleConfirmError(result)
            is LoginResponse -> WithdrawalTwoFaCallback(presenter).invoke(result)
            // the transfer init's answer comes as its body
            is String -> invoke(LoginResponse.fromMap(GsonUtils.fromJsonMap(result)))
            else -> presenter.reset()
        }
    }
}
