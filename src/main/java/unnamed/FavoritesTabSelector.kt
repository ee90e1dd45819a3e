package unnamed


/**
 * The user's favourites, once known: the markets screen opens on the favourites tab (0) when
 * there are any, else on the next tab (1).
 */
class FavoritesTabSelector(private val presenter: StatusPromoPresenter) : Function1<Any?, Unit> {
    override fun invoke(favorites: Any?) {
        val fragment = presenter.getAttachedView() as SpotMarketTabsFragment? ?: return
        val binding = fragment.binding ?: return
        val index = if ((favorites as Collection<*>?).isNullOrEmpty()) 1 else 0
        binding.tabLayout.getTabAt(index)?.select()
    }
}
