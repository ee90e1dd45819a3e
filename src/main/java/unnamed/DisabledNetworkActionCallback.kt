package unnamed

import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.views.wallet.crypto.deposit.DepositActivity

/**
 * The action button of the deposit screen's "deposits disabled" state: the screen is finished,
 * then the disabled-message action is triggered with it.
 */
class DisabledNetworkActionCallback(
    private val depositActivity: DepositActivity,
    private val disabledMessageInfo: BlockchainNetwork.DisabledMessageInfo?
) : ResultCallback {

    override fun onResult(result: Any?) {
                // The activity is finished before the action is triggered with it.
                depositActivity.finish()
                disabledMessageInfo!!.action?.trigger(depositActivity, null, null)
    }
}
