package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.views.bulletin.models.BulletinActionButton
import com.taldaria.wazirx.views.bulletin.models.BulletinBulletPoint
import com.taldaria.wazirx.views.bulletin.models.BulletinSeparator
import com.taldaria.wazirx.views.bulletin.models.BulletinTitle

/**
 * The entries of a bulletin (BulletinDialog, the share screenshot popup): a row shows the entry's text (a title under its
 * pre-title, a bullet point after its mark, an action button as a button) and, when it has one, its second line. A tap
 * on a button, link or expandable entry goes to the [owner] that hosts the list (an entry's sections take its place);
 * with no owner (the help centre pages) it runs the action of the button's click payload.
 */
open class BulletinItemsAdapter(items: List<BulletinItem>?, @JvmField val owner: BulletinCallback?) :
    RecyclerView.Adapter<BulletinItemsAdapter.BulletinRowHolder>() {

    /** The rows shown. Assigned, not copied: later changes to the list show after notifyDataSetChanged. */
    @JvmField
    var items: List<BulletinItem> = items ?: ArrayList()

    fun setItems(rows: List<BulletinItem>?) {
        items = rows ?: ArrayList()
    }

    override fun getItemCount(): Int = items.size

    /** An action button's row shows a button; every other entry its texts. */
    override fun getItemViewType(position: Int): Int = if (items[position] is BulletinActionButton) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletinRowHolder {
        val context = parent.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad / 2, pad, pad / 2)
        val title = if (viewType == 1) MaterialButton(context) else TextView(context)
        val subtitle = TextView(context)
        row.addView(title)
        row.addView(subtitle)
        return BulletinRowHolder(row, title, subtitle)
    }

    override fun onBindViewHolder(holder: BulletinRowHolder, position: Int) {
        val item = items[position]
        val (text, second) = when (item) {
            is BulletinTitle -> listOf(item.getPreTitle(), item.getTitle()).filterNot { it.isNullOrBlank() }.joinToString("\n") to item.getSubTitle()
            is BulletinBulletPoint -> listOf(item.getBullet()?.text, item.getTitle()).filterNot { it.isNullOrBlank() }.joinToString("  ") to item.getSubTitle()
            is BulletinMessage -> item.message to null
            is BulletinActionButton -> item.getTitle() to null
            is BulletinLinkActionItem -> item.title to null
            is BulletinSeparator -> item.getMessage() to null
            is BulletinPage -> item.title to null
            is SupportHeaderItem -> item.getTitle() to item.getDescription()
            else -> null to null
        }
        holder.title.text = text
        holder.title.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.subtitle.text = second
        holder.subtitle.visibility = if (second.isNullOrEmpty()) View.GONE else View.VISIBLE
        (if (holder.title is MaterialButton) holder.title else holder.itemView).setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            onRowClicked(items[at], at, holder.itemView)
        }
    }

    /** A tap on [item]: its button, link or expandable entry goes to the [owner]; with none, the click payload's action runs. */
    protected open fun onRowClicked(item: BulletinItem, position: Int, row: View) {
        val payload: Any? = when {
            item is BulletinActionButton && owner != null -> { owner.didClickActionButtonItem(item); null }
            item is BulletinLinkActionItem && owner != null -> { owner.didClickLinkActionButtonItem(item); null }
            item is BulletinPage && owner != null -> { owner.replaceSection(item); null }
            item is BulletinActionButton -> item.getClickPayload()
            item is BulletinLinkActionItem -> item.clickPayload
            else -> null
        }
        BaseAction.parseAction((payload as? Map<*, *>)?.get("action") as? Map<*, *>)?.trigger(row.context)
    }

    class BulletinRowHolder(view: View, @JvmField val title: TextView, @JvmField val subtitle: TextView) :
        RecyclerView.ViewHolder(view)
}
