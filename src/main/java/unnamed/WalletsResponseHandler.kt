@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.webservices.models.WalletsResponse

/**
 * Response callback of the wallets request (PortfolioRepository.requestWalletData): the body's
 * "spot" and "futures" lists are read into [Wallet]s of a [WalletsResponse] for [next]. A missing
 * or unreadable body goes to [errorCallback] as an "API response not found" error.
 */
class WalletsResponseHandler(
    @Suppress("UNUSED_PARAMETER") request: WalletFetchRequest,
    private val errorCallback: WalletsLoadErrorCallback,
    private val next: WalletsLoadedCallback
) : (Any?) -> Unit {

    override fun invoke(rawResponse: Any?) {
                // Stays null when rawResponse is null or is not parsed into a map, and that case reports an
                // error instead of calling next.
                var result: Any? = null
                (rawResponse as String?)?.let {
                    GsonUtils.fromJsonMap(it)?.let { response ->
                        val walletsResponse = WalletsResponse()
                        val spotWallets = ArrayList<Any>()
                        (response["spot"] as? List<*>)?.forEach { wallet ->
                            Wallet.init(wallet as Map<String?, Any>)?.let { spotWallets.add(it) }
                        }
                        walletsResponse.wallets = spotWallets

                        val futuresWallets = ArrayList<Any>()
                        (response["futures"] as? List<*>)?.forEach { wallet ->
                            Wallet.init(wallet as Map<String?, Any>)?.let { futuresWallets.add(it) }
                        }
                        walletsResponse.balances = futuresWallets
                        result = walletsResponse
                    }
                }
                if (null == result) {
                    val error = PopupState()
                    error.message = "API response not found"

                    errorCallback.invoke(error, false)
                } else {
                    next.invoke(result)
                }
    }
}
