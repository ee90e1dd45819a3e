package unnamed

import com.taldaria.wazirx.models.UserGSTIN

/**
 * Told the outcome of the user's GSTIN fetch (MultiplexCallback kind 0 parses the response): the
 * GSTIN, or null when none is on file; or the error of a response that could not be read.
 */
interface GstinCallback {
    fun onGstinLoaded(gstin: UserGSTIN?)

    fun onError(error: ApiError)
}
