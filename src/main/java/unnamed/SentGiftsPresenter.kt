/*
 * Loads the sent gifts over the network when a view attaches or a refresh is asked for, and starts
 * the new-gift flow on request. A load first shows either the pull-to-refresh spinner or a full
 * progress view over the list. It then enqueues an asynchronous request, and both outcomes go to
 * one SentGiftsCallback bound to this presenter.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.views.gifts.sent.SentGiftsActivity

class SentGiftsPresenter : BasePresenter3() {

    /** The last loaded sent gifts; null until a load has answered. */
    var sentGifts: List<Any?>? = null

    /** Reloads the sent gifts; [isForcedRefresh] shows only the pull-to-refresh spinner. */
    fun fetchGiftsList(isForcedRefresh: Boolean) = loadSentGifts(isForcedRefresh)

    /** Starts sending a new gift (the empty state's and the toolbar's action). */
    fun redirectToNewGift() {
        // Does nothing when no view is attached.
        val activity = getAttachedView() as SentGiftsActivity? ?: return
        com.taldaria.wazirx.models.action.OpenSendGiftAction().trigger(activity, null)
    }

    override fun onViewAttached() {
        loadSentGifts(false)
    }

    fun loadSentGifts(isForcedRefresh: Boolean) {
        // Progress is shown only while a view is attached; the request below is sent either way.
        val view = getAttachedView() as SentGiftsView?
        if (view != null) {
            val activity = view as SentGiftsActivity
            if (isForcedRefresh) {
                activity.binding.swipeRefresh.isRefreshing = true
            } else {
                val contentViews = ArrayList<View>()
                contentViews.add(activity.binding.recyclerView)
                activity.showProgressView(activity.binding.progressContainer, contentViews, true, 0)
            }
        }
        AppSessionManager.lazyHolder
        val callback = SentGiftsCallback(this)
        val client = ApiServiceClient()
        val successHandler = ResponseHandler<Any?>(callback)
        // Both handlers wrap the same callback, so that callback receives success and error alike.
        val errorHandler = ResponseHandler<Any?>(callback)
        val params = HashMap<String, Any>()
        client.service.request("https://x.app.example/api/v2/gift/sent_gifts", params)
            .enqueue(ApiResponseCallback("https://x.app.example/api/v2/gift/sent_gifts", successHandler, errorHandler))
    }
}
