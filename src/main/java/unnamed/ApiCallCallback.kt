package unnamed

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Result of one ApiRequest call: a successful body is stored in the response cache (when the
 * path has a cache policy) and handed to [onResponse]; an HTTP error or a failed call goes to
 * [onError] as a PopupState (the server's message when its error body has one), with true for a
 * failure of the call itself (no answer from the server).
 */
class ApiCallCallback(
    private val url: String,
    private val cachePolicy: ApiCachePolicy?,
    private val onResponse: (String) -> Unit,
    private val onError: ((PopupState, Boolean) -> Unit)?
) : Callback<String> {

    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (response.isSuccessful) {
            val body = response.body() ?: ""
            cachePolicy?.let { ResponseCache.writeCache(it.key, body, it.expiresAfter) }
            onResponse(body)
            return
        }
        val error = PopupState()
        error.code = response.code()
        val errorMap = response.errorBody()?.string()?.let { GsonUtils.fromJsonMap(it) }
        error.title = errorMap?.get("title") as? String
        error.message = errorMap?.get("message") as? String ?: "Request to $url failed with HTTP ${response.code()}"
        onError?.invoke(error, false)
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        val error = PopupState()
        error.message = t.message ?: "Request to $url failed"
        onError?.invoke(error, true)
    }
}
