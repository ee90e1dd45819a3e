package unnamed

import android.view.View
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.action.OpenBrokerExchangeAction
import com.taldaria.wazirx.views.search.global.GlobalSearchAdapter

/** Tap on a broker market row of global search: the keyboard goes, the market opens and the search closes. */
class GlobalSearchBrokerClickListener(
    private val adapter: GlobalSearchAdapter,
    private val exchange: BrokerExchange
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.activity ?: return
        // The keyboard is hidden before navigating away and finishing the search screen.
        activity.hideSoftKeyboard()
        OpenBrokerExchangeAction(exchange.getMarket()).trigger(activity, null)
        activity.finish()
    }
}
