package unnamed

import android.view.View
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.views.search.global.GlobalSearchAdapter

/** Tap on a spot market chip of global search: the market opens and the search closes. */
class GlobalSearchSpotChipClickListener(
    private val holder: SecondaryTextViewHolder,
    private val exchange: MarketExchange
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = holder.listener as GlobalSearchAdapter? ?: return
        val activity = adapter.activity ?: return
        activity.onSpotExchangeClicked(exchange)
        activity.finish()
    }
}
