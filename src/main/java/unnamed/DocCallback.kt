package unnamed

import android.os.Handler
import android.os.Looper
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity
import com.taldaria.wazirx.views.exchange.futures.myActivity.openPositions.SetTpSl.FuturesTpSLPositionAmountField
import java.util.Timer
import java.util.TimerTask

/**
 * A callback shared by several screens; [kind] says whose and [target] is that screen or view:
 * 26 the futures exchange screen's market switch menu (a chosen market is shown there), 27 the
 * plus button of the TP/SL amount field (holding it repeats the step every 100 ms).
 */
open class DocCallback(@JvmField val target: Any?, @JvmField val kind: Int) : RepeatPressListener, ExchangeSelectionListener {

    private var timer: Timer? = null

    override fun startRepeating() {
        val field = target as FuturesTpSLPositionAmountField
        timer?.cancel()
        val handler = Handler(Looper.getMainLooper())
        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    handler.post { field.binding?.fieldPlus?.performClick() }
                }
            }, 0L, 100L)
        }
    }

    override fun stopRepeating() {
        timer?.cancel()
        timer = null
    }

    override fun onExchangeSelected(exchange: Exchange?) {
        val activity = target as FuturesExchangeActivity
        if (exchange is FuturesExchange) {
            activity.bindExchange(exchange)
            // The pages are built again for the chosen contract, on the tab the user is on.
            activity.pendingTab = FuturesExchangeActivity.FuturesTab.entries[activity.binding.exchangeViewPager.currentItem]
            activity.setupViewPager()
        }
    }

    /** Closing the menu without a choice keeps the current market. */
    override fun onDismiss() {
    }
}
