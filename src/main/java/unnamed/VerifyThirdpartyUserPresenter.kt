package unnamed

/**
 * Presenter of the third-party (DigiLocker) verification step; the screen's click and response
 * handlers drive the requests through it and reach the screen through its attached view.
 */
class VerifyThirdpartyUserPresenter(id: Int) : BasePresenter2(id)
