package unnamed

import android.view.View
import com.skydoves.balloon.OnBalloonClickListener
import com.taldaria.wazirx.models.Exchange

/**
 * The click on a market list's favourite tooltip: the market's favourite state is flipped
 * ([isFavorite] is the state before the click; the listener gets the new one) and the tooltip is
 * closed.
 */
class FavoriteTooltipAction(
    private val isFavorite: Boolean,
    private val listener: ExchangeListListener,
    private val exchange: Exchange,
    private val adapter: ExchangeListAdapter
) : OnBalloonClickListener {
    override fun onBalloonClick(view: View) {
        listener.onExchangeToggled(!isFavorite, exchange)
        adapter.dismissTooltip()
    }
}
