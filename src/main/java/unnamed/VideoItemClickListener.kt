/*
 * Fires the video item's action, if it has one, with the holder's item view context and a null
 * second argument; both type branches do the same, so type does not change the outcome.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase

class VideoItemClickListener(
    val item: DashboardItemBase.DashboardItemVideos.VideoItem,
    val holder: VideoViewHolder,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val action: BaseAction? = item.action
                action?.trigger(holder.itemView.context, null)
            }
            else -> {
                val action: BaseAction? = item.action
                action?.trigger(holder.itemView.context, null)
            }
        }
    }
}
