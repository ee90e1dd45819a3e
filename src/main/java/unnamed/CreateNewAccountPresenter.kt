package unnamed

import com.taldaria.wazirx.views.login.createNewAccount.CreateNewAccountActivity

/**
 * Presenter of the sign-up screen. The sign-up request is sent by the screen's click listener;
 * its outcome comes back to [onSignupResult].
 */
class CreateNewAccountPresenter : BasePresenter() {

    /**
     * An error ([PopupState] or [ApiError]) is shown and the screen stays; anything else means
     * the account was created, and the screen closes telling its caller so.
     */
    fun onSignupResult(result: Any?) {
        val view = view() as CreateNewAccountActivity? ?: return
        view.hideProgressView()
        when (result) {
            is PopupState -> view.showWebServiceError(result)
            is ApiError -> view.showWebServiceError(result)
            else -> {
                view.setResult(BaseActivity.RESPONSE_CODE_SIGNUP)
                view.finish()
            }
        }
    }
}
