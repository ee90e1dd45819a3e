package unnamed

import com.taldaria.wazirx.models.gifts.Gift

/** Requests of the received gifts list. */
class GiftsApi {
    /**
     * GETs the user's received gifts in [statuses]; the raw body goes to [onSuccess], an ApiError
     * to [onError].
     */
    fun getGifts(statuses: List<Gift.GiftStatus>, onSuccess: (Any?) -> Unit, onError: (Any?) -> Unit) {
        val params = HashMap<String, Any?>()
        params["status"] = statuses.joinToString(",") { it.value }
        ApiServiceClient().service.request(RECEIVED_GIFTS_URL, params)
            .enqueue(ApiResponseCallback(RECEIVED_GIFTS_URL, onSuccess, onError))
    }

    companion object {
        // Path is a guess (the sent gifts list is api/v2/gift/sent_gifts; no received-gifts endpoint in the app's code).
        const val RECEIVED_GIFTS_URL = "https://x.app.example/api/v2/gift/received_gifts"
    }
}
