package unnamed

/**
 * The failure of the user's GSTIN fetch (GstinFetcher.fetchUserGstin): the ApiError the request
 * callback builds (HTTP status or network failure) goes to the callback's onError.
 */
class GstinErrorHandler(private val callback: GstinCallback) : (Any?) -> Unit {

    override fun invoke(error: Any?) {
        callback.onError(error as ApiError)
    }
}
