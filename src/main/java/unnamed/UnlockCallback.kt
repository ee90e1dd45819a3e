package unnamed

import android.content.Context
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo

/**
 * The app unlock that the futures risk notice asks for first (showRiskAlertDialog): once the
 * unlock action ends and access is allowed, the notice is shown for the same market.
 */
class UnlockCallback(
    private val context: Context,
    private val exchangeInfo: FuturesExchangeInfo
) : BaseAction.ActionCompletionEvent {
    override fun onActionCompletion(data: BaseActionResponse?) {
        if (ServiceLocator.getInstance().isAccessAllowed()) {
            showRiskAlertDialog(context, exchangeInfo)
        }
    }
}
