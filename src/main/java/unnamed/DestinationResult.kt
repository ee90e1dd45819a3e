package unnamed

import com.taldaria.wazirx.models.WalletProvider

/** Body of the wallet providers request: the providers an address can be verified with. */
class DestinationResult(val destinations: List<WalletProvider>) {

    companion object {
        /** Null when the body has no destinations list; entries WalletProvider.init rejects are dropped. */
        @JvmStatic
        fun init(attributes: Map<String, Any?>?): DestinationResult? {
            val list = attributes?.get("destinations") as? List<*> ?: return null
            @Suppress("UNCHECKED_CAST")
            return DestinationResult(list.mapNotNull { WalletProvider.init(it as? Map<String?, Any>) })
        }
    }
}
