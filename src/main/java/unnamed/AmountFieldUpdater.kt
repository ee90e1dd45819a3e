package unnamed

import com.taldaria.wazirx.views.wallet.fundTransfer.WalletAmountField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * One repeat step while the wallet amount field's min (kind 0) or max (kind 1) button is held
 * (AmountFieldTimerTask launches it from the timer thread): on the main thread it does what a tap
 * on that button does (AmountFieldClickListener: the slider one quarter step down or up).
 * completion is the launching continuation the callers pass (null: started by the launcher).
 */
class AmountFieldUpdater(
    private val field: WalletAmountField,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            AmountFieldClickListener(field, kind).onClick(null)
        }
    }
}
