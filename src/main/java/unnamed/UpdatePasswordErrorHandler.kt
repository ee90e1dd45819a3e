package unnamed

import com.taldaria.wazirx.views.login.update_password.UpdatePasswordActivity

/**
 * A failed new-password request on the update-password screen: the progress goes and the error is
 * shown (the request's PopupState or the parser's ApiError). (Was kind 20 of the merged
 * MultiActionCallback.)
 */
class UpdatePasswordErrorHandler(@JvmField val activity: UpdatePasswordActivity) : (Any?, Any?) -> Unit {

    override fun invoke(error: Any?, flag: Any?) {
        activity.hideProgressView()
        when (error) {
            is ApiError -> activity.showWebServiceError(error)
            is PopupState -> activity.showWebServiceError(error)
        }
    }
}
