package unnamed



/**
 * Told how a request for the user's action cards ended.
 */
interface ActionCardsCallback {
    fun actionCardsFailed(error: PopupState?)

    fun actionCardsFetched(profileId: Int?, actionCards: List<ActionCardViewTracker>)
}
