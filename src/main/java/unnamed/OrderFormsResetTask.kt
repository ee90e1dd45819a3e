package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.GetUserFeedbackAction
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm

/**
 * Runs a second after an order is placed from the spot trade form: the add-funds rows give way
 * to the form content again, and the trading feedback prompt (when configured) is triggered.
 */
class OrderFormsResetTask(private val form: TradeBuySellForm) : Runnable {
    override fun run() {
        form.binding.limitForm.binding.addFundsLayout.visibility = View.GONE
        form.binding.limitForm.binding.formContent.visibility = View.VISIBLE
        form.binding.stopLimitForm.binding.addFundsRow.visibility = View.GONE
        form.binding.stopLimitForm.binding.formContent.visibility = View.VISIBLE

        (
            ServiceLocator
                .instance()
                .session
                .feedbacks["trading_2.0"] as FeedbackConfig?
            )?.let { action -> GetUserFeedbackAction(action).trigger(form.context, null) }
    }
}
