package unnamed



/**
 * The action cards last fetched for the user, kept for the dashboard and the card strip: the cards
 * still valid to show and the profile they were fetched for.
 */
class ActionCardsService {
    var validCards: List<ActionCardViewTracker> = ArrayList()
    var profileId: Int? = null

    companion object {
        @JvmStatic
        val instance: ActionCardsService by lazy { ActionCardsService() }
    }
}
