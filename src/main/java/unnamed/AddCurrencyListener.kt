package unnamed

import androidx.fragment.app.Fragment
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.action.OpenDepositAction

/**
 * The "add funds" button of an empty balance: opens the deposit screen of [currency]. [kind] is the
 * caller's tag (8: the spot trade screen).
 */
class AddCurrencyListener(private val kind: Int, private val currency: CurrencyConfig, private val owner: Fragment) :
    ResultCallback {
    override fun onResult(result: Any?) {
        OpenDepositAction(currency).trigger(owner.context, null)
    }
}
