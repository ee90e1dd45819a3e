package unnamed

/**
 * A failed favourite markets request (error, flag): [callback] still gets the favourites the
 * store holds, so the caller goes on with what is known.
 */
class FavoritesLoadErrorCallback(
    private val callback: Function1<Any?, Unit>,
    private val store: MarketDataStore
) : (Any?, Any?) -> Unit {
    override fun invoke(error: Any?, flag: Any?) {
        callback.invoke(store.favoriteMarkets)
    }
}
