package unnamed

import com.taldaria.wazirx.models.futures.FuturesPosition
import retrofit2.Call

/**
 * Loads the user's open futures positions, at most limit of them. The callback gets the parsed
 * positions; entries that FuturesPosition.init rejects are left out.
 */
class FuturesPositionsRequest : ApiRequest("futures_positions") {
    fun fetch(
        limit: Int,
        onSuccess: (List<FuturesPosition>) -> Unit,
        onError: (PopupState, Boolean) -> Unit
    ): Call<String>? {
        method = HttpMethod.GET
        url = "https://x.exchange.example/wfapi/v1/positions"
        val params = LinkedHashMap<String, Any?>()
        params["limit"] = limit
        // Signed like the other private futures calls, after every parameter is in the map.
        RequestSigner.addSignature(params)
        return execute(
            forceRefresh = true,
            queryParams = params,
            onResponse = { body ->
                @Suppress("UNCHECKED_CAST")
                val positions = GsonUtils.fromJsonList(body)
                    ?.mapNotNull { FuturesPosition.init(it as? Map<String, Any>) }
                    ?: emptyList()
                onSuccess(positions)
            },
            onError = onError
        )
    }
}
