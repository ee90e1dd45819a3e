package unnamed

/**
 * The favourite markets for the favourites tab: the list and its categories are replaced, then
 * the tab shows its empty state or its content.
 */
internal class FavouritesListCallback(private val fragment: FavouritesFragment) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val exchanges = arg as List<*>?
        @Suppress("UNCHECKED_CAST")
        fragment.exchanges = exchanges?.let { ArrayList(it) as List<com.taldaria.wazirx.models.futures.FuturesExchange> }
        fragment.updateCategories()
        // A null or empty list shows the empty view and hides the content.
        fragment.onDataLoaded()
    }
}
