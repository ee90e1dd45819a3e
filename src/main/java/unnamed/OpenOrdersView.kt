package unnamed

/** The view of the futures past orders tab (FuturesPastOrdersFragment). */
interface OpenOrdersView : BaseView2 {
    /** Puts the empty state back to its overlay (loading) look. */
    fun clearEmptyState()
}
