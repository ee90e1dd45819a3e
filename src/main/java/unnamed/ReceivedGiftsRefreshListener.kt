package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.views.gifts.receive.ReceivedGiftsActivity

/** Pull-to-refresh of the received gifts list: reloads the gifts (skipped while no presenter is attached). */
class ReceivedGiftsRefreshListener(private val activity: ReceivedGiftsActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        (activity.getPresenter() as ReceivedGiftsPresenter?)?.loadGifts(true)
    }
}
