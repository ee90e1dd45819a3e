package unnamed

/**
 * Presenter of the forgot-password screen. The reset requests are sent by the screen's callbacks,
 * which reach the screen through this presenter's view.
 */
class ForgotPasswordPresenter : BasePresenter()
