package unnamed

import com.taldaria.wazirx.app.WazirApp

/**
 * The deposit bonus campaign's terms (GET scheme/deposit_bonus/info, [status] false) or the user's
 * bonus status (POST scheme/deposit_bonus/status, [status] true). The answer is kept in the
 * deposit bonus store (DepositBonusStore.getInstance(): info holds the terms, status the user's
 * status), which the withdrawal flow and the bonus texts read. Both may be served from the cache
 * for an hour.
 */
class DepositBonusRequest(private val status: Boolean) :
    ApiRequest(if (status) "deposit_bonus_status" else "deposit_bonus_info") {

    init {
        method = if (status) HttpMethod.POST else HttpMethod.GET
        url = if (status) {
            "https://x.exchange.example/exchange-service/api/v1.0/scheme/deposit_bonus/status"
        } else {
            "https://x.exchange.example/exchange-service/api/v1.0/scheme/deposit_bonus/info"
        }
    }

    fun fetch(callback: RequestCallback) {
        execute(
            headers = hashMapOf("Cache-Allowed" to "enabled", "Cache-Max-Age" to 3600),
            onResponse = { json ->
                val store = DepositBonusStore.getInstance()
                val gson = WazirApp.getInstance().getHelper()
                if (status) {
                    store.status = gson.fromJson(json, DepositBonusStatus::class.java)
                } else {
                    store.info = gson.fromJson(json, DepositBonusInfo::class.java)
                }
                callback.completed()
            },
            onError = { state, _ ->
                callback.failed(ApiError(state.code, state.message))
            }
        )
    }
}
