package unnamed

import androidx.fragment.app.Fragment
import com.taldaria.wazirx.models.action.FuturesClosePositionAction
import com.taldaria.wazirx.models.action.OpenAdjustMarginAction
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.futures.FuturesPosition

/**
 * The position card actions of a screen that lists positions: each runs the app's action with the
 * screen's fragment as context, and does nothing while [fragment] gives no attached fragment.
 */
class FuturesPositionActions(private val fragment: () -> Fragment?) : LoadMoreListener {

    override fun closePosition(position: FuturesPosition, matchCounterPosition: Boolean) {
        val context = fragment()?.context ?: return
        FuturesClosePositionAction(position.positionId, matchCounterPosition).trigger(context, null)
    }

    override fun adjustMargin(position: FuturesPosition) {
        val context = fragment()?.context ?: return
        OpenAdjustMarginAction(position.positionId, AdjustMarginType.ADD).trigger(context, null)
    }

    override fun openContract(info: FuturesExchangeInfo) {
        val context = fragment()?.context ?: return
        OpenFuturesContractAction(info.exchange).trigger(context, null)
    }
}
