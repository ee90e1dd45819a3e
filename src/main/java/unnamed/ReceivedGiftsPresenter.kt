/*
 * Presenter that loads the user's gifts in the accepted, rejected and sent states, first showing
 * either the pull-to-refresh spinner or a full progress view.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.gifts.Gift
import com.taldaria.wazirx.views.gifts.receive.ReceivedGiftsActivity

class ReceivedGiftsPresenter : BasePresenter() {
    override fun onStart() {
        loadGifts(false)
    }

    fun loadGifts(refresh: Boolean) {
        (getView() as ReceivedGiftsActivity?)?.let { activity ->
            if (refresh) {
                activity.binding.swipeRefreshLayout.isRefreshing = true
            } else {
                val toRefresh = arrayListOf<View>(activity.binding.recyclerView)
                activity.showProgressView(activity.binding.rootLayout as android.view.ViewGroup, toRefresh, true, 0)
            }
        }

        // The request is sent even when no view is attached.
        val statusList = arrayListOf(Gift.GiftStatus.ACCEPTED, Gift.GiftStatus.REJECTED, Gift.GiftStatus.SENT)

        val responseCallback = GiftsResponseCallback(this, 11)
        // The same callback object serves as both handlers.
        GiftsApi().getGifts(statusList, responseCallback, responseCallback)
    }
}
