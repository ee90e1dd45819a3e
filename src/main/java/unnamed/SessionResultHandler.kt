package unnamed

/**
 * Fallback of a market list request ([kind] 0): when the request fails, [onLoaded] still gets the
 * spot markets the session already holds.
 */
class SessionResultHandler(
    private val kind: Int,
    private val onLoaded: (Map<*, *>) -> Unit,
    private val session: AppSessionManager
) : (Any?, Any?) -> Any? {

    override fun invoke(error: Any?, flag: Any?): Any? {
        if (kind == 0) {
            onLoaded(session.spotExchangeByCode)
        }
        return Unit
    }
}
