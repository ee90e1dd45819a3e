package unnamed

/**
 * Handler of the session's favourites stream (see CancelableLoader and WazirApp.onStart): an
 * update means the user's favourite markets changed on another device, so they are loaded again
 * (forced). The market store tells the screens once the new list is in. [kind] is the owner's
 * case number.
 */
class FavoritesFetcher(private val session: AppSessionManager, private val kind: Int) : StreamConfig {
    override fun onMessage(message: String?) {
        session.fetchFavoriteMarkets(true, { _ -> }, { _, _ -> })
    }
}
