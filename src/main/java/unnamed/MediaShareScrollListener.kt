package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.mediaShare.MediaShareActivity

/**
 * The share-card list's scroll listener (kind 2: the media share screen). Download and share capture the first laid-out
 * card, which is the shown one only once the snap helper has settled, so both buttons are off while the list moves.
 */
class MediaShareScrollListener(
    @JvmField val activity: MediaShareActivity,
    @JvmField val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val settled = newState == RecyclerView.SCROLL_STATE_IDLE
        activity.findViewById<View>(R.id.button_download)?.isEnabled = settled
        activity.findViewById<View>(R.id.button_share)?.isEnabled = settled
    }
}
