package unnamed

import com.taldaria.wazirx.models.Exchange

/**
 * The favourite markets for the dashboard's favourites card: the card's list is replaced and its
 * empty state follows.
 */
class FavoritesBoardCallback(private val target: FavoritesFragment) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val board = target
        val exchanges = arg as List<*>?
        @Suppress("UNCHECKED_CAST")
        board.setExchangeList(if (exchanges != null) ArrayList(exchanges) as ArrayList<Exchange> else null)
        // The empty state follows the new list: shown for a null or empty list.
        board.onDataChanged()
    }
}
