/*
 * Requests a user's orders with GET from the allOrders endpoint. fetchOrders assembles the query,
 * stores it in queryString, appends it to url and runs execute. It then passes either a parsed
 * JSONArray or an error code and message to the callbacks. buildSignature joins the method value,
 * the URL path and the stored query, so queryString must be set before signing.
 */
package unnamed

import com.taldaria.wazirx.models.Order
import org.json.JSONArray
import org.json.JSONException
import java.util.LinkedHashMap

public class OpenOrdersRequest public constructor() : ApiRequest(null) {
    @JvmField
    public var queryString: String

    init {
        method = HttpMethod.GET
        this.url = "https://api.exchange.example/wapi/v1/allOrders"
        queryString = ""
    }

    public final override fun buildSignature(params: LinkedHashMap<String, Any?>?): String {
        val path = java.net.URL(url).getPath()
        val pathWithSignatureParams = "${method.value}$path?$queryString"
        return pathWithSignatureParams
    }

    public final override fun createCacheEntry(sessionKey: String): ApiCachePolicy {
        // The base class's policy is used when there is one; otherwise a new one is made, keyed by
        // sessionKey with 600.
        val entry = super.createCacheEntry(sessionKey) ?: ApiCachePolicy(sessionKey, 600)
        return entry
    }

    public fun fetchOrders(shouldFetchFreshData: Boolean, orderStatus: kotlin.collections.ArrayList<Order.OrderState>, pair: String?, limit: Int, orderId: Long, onSuccess: ((JSONArray?) -> Unit), onFailure: ((Int, String) -> Unit)) {
        // For example, limit 20, pair btcinr, orderId 0 and one state give
        // limit=20&symbol=btcinr&orderBy=desc&states= followed by that state's value. A null pair,
        // a zero orderId or an empty state list each drop their parameter.
        var result = "limit=${limit}"
        if (pair != null) {
            result += "&symbol=$pair"
        }
        if (orderId != 0L) {
            result += "&orderId=$orderId"
        }
        result += "&orderBy=desc"
        for (orderState in orderStatus) {
            result += "&states=${orderState.value}"
        }
        queryString = result
        // SigningInterceptor signs the query parameters of a logged-in user's request.
        url = "$url?$result"
        execute(
            forceRefresh = shouldFetchFreshData,
            onResponse = { body ->
                // An answer that is not a JSON array reaches the caller as null.
                onSuccess(try { JSONArray(body) } catch (e: JSONException) { null })
            },
            onError = { error, _ -> onFailure(error.code, error.message ?: "") }
        )
    }
}
