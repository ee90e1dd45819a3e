package unnamed

import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationFragment
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationPresenter

/**
 * Failure of the crypto withdrawal init call (or of its local field checks): the confirmation screen shows the error
 * and puts its slider back.
 */
class WithdrawInitErrorHandler(private val presenter: ConfirmationPresenter) : (Any?, Boolean) -> Unit {
    override fun invoke(error: Any?, retry: Boolean) {
        val apiError = when (error) {
            is ApiError -> error
            is PopupState -> ApiError(error.code, error.message).also { it.title = error.title }
            else -> ApiError().also { it.errorMessage = error?.toString() }
        }
        val fragment = presenter.getView() as ConfirmationFragment? ?: return
        fragment.handleConfirmError(apiError)
    }
}
