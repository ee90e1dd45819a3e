package unnamed

import com.taldaria.wazirx.models.UserGSTIN

/**
 * The body of the user's GSTIN fetch (GstinFetcher.fetchUserGstin): parsed into a UserGSTIN,
 * stored on the session and handed to the callback. JSON that does not parse to a map is reported
 * as ApiError code -2. In that case the stored GSTIN is left untouched.
 */
class GstinResponseHandler(private val session: AppSessionManager, private val callback: GstinCallback) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        val json = item as String?

        val map = json?.let { GsonUtils.fromJsonMap(it) }
        map?.let {
            session.userGstin = UserGSTIN.init(it)
            callback.onGstinLoaded(session.userGstin)
        } ?: run {
            val error = ApiError()
            error.code = -2
            error.message = "An invalid response was received"
            callback.onError(error)
        }
    }
}
