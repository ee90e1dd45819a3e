package unnamed

/**
 * A failed request of a screen (error, retry flag): the error, a [PopupState] or an [ApiError], is
 * shown on [activity]; with [hideProgress] the screen's progress view goes first.
 */
class ScreenErrorCallback(
    private val activity: BaseActivity,
    private val hideProgress: Boolean
) : (Any?, Any?) -> Unit {

    override fun invoke(error: Any?, retry: Any?) {
        if (hideProgress) {
            activity.hideProgressView()
        }
        when (error) {
            is PopupState -> activity.showWebServiceError(error)
            is ApiError -> activity.showWebServiceError(error)
        }
    }
}
