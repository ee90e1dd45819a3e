package unnamed

import androidx.fragment.app.Fragment

/**
 * The end of a favourite toggle made from a market list (AppSessionManager.addFavoriteMarket /
 * removeFavoriteMarket), called with (result, error). The list is redrawn by the
 * "Favorite_Market_Updated" broadcast the session sends, so only an error is handled here: it is shown
 * on the list's screen. With no screen attached nothing is shown.
 */
class FavoriteToggleCallback(@JvmField val presenter: Presenter) : (Any?, Any?) -> Unit {

    override fun invoke(result: Any?, error: Any?) {
        val state = when (error) {
            is PopupState -> error
            is ApiError -> if (error.isHandled) return else error.toPopupState()
            else -> return
        }
        val activity = (presenter.view as? Fragment)?.activity as? BaseActivity ?: return
        activity.showWebServiceError(state)
    }
}
