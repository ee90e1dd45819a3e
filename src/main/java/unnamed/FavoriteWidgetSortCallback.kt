package unnamed

/**
 * The favourite markets for the favourites home-screen widget: they become the widget's list,
 * sorted by market name (base currency), A to Z, for every widget variant ([sortKind] 4, 5 or 6,
 * one per variant, gives the ascending comparator kind).
 */
class FavoriteWidgetSortCallback(
    private val factory: FavoriteWidgetViewsFactory,
    private val sortKind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val exchanges = arg as List<*>?
        if (exchanges != null) {
            // The list is copied so the caller's list is never reordered. The factory gets the
            // copy before sorting, and because the sort works on that same instance, the factory
            // ends up with the sorted order. A null list leaves the previous exchanges in place.
            val sorted = ArrayList(exchanges)
            factory.exchanges = sorted
            val comparator = KeyComparator(IndexedSortKey(28), sortKind + 5)
            sorted.sortWith(comparator)
        }
        return Unit
    }
}
