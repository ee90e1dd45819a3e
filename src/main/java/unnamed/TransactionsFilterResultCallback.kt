package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The market filter's answer on the futures transactions screen: the picked market (extra
 * "extra_exchange_type"; none means all markets) is shown in the header and the list is loaded
 * again for it. A cancelled filter changes nothing.
 */
class TransactionsFilterResultCallback(private val fragment: FuturesTransactionsFragment) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val exchange = result.data?.getStringExtra("extra_exchange_type")
        val info = exchange?.let { ServiceLocator.getInstance().dynamicConfig.getFuturesExchangeConfig(it) }
        val presenter = fragment.presenter ?: return
        presenter.exchangeInfo = info
        fragment.adapter?.notifyDataSetChanged()
        presenter.loadTransactions(null)
    }
}
