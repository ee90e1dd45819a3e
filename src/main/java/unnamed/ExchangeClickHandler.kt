/*
 * Handles events from the exchange list inside a favourite-markets row. Selecting an exchange
 * opens the spot exchange screen for its code and dismisses the adapter's tooltip. Toggling adds
 * the market to favourites or removes it, through the service locator.
 */
package unnamed

import android.app.Activity
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction

class ExchangeClickHandler(val holder: FavoriteMarketsViewHolder) : ExchangeListListener {
    override fun onExchangeSelected(exchange: Exchange?) {
        exchange?.run {
            OpenSpotExchangeAction(exchangeCode).trigger(holder.itemView.context, null)
        }
        // The tooltip is dismissed even when the selected exchange is null.
        holder.adapter?.dismissTooltip()
    }

    /**
     * The activity is whatever holder.listCallback returns, cast as a nullable Activity.
     */
    override fun getActivityInstance(): Activity? = holder.listCallback.invoke() as Activity?

    override fun onExchangeToggled(isFavorite: Boolean, exchange: Exchange) {
        if (isFavorite) {
            ServiceLocator.get().addFavoriteMarket(exchange, null)
        } else {
            ServiceLocator.get().removeFavoriteMarket(exchange, null)
        }
    }
}
