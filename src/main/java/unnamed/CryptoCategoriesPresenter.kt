package unnamed

/** Presenter of the crypto categories screen; the screen itself loads and orders the categories. */
class CryptoCategoriesPresenter : BasePresenter()
