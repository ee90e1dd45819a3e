package unnamed

/** Presenter of screens whose work happens in the screen itself (settings lists, popups). */
class SimplePresenter : BasePresenter()
