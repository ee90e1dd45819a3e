package unnamed

import com.taldaria.wazirx.views.exchange.futures.myActivity.openPositions.SetTpSl.FuturesTpSLPositionAmountField
import java.util.Timer

/**
 * Press-and-hold on the TP/SL amount field's minus button: the amount step runs at once and then
 * every 100 ms until the press ends. The old Timer is cancelled first so only one runs.
 */
class TpSlAmountRepeatPress(private val amountField: FuturesTpSLPositionAmountField) : RepeatPressListener {

    override fun startRepeating() {
                if (amountField.debounceTimer != null) {
                    amountField.debounceTimer!!.cancel()
                }
                amountField.debounceTimer = Timer()
                amountField.debounceTimer!!.schedule(FuturesTpSLAmountTask(amountField, 0), 0, 100)
    }

    override fun stopRepeating() {
                amountField.debounceTimer?.cancel()
                amountField.debounceTimer = null
    }
}
