package unnamed

import com.taldaria.wazirx.models.BlockchainNetwork

/** Receives a coin's blockchain networks (WalletRepository.getNetwork / fetchNetworks); null when none loaded. */
fun interface NetworkListListener {
    fun networksFetched(network: BlockchainNetwork?)
}
