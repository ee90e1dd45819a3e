package unnamed

import android.view.View
import com.taldaria.wazirx.models.gifts.Gift
import com.taldaria.wazirx.views.gifts.receive.ReceivedGiftsActivity

/**
 * The answer to the received gifts request ([kind] 11): the gifts fill the list (unopened first,
 * see MultiTypeAdapter2), or the empty state shows when there are none; an error is shown instead.
 * Either way the progress and the pull-to-refresh spinner stop.
 */
class GiftsResponseCallback(private val presenter: ReceivedGiftsPresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val activity = presenter.getView() as ReceivedGiftsActivity? ?: return
        activity.binding.swipeRefreshLayout.isRefreshing = false
        activity.hideProgressView()
        if (result is ApiError) {
            activity.showWebServiceError(result)
            return
        }
        val items = when (result) {
            is String -> GsonUtils.fromJsonList(result)
            is List<*> -> result
            else -> null
        }
        @Suppress("UNCHECKED_CAST")
        val gifts = items?.mapNotNull { Gift.init(it as Map<String, Any?>?) } ?: emptyList()
        if (gifts.isEmpty()) {
            activity.binding.recyclerView.visibility = View.GONE
            activity.showEmptyState()
            return
        }
        activity.binding.emptyStateView.visibility = View.GONE
        activity.binding.emptyStateImage.visibility = View.GONE
        activity.binding.recyclerView.visibility = View.VISIBLE
        if (activity.binding.recyclerView.layoutManager == null) {
            activity.binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        }
        activity.binding.recyclerView.adapter = MultiTypeAdapter2(activity, ArrayList(gifts), ReceivedGiftOpener(activity))
    }
}
