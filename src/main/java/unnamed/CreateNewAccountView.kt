package unnamed

/** The sign-up screen, as its presenter sees it. */
interface CreateNewAccountView : BaseView2 {
    /** Shows the progress indicator while the sign-up request runs. */
    fun showProgress()
}
