package unnamed

import com.taldaria.wazirx.models.ActionCardResponse

/**
 * The action cards request's answer: the cards and profile id are stored on [actionCardsState]
 * and reported to [actionCardsCallback].
 */
class ActionCardsFetchedHandler(
    private val actionCardsState: ActionCardsService,
    private val actionCardsCallback: ActionCardsCallback
) : (Any?) -> Unit {

    override fun invoke(parameter: Any?) {
        val response = parameter as ActionCardResponse?

        if (response != null) {
            // The response values replace the stored state before the callback, so later
            // reads of actionCardsState match what was reported.
            actionCardsState.validCards = response.getValidCards()
            actionCardsState.profileId = response.profileId
            actionCardsCallback.actionCardsFetched(actionCardsState.profileId, actionCardsState.validCards)
        } else {
            // A null response keeps the stored state and reports the cached profileId with
            // an empty card list, so the callback always runs.
            actionCardsCallback.actionCardsFetched(actionCardsState.profileId, ArrayList())
        }
    }
}
