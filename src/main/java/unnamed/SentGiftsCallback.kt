package unnamed

import android.view.View
import com.taldaria.wazirx.models.gifts.SentGift
import com.taldaria.wazirx.views.gifts.sent.SentGiftsActivity

/**
 * The answer to the sent gifts request: the gifts become the presenter's and the list's (the empty
 * state shows when there are none); an error is shown instead. Either way the progress and the
 * pull-to-refresh spinner stop.
 */
class SentGiftsCallback(private val presenter: SentGiftsPresenter) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        if (result is ApiError) {
            val activity = presenter.getAttachedView() as SentGiftsActivity? ?: return
            stopProgress(activity)
            activity.showWebServiceError(result)
            return
        }
        val items = when (result) {
            is String -> GsonUtils.fromJsonList(result)
            is List<*> -> result
            else -> null
        }
        @Suppress("UNCHECKED_CAST")
        val gifts = items?.mapNotNull { SentGift.init(it as Map<String, Any>?) } ?: emptyList()
        presenter.sentGifts = gifts
        val activity = presenter.getAttachedView() as SentGiftsActivity? ?: return
        stopProgress(activity)
        activity.adapter.items = gifts
        activity.adapter.notifyDataSetChanged()
        if (gifts.isEmpty()) {
            activity.showEmptyState()
        } else {
            activity.binding.emptyState.visibility = View.GONE
            activity.binding.emptyImage.visibility = View.GONE
        }
    }

    private fun stopProgress(activity: SentGiftsActivity) {
        activity.binding.swipeRefresh.isRefreshing = false
        activity.hideProgressView()
    }
}
