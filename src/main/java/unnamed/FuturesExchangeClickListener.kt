package unnamed

import android.view.View
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity

/**
 * The clicks of the futures market screen's header and footer, told apart by [kind]: 0 toggles the
 * market's favourite state, 1 goes back, 2 opens the market switch menu, 3 closes the screen from
 * the toolbar market title, 4 and 5 (buy, sell) open the trade tab.
 */
class FuturesExchangeClickListener(private val activity: FuturesExchangeActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val exchange = activity.exchange ?: return
                val session = ServiceLocator.getInstance()
                val favorite = session.isFavorite(exchange)
                // The icon flips at once; when the request completes it shows the saved state.
                val done = { _: Any?, _: Any? -> activity.updateFavoriteIcon(session.isFavorite(exchange)) }
                if (favorite) {
                    session.removeFavoriteMarket(exchange, done)
                } else {
                    session.addFavoriteMarket(exchange, done)
                }
                activity.updateFavoriteIcon(!favorite)
            }
            1, 3 -> activity.onBackPressed()
            2 -> activity.binding.exchangeSwitchMenu.animateShow()
            else -> activity.selectTab(FuturesExchangeActivity.FuturesTab.TRADE.index, false)
        }
    }
}
