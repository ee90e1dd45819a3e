/*
 * Handles a tap on the news card by starting NewsActivity from the holder's own context, passing
 * the news item's attributes as JSON in the "news_data" extra.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase
import com.taldaria.wazirx.views.dashboard.news.NewsActivity

/** The dashboard news card's header: opens the news screen with the card's attributes. */
class NewsCardClickListener(
    private val newsHolder: DashboardNewsViewHolder,
    private val itemBase: DashboardItemBase
) : View.OnClickListener {

    override fun onClick(view: View) {
        val intent = Intent(newsHolder.itemView.context, NewsActivity::class.java)
        // This cast throws if the bound item is not a news item, so attach this listener only to
        // news cards.
        val newsDashboardItem = itemBase as DashboardItemBase.DashboardItemNews
        intent.putExtra("news_data", GsonUtils.toJson(newsDashboardItem.toAttributes()))
        newsHolder.itemView.context.startActivity(intent)
    }
}
