/*
 * Builds a dashboard card in code, with no layout file: a vertical LinearLayout with title,
 * subtitle and info texts above a content container. applyTheme colours and sizes the three texts.
 * bind fills the texts and empties and refills the content container on each call, so a recycled
 * card carries no rows from an earlier item. Only the action card strip is kept across binds;
 * every other content view and row is created again each time.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase
import com.taldaria.wazirx.views.actionCard.ActioncardView
import com.taldaria.wazirx.views.dashboard.videos.VideosActivity

/**
 * The plain dashboard card for the item types that have no card of their own: the item's title,
 * subtitle and info action, then what the item holds - the action card strip, the trending
 * markets, the videos (with a row that opens the videos screen) or the grouped actions (a tap runs
 * the row's action). The login prompt shows its texts only.
 */
class DashboardCardHolder private constructor(
    private val card: LinearLayout,
    private val titleView: TextView,
    private val subtitleView: TextView,
    private val infoView: TextView,
    private val content: LinearLayout
) : DashboardViewHolder(card) {

    /**
     * Created on the first bind of an action cards item and reused by later ones; it stays null
     * until then.
     */
    private var actionCards: ActioncardView? = null

    /**
     * The public way in: it creates the card, its three texts and the content container from one
     * context, and the private constructor's init then arranges them.
     */
    constructor(context: Context) : this(LinearLayout(context), TextView(context), TextView(context), TextView(context), LinearLayout(context))

    init {
        // Padding is 16dp in pixels, e.g. at density 2.75 it is (16 * 2.75).toInt() = 44 px.
        val density = card.resources.displayMetrics.density
        val pad = (16 * density).toInt()
        card.orientation = LinearLayout.VERTICAL
        // The card fills the list's width and wraps its height. Only vertical padding is set here;
        // the texts and rows add their own horizontal padding.
        card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        card.setPadding(0, pad, 0, pad)
        // The texts are added in this order, so the card reads title, subtitle, info, then
        // content.
        for (text in listOf(titleView, subtitleView, infoView)) {
            text.setPadding(pad, 0, pad, 0)
            card.addView(text)
        }
        content.orientation = LinearLayout.VERTICAL
        card.addView(content)
    }

    override fun applyTheme() {
        val context = itemView.context
        titleView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        subtitleView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        infoView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary))
        titleView.setTextAppearance(R.style.heading_6_semi_bold)
        subtitleView.setTextAppearance(R.style.small_regular)
    }

    override fun bind(item: DashboardItemBase) {
        show(titleView, item.getTitle())
        show(subtitleView, item.getSubtitle())
        val infoAction = item.getInfoAction()
        show(infoView, infoAction?.title)
        // The listener is cleared when there is no action, so a recycled card does not keep a
        // previous item's action.
        infoView.setOnClickListener(if (infoAction == null) null else ActionTriggerClickListener(infoAction))

        // Removing the old content first keeps views from an earlier item out of a recycled card.
        // A cached action strip is detached here and added back below.
        content.removeAllViews()
        val context = itemView.context
        when (item) {
            // The strip requests its cards when it is built, so one strip serves every bind of this card.
            is DashboardItemBase.DashboardItemActionCards ->
                content.addView(actionCards ?: ActioncardView(context, null).also { actionCards = it })
            is DashboardItemBase.DashboardItemVideos -> {
                // Each bind builds a new horizontal list, and the list's adapter gets this item's
                // videos.
                val list = RecyclerView(context)
                list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                list.adapter = VideosAdapter().also { it.items = item.items }
                content.addView(list)
                // The card opens the videos screen with its items (ClickDispatcher kind 25's role).
                addRow(context.getString(R.string.see_all)) {
                    val intent = Intent(context, VideosActivity::class.java)
                    // The item's attributes reach the videos screen as JSON under the key
                    // video_data.
                    intent.putExtra("video_data", GsonUtils.toJson(item.toAttributes()))
                    context.startActivity(intent)
                }
            }
            is DashboardItemBase.DashboardItemHotTokens ->
                for (code in ServiceLocator.getInstance().spotExchangeByCode.keys) {
                    // One row per key of the spot exchange map, labelled with the code in upper
                    // case; a tap opens that code's spot exchange. An empty map adds no rows.
                    addRow(code.uppercase()) { OpenSpotExchangeAction(code).trigger(context, null) }
                }
            is DashboardItemBase.DashboardItemGroupedActions ->
                for (group in item.items) {
                    for (action in group.actions) {
                        // Rows follow group order, then action order within a group. An action
                        // without a title gets a row with empty text.
                        addRow(action.title ?: "") { action.trigger(context, null) }
                    }
                }
            else -> Unit
        }
        // When no branch added a view, e.g. for the login prompt, the container is hidden and
        // takes no space.
        content.visibility = if (content.childCount == 0) View.GONE else View.VISIBLE
    }

    private fun addRow(text: String, onClick: () -> Unit) {
        val row = TextView(itemView.context)
        val pad = (16 * itemView.resources.displayMetrics.density).toInt()
        // Sideways padding is 16dp and vertical padding is half that, e.g. 44 px and 22 px at
        // density 2.75.
        row.setPadding(pad, pad / 2, pad, pad / 2)
        row.text = text
        // The row takes its colour when it is created, since applyTheme only colours the three
        // header texts.
        row.setTextColor(BackgroundStyler.resolveThemeColor(itemView.context, R.attr.main_text_primary))
        row.setOnClickListener { onClick() }
        content.addView(row)
    }

    private fun show(view: TextView, text: String?) {
        view.text = text
        // Null and empty text both hide the view. The text is still assigned, so a null clears the
        // previous value.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
