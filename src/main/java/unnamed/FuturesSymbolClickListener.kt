package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo

/**
 * A tap on a futures symbol row: the filter screen (the adapter's selectedPosition) returns the
 * chosen exchange in "extra_exchange_type" (none for the All pairs row) and closes.
 */
class FuturesSymbolClickListener(
    private val adapter: MultiTypeAdapter,
    private val item: FuturesExchangeInfo?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.selectedPosition as Activity? ?: return
        val data = Intent()
        item?.let { data.putExtra("extra_exchange_type", it.exchange) }
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
