package unnamed

/**
 * Failure of the adjust margin sheet's request ([kind] 1 add, 0 reduce): the error (a PopupState
 * from the request, or the ApiError of an unreadable response) is shown on the hosting activity.
 */
class MarginErrorCallback(@JvmField val marginView: AdjustMarginView, @JvmField val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(error: Any?, retryable: Any?) {
        val activity = marginView.context as? BaseActivity ?: return
        when (error) {
            is PopupState -> activity.showWebServiceError(error)
            is ApiError -> activity.showWebServiceError(error)
        }
    }
}
