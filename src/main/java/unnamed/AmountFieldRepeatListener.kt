package unnamed

import com.taldaria.wazirx.views.wallet.fundTransfer.WalletAmountField
import java.util.Timer

/**
 * Press-and-hold on a wallet amount field's min (step 0) or max (step 1) button: while held, the
 * step runs at once and then every 100 ms; at most one repeat timer drives the field.
 */
class AmountFieldRepeatListener(private val field: WalletAmountField, private val step: Int) : RepeatPressListener {
    override fun startRepeating() {
        field.repeatTimer?.cancel()
        val timer = Timer()
        field.repeatTimer = timer
        timer.schedule(AmountFieldTimerTask(field, step), 0L, 100L)
    }

    override fun stopRepeating() {
        field.repeatTimer?.cancel()
        field.repeatTimer = null
    }
}
