@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.taldaria.wazirx.models.AddressBookVerificationConfig
import com.taldaria.wazirx.models.TwoFARequest
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.futures.FuturesMarketPrice
import com.taldaria.wazirx.models.futures.FuturesOrderBook
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.webservices.models.DeleteAddressResponse
import com.taldaria.wazirx.webservices.wallet.models.WalletVerificationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Response callback shared by several requests; [kind] selects the call site, [first] and [second]
 * carry what it captured. For the API requests (invoke with the response body) the body is parsed
 * into the model the kind names and handed to the success callback; a missing or unreadable body
 * goes to the error callback as an "API response not found" error (with false: not a network
 * failure):
 * - 5: favourite markets (first: success, second: error)
 * - 16: futures tickers as FuturesExchange list (first: error, second: success)
 * - 23: wallet verification configs (first: error, second: success)
 * - 25: the user details of a DigiLocker verification (first: error, second: success)
 * - 26: futures mark prices (first: error, second: success)
 * - 27: futures order book (first: the exchange config, second: the book's consumer; no error
 *   callback, an unreadable book is dropped)
 * - 21: as a request callback, the futures positions: stored on [first] (the
 *   FuturesPositionManager) and passed on to [second]; scheduled as a Runnable, it loads them again
 * - -1 (request, error, consumer): the raw body goes to the consumer.
 * Built with a URL it is a retrofit Callback: a successful response's body goes to [first], any
 * other outcome to [second] (a DeleteAddressCallback gets the body read as its model: a
 * DeleteAddressResponse, or for VerificationResultCallback a WalletVerificationResponse).
 */
class ApiResponseCallback : (Any?) -> Unit, Runnable, Callback<String> {
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val url: String?

    /** When set, a call that fails without a response is sent once more before the failure is reported. */
    @JvmField
    var retry: Boolean = false

    constructor(request: ApiRequest?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.url = null
    }

    /** The error handler first, then the consumer of the raw body. */
    constructor(request: ApiRequest?, errorHandler: Any?, consumer: Any?) : this(request, errorHandler, consumer, -1)

    constructor(kind: Int, owner: Any?, arg: Any?) {
        this.kind = kind
        this.first = owner
        this.second = arg
        this.url = null
    }

    /** A retrofit callback for [url]: onSuccess gets the body, onError the failure. */
    constructor(url: String, onSuccess: Any?, onError: Any?) {
        this.kind = -2
        this.first = onSuccess
        this.second = onError
        this.url = url
    }

    override fun invoke(response: Any?) {
        val body = response as String?
        when (kind) {
            5 -> {
                val favorites = FavoritesRequest.parseFavorites(body)
                if (favorites == null) fail(second) else (first as (Any?) -> Any?).invoke(favorites)
            }
            16 -> {
                val exchanges = body?.let { GsonUtils.fromJsonList(it) }?.mapNotNull {
                    FuturesExchange.init(it as Map<String, Any>?)
                }
                if (exchanges == null) fail(first) else (second as (Any?) -> Any?).invoke(exchanges)
            }
            23 -> {
                val configs = body?.let { GsonUtils.fromJsonList(it) }?.mapNotNull {
                    AddressBookVerificationConfig.init(it as Map<String, Any>?)
                }
                if (configs == null) fail(first) else (second as (Any?) -> Any?).invoke(configs)
            }
            26 -> {
                val prices = body?.let { GsonUtils.fromJsonList(it) }?.mapNotNull {
                    FuturesMarketPrice.init(it as Map<String, Any>?)
                }
                if (prices == null) fail(first) else (second as (Any?) -> Any?).invoke(prices)
            }
            25 -> {
                val userInfo = UserDetails.parseItemList(body?.let { GsonUtils.fromJsonMap(it) } as Map<String, Any?>?)
                if (userInfo == null) fail(first) else (second as (Any?) -> Any?).invoke(userInfo)
            }
            27 -> {
                val map = body?.let { GsonUtils.fromJsonMap(it) } as Map<String, Any>?
                val book = FuturesOrderBook.init(map, first as FuturesExchangeInfo) ?: return
                (second as (FuturesOrderBook) -> Unit).invoke(book)
            }
            21 -> {
                val positions = body?.let { GsonUtils.fromJsonList(it) }?.mapNotNull {
                    FuturesPosition.init(it as Map<String, Any>?)
                } ?: return
                val manager = first as FuturesPositionManager
                manager.positions = positions
                (second as ((Any?) -> Any?)?)?.invoke(positions)
            }
            else -> {
                if (body == null) fail(first) else (second as (Any?) -> Any?).invoke(body)
            }
        }
    }

    /** Kind 21 scheduled on its own: the futures positions are loaded again. */
    override fun run() {
        (first as FuturesPositionManager).fetchPositions(null, true)
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (response.isSuccessful) {
            val onSuccess = first
            if (onSuccess is DeleteAddressCallback) {
                // Each web service callback reads the answer as its own model.
                val map = response.body()?.let { GsonUtils.fromJsonMap(it) }
                onSuccess.onSuccess(if (onSuccess is VerificationResultCallback) {
                    WalletVerificationResponse().apply { message = map?.get("message") as String? }
                } else {
                    // The address book's delete answer: the 2FA step it asks for, if any.
                    DeleteAddressResponse().apply { twoFARequest = TwoFARequest.init(map?.get("2fa") as Map<String, Any>?) }
                })
            } else {
                (onSuccess as (Any?) -> Any?).invoke(response.body())
            }
        } else {
            val error = ApiError()
            error.statusCode = response.code()
            // the server's error body (title, message) tells the user what went wrong; the URL only when it has none
            val errorMap = response.errorBody()?.string()?.let { GsonUtils.fromJsonMap(it) }
            error.title = errorMap?.get("title") as? String ?: url
            error.message = errorMap?.get("message") as? String
            failWith(error)
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        if (retry) {
            retry = false
            call.clone().enqueue(this)
            return
        }
        val error = ApiError()
        error.title = url
        error.message = t.message
        failWith(error)
    }

    /** The retrofit form's failure: to a web service callback or to a function, as the API error. */
    private fun failWith(error: ApiError) {
        val onError = second
        if (onError is WebServiceCallback) onError.onFailure(error) else (onError as (Any?) -> Any?).invoke(error)
    }

    private fun fail(errorCallback: Any?) {
        val error = ApiError()
        error.title = "API response not found"
        (errorCallback as (Any?, Any?) -> Any?).invoke(error, false)
    }
}
