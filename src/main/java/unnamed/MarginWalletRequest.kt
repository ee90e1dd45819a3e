package unnamed

import com.taldaria.wazirx.models.Wallet

/**
 * A request for the wallet of [currency] from [repository]; the repository answers through
 * [deliver], which hands the wallet (null when there is none) to [callback].
 */
class MarginWalletRequest(
    @JvmField val callback: MarginWalletCallback,
    @JvmField val repository: Any?,
    @JvmField val currency: String,
    @JvmField val kind: Int
) {
    fun deliver(wallet: Wallet?) {
        callback.onWalletLoaded(wallet)
    }
}
