package unnamed

import android.view.View
import com.skydoves.balloon.OnBalloonClickListener
import com.taldaria.wazirx.models.Exchange

/**
 * The click on a market list's favourite tooltip: the listener toggles the market's favourite
 * state ([isFavorite] is the state before the click) and the tooltip is closed.
 */
class FavoriteTooltipAction(
    private val isFavorite: Boolean,
    private val listener: ExchangeListListener,
    private val exchange: Exchange,
    private val adapter: ExchangeListAdapter
) : OnBalloonClickListener {
    override fun onBalloonClick(view: View) {
        listener.onExchangeToggled(isFavorite, exchange)
        adapter.dismissTooltip()
    }
}
