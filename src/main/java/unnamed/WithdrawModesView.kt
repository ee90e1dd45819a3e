package unnamed

/**
 * The INR withdrawal modes screen as its presenter sees it: a non-null status is an error to show,
 * null an empty list with a retry.
 */
interface WithdrawModesView : BaseView {
    fun showState(status: PopupState?)
}
