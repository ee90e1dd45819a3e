package unnamed

/** Presenter of the order detail web page: the page's address, whether it needs the session, and its market. */
class OrderDetailPresenter @JvmOverloads constructor(
    @JvmField val url: String? = null,
    @JvmField val authenticated: Boolean = true,
    @JvmField val market: String? = null
) : BasePresenter()
