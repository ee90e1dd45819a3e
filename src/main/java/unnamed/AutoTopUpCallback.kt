package unnamed

/** Told the outcome of an auto top-up change: invoked with the saved settings, or [onFailure]. */
interface AutoTopUpCallback : (AutoTopUpSettings) -> Unit {
    fun onFailure(error: ApiError)
}
