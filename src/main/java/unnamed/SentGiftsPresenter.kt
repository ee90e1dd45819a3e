package unnamed

import android.view.View
import com.taldaria.wazirx.views.gifts.sent.SentGiftsActivity

class SentGiftsPresenter : BasePresenter3() {

    override fun loadData() {
        loadSentGifts(false)
    }

    fun loadSentGifts(isForcedRefresh: Boolean) {
        // When no view is attached, no loading indicator is shown, but the request below is still
        // sent.
        val view = getAttachedView() as SentGiftsView?
        if (view != null) {
            val activity = view as SentGiftsActivity
            // A forced refresh shows only the swipe spinner; otherwise the progress view covers
            // the list.
            if (isForcedRefresh) {
                activity.binding.swipeRefresh.isRefreshing = true
            } else {
                val contentViews = ArrayList<View>()
                contentViews.add(activity.binding.recyclerView)
                activity.showProgressView(activity.binding.progressContainer, contentViews, true, 0)
            }
        }
        RepositoryProvider.giftRepository()
        val callback = TypedHolder(this, 17)
        val client = ApiServiceClient()
        val successHandler = ResponseHandler(callback)
        val errorHandler = ResponseHandler(callback)
        val params = HashMap<String, Any>()
        client.service.request("https://x.app.example/api/v2/gift/sent_gifts", params)
            .enqueue(ApiCallback("https://x.app.example/api/v2/gift/sent_gifts", successHandler, errorHandler))
    }
}
