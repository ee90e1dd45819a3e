package unnamed

/**
 * Handler of the session's Positions stream (see CancelableLoader and WazirApp.onStart): an
 * update means the user's futures positions changed: the positions are loaded again (the position manager recalculates its totals). The stores tell the screens once the new data is in.
 */
class PositionsFetcher(private val session: AppSessionManager) : StreamConfig {
    override fun onMessage(message: String?) {
        session.futuresPositionsAssistant.fetchPositions(null, true)
    }
}
