package unnamed

import android.view.View
import com.taldaria.wazirx.models.ActionCardResponse
import com.taldaria.wazirx.views.actionCard.ActioncardView

/**
 * Success callback of the action cards request: the valid cards go to the strip's list, the
 * first one is recorded as viewed and the scroll indicator is sized to the cards (hidden when
 * there are none). A null response changes nothing.
 */
class ActionCardsLoadedCallback(private val view: ActioncardView) : (Any) -> Unit {

    override fun invoke(arg: Any) {
        val response = arg as ActionCardResponse? ?: return
        view.actionCards = response.getValidCards()
        response.profileId?.let { view.profileId = it }
        view.adapter.items = view.actionCards
        view.adapter.notifyDataSetChanged()
        (view.actionCards.getOrNull(0) as? ActionCardViewTracker)?.recordView()
        view.binding.scrollIndicator.setTotalItems(view.actionCards.size)
        view.binding.scrollIndicator.setVisibility(if (view.actionCards.isEmpty()) View.GONE else View.VISIBLE)
    }
}
