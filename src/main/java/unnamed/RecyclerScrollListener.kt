package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.views.actionCard.ActioncardView
import com.taldaria.wazirx.views.custom.ScrollIndicator

/**
 * Scroll listener of a list, chosen by kind:
 * 0 (action card strip): once the strip settles, the first fully shown card becomes the selected one, the scroll
 *   indicator moves to it and the card's view is counted;
 * 1 (market list) and 3 (spot market list): any movement pauses the list's live extras (its row tooltip), as the
 *   rows move away from them.
 */
class RecyclerScrollListener(
    @JvmField val kind: Int,
    @JvmField val layoutManager: LinearLayoutManager,
    @JvmField val owner: Any
) : RecyclerView.OnScrollListener() {

    constructor(view: ActioncardView, layoutManager: LinearLayoutManager) : this(0, layoutManager, view)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (kind != 0 || newState != RecyclerView.SCROLL_STATE_IDLE) return
        val view = owner as ActioncardView
        var position = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) position = layoutManager.findFirstVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION || position == view.selectedPosition) return
        view.selectedPosition = position
        view.binding.scrollIndicator.setCurrentItem(position)
        (view.actionCards.getOrNull(position) as? ActionCardViewTracker)?.recordView()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dx == 0 && dy == 0) return
        when (owner) {
            is FuturesMarketListFragment<*> -> owner.pauseUpdates()
            is SpotMarketListFragment<*> -> owner.pauseUpdates()
        }
    }
}
