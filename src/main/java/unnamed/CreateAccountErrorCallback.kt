package unnamed

import com.taldaria.wazirx.views.login.createNewAccount.CreateNewAccountActivity

/**
 * A failed sign-up request (PopupState, and a flag it ignores): the sign-up screen hides its
 * progress and shows the error unless it was already handled.
 */
class CreateAccountErrorCallback(private val target: CreateNewAccountPresenter) : Function2<Any?, Any?, Any?> {
    override fun invoke(failure: Any?, callFailed: Any?): Any? {
        val presenter = target
        val error = failure as PopupState
        val view = presenter.view() as CreateNewAccountView?
        if (view != null) {
            (view as CreateNewAccountActivity).hideProgressView()
            view.updateSubmitButtonState()
        }
        val currentView = presenter.view() as CreateNewAccountView?
        if (currentView != null) {
            val activity: BaseActivity = currentView as CreateNewAccountActivity
            // An error flagged hasImage (as OnBoardPresenter.handleAuthError reads it) only hides the progress view and is not
            // shown again.
            if (!error.hasImage) {
                activity.showWebServiceError(error)
            }
        }
        return Unit
    }
}
