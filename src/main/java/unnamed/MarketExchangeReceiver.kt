/*
 * Handles three market exchange update actions by running a VisibilityRunnable for the market list
 * fragment on a new single-thread executor; all other actions are ignored.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.concurrent.Executors

class MarketExchangeReceiver constructor(
    val refresher: MarketListFragment,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, getIntent: Intent) {
        when (CommonUtils2.getIntentAction(context, getIntent)) {
            "Market_Exchange_Rate_Updated", "Market_Exchange_Updated", "Market_ST_Exchange_Updated" ->
                Executors.newSingleThreadExecutor().execute(VisibilityRunnable(refresher, 3))
        }
    }
}
