package unnamed

/**
 * Presenter of the peer-to-peer home screen. The screen shows the visible P2P config that the
 * session already holds and starts its actions itself, so there is nothing to load here.
 */
class P2PHomePresenter : BasePresenter2()
