/*
 * Click handler for one market on the global search screen: it calls the locator's add or remove
 * favourite method, then dismisses the tooltip and redraws the whole list.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity

/**
 * Toggles the clicked market's favourite state on the global search screen.
 */
class ExchangeFavoriteClickListener : View.OnClickListener {
    @JvmField val primary: Any
    @JvmField val secondary: Any
    @JvmField val addFavorite: Boolean

    constructor(addFavorite: Boolean, primary: Exchange, secondary: GlobalSearchActivity) {
        this.addFavorite = addFavorite
        this.primary = primary
        this.secondary = secondary
    }


    /**
     * true calls removeFavoriteMarket, false calls addFavoriteMarket. Both pass empty callbacks,
     * so nothing here reacts to the outcome.
     */
    override fun onClick(unused: View) {
        val exchange = primary as Exchange
        val globalSearchScreen = secondary as GlobalSearchActivity
        if (addFavorite) {
            ServiceLocator.instance().removeFavoriteMarket(exchange) { _: Any?, _: Any? -> }
        } else {
            ServiceLocator.instance().addFavoriteMarket(exchange) { _: Any?, _: Any? -> }
        }
        globalSearchScreen.favoriteTooltip?.dismiss()
        globalSearchScreen.adapter.notifyDataSetChanged()
    }

}
