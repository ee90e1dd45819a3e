package unnamed

import com.taldaria.wazirx.models.BlockchainNetwork
import java.util.Locale

/** A fetched blockchain network: cached in the repository under its lowered currency, then handed to the listener. */
class NetworkFetchHandler(
    private val repository: WalletRepository,
    private val listener: NetworkListListener
) : (Any?) -> Any? {

    override fun invoke(network: Any?): Any? {
        (network as BlockchainNetwork?)?.let {
            // The key is lowered with the default locale, so lookups must lower names the
            // same way or they can miss under locales with special casing rules.
            repository.networksByName[it.currency.lowercase(Locale.getDefault())] = it
            listener.networksFetched(it)
        } ?: listener.networksFetched(null)
        return Unit
    }
}
