package unnamed

import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.views.wallet.crypto.deposit.DepositPresenter

/**
 * The networks of the coin on the deposit screen, loaded when they were not cached yet: the deposit
 * presenter shows them (DepositPresenter.applyNetwork handles a null network too).
 */
class DepositNetworkListener(@JvmField val presenter: DepositPresenter) : NetworkListListener {

    override fun networksFetched(network: BlockchainNetwork?) {
        presenter.applyNetwork(network)
    }
}
