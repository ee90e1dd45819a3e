package unnamed

import com.taldaria.wazirx.models.BlockchainNetwork

/** Receives a coin's blockchain networks (WalletRepository.getNetwork / fetchNetworks); null when none loaded. */
interface NetworkListListener {
    fun networksFetched(network: BlockchainNetwork?)
}
