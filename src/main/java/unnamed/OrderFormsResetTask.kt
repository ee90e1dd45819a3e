package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.GetUserFeedbackAction
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm

/**
 * Runs a second after an order is placed from the spot trade form: both forms hide the success
 * mark again and show their order button, and the trading feedback prompt opens when configured.
 */
class OrderFormsResetTask(private val form: TradeBuySellForm) : Runnable {
    override fun run() {
        form.binding.limit.binding.statusView.visibility = View.GONE
        form.binding.limit.binding.ctaLayout.visibility = View.VISIBLE
        form.binding.stopLimit.binding.statusView.visibility = View.GONE
        form.binding.stopLimit.binding.ctaLayout.visibility = View.VISIBLE

        // Feedback is requested only when that config entry exists.
        val feedback = ServiceLocator.get().staticConfig.feedbacks["trading_2.0"]
        if (feedback != null) {
            GetUserFeedbackAction(feedback).trigger(form.context, null)
        }
    }
}
