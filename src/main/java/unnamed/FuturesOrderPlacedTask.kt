package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.GetUserFeedbackAction
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm

/**
 * Run a moment after a futures order was placed: both order forms show their buy/sell button
 * again instead of the loading spinner, and the trading feedback prompt opens when configured.
 */
class FuturesOrderPlacedTask(private val callback: FuturesTradeBuySellForm) : Runnable {
    override fun run() {
        val form = callback
        val limitForm = form.binding.limitForm
        limitForm.binding.buySellLoading.visibility = View.GONE
        limitForm.binding.buySellButton.visibility = View.VISIBLE
        val marketForm = form.binding.marketForm
        marketForm.binding.buySellLoading.visibility = View.GONE
        marketForm.binding.buySellButton.visibility = View.VISIBLE
        // Feedback is requested only when that config entry exists.
        val feedback = ServiceLocator.get().staticConfig.feedbacks["trading_2.0"]
        if (feedback != null) {
            GetUserFeedbackAction(feedback).trigger(form.context, null)
        }
    }
}
