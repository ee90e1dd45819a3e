package unnamed

import android.view.View
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase

/** A news row: runs the item's action; items without an action ignore the click. */
class NewsItemClickListener(
    private val newsItem: DashboardItemBase.DashboardItemNews.NewsItem,
    private val holder: androidx.recyclerview.widget.RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val action = newsItem.action
        if (action != null) {
            action.trigger(holder.itemView.context, null)
        }
    }
}
