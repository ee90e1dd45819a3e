package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.views.bulletin.models.BulletinActionButton
import com.taldaria.wazirx.views.kyc.level1.countryKycSubType.CountryKycSubTypeActivity
import com.taldaria.wazirx.views.kyc.level1.countryKycType.CountryKycTypeActivity

/**
 * One list adapter shared by several screens: [kind] names the list it serves (the screens pass their own
 * number), [items] are its rows. A row shows the item's title and, when it has one, its subtitle; a tap on a
 * row goes to [itemClickListener], then to the [clickListener] / [listener] / [callback] / [onSelectedListener]
 * that the screen set when it is a [RowClickListener].
 */
open class BulletinAdapter(@JvmField val kind: Int, @JvmField val expanded: Boolean = false) :
    RecyclerView.Adapter<BulletinAdapter.RowHolder>() {

    /** The rows shown. Assigned, not copied: later changes to the list show after notifyDataSetChanged. */
    @JvmField
    var items: List<Any?> = ArrayList()

    /** The object the rows come from when the screen hands over a whole model (a list, or an object with one). */
    var data: Any?
        get() = items
        set(value) {
            items = when (value) {
                null -> emptyList()
                is List<*> -> value
                is Array<*> -> value.toList()
                is CheckpointsProperties -> value.checkpoints ?: emptyList()
                else -> listOf(value)
            }
        }

    @JvmField var listener: Any? = null
    @JvmField var clickListener: Any? = null
    @JvmField var callback: Any? = null
    @JvmField var onSelectedListener: Any? = null
    @JvmField var itemClickListener: ((Any?, Int) -> Unit)? = null
    /** The screen's extra object; a KYC checkpoints step's checkpoints (KycJourneyActivity) become the rows. */
    var extra: Any? = null
        set(value) {
            field = value
            if (value is CheckpointsProperties) data = value
        }

    /** A list of [rows] for the [owner] that hears its clicks. */
    constructor(rows: List<Any?>?, owner: Any?) : this(-1, false) {
        items = rows ?: emptyList()
        listener = owner
    }

    fun setItems(rows: List<Any?>?) {
        items = rows ?: emptyList()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad / 2, pad, pad / 2)
        val title = TextView(context)
        val subtitle = TextView(context)
        row.addView(title)
        row.addView(subtitle)
        return RowHolder(row, title, subtitle)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.title.text = titleOf(item)
        val sub = subtitleOf(item)
        holder.subtitle.text = sub
        holder.subtitle.visibility = if (sub.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val clicked = items.getOrNull(at)
            if (kind == KIND_KYC_SUB_TYPES || kind == KIND_KYC_TYPES) {
                // The KYC type and sub type lists are single-choice: the tapped row becomes the selected one and the
                // screen's next button is enabled.
                for (row in items) {
                    (row as? SubTypeSpec)?.selected = row === clicked
                    (row as? KycType)?.selected = row === clicked
                }
                notifyDataSetChanged()
                val next = (listener as? CountryKycTypeActivity)?.binding?.nextButton ?: (extra as? CountryKycSubTypeActivity)?.binding?.nextButton
                next?.alpha = 1f
                next?.isEnabled = true
            }
            // A checkpoint row of the KYC journey opens its step.
            if (clicked is CheckPoint) (listener as? EventNotifier)?.notifyEvent(clicked)
            itemClickListener?.invoke(clicked, at)
            for (target in listOf(clickListener, listener, callback, onSelectedListener)) {
                (target as? RowClickListener)?.onRowClicked(clicked, at)
            }
            // A quick buy/sell market row (QuickBuySellFragment) opens that market.
            if (clicked is BrokerExchange) (listener as? ExchangeClickListener)?.openExchange(clicked)
            // A bulletin's button goes to the owner that hears bulletin events (BulletinDialog); on a page with none
            // (the help centre pages) it runs the action of its click payload.
            val events = listener as? BulletinEventListener
            val payload: Any? = when {
                clicked is BulletinActionButton && events != null -> { events.didClickActionButtonItem(clicked); null }
                clicked is BulletinLinkActionItem && events != null -> { events.didClickLinkActionButtonItem(clicked); null }
                clicked is BulletinActionButton -> clicked.getClickPayload()
                clicked is BulletinLinkActionItem -> clicked.clickPayload
                else -> null
            }
            BaseAction.parseAction((payload as? Map<*, *>)?.get("action") as? Map<*, *>)?.trigger(holder.itemView.context)
        }
    }

    /** Title of a row: the item's title, name or label (read through its getters), else its text. */
    protected open fun titleOf(item: Any?): CharSequence? =
        item as? CharSequence ?: property(item, "getTitle", "getName", "getLabel", "getText") ?: item?.toString()

    protected open fun subtitleOf(item: Any?): CharSequence? =
        if (item is CharSequence) null else property(item, "getSubtitle", "getDescription", "getMessage", "getValue")

    private fun property(item: Any?, vararg getters: String): CharSequence? {
        item ?: return null
        for (name in getters) {
            val method = try { item.javaClass.getMethod(name) } catch (e: NoSuchMethodException) { continue }
            val value = try { method.invoke(item) } catch (e: Exception) { null }
            if (value is CharSequence) return value
        }
        return null
    }

    companion object {
        /** The list of a KYC type's sub types (CountryKycSubTypeActivity). */
        const val KIND_KYC_SUB_TYPES = 5

        /** The list of a country's KYC types (CountryKycTypeActivity). */
        const val KIND_KYC_TYPES = 6
    }

    /** Hears a tap on a row of a [BulletinAdapter]. */
    fun interface RowClickListener {
        fun onRowClicked(item: Any?, position: Int)
    }

    class RowHolder(view: View, @JvmField val title: TextView, @JvmField val subtitle: TextView) : RecyclerView.ViewHolder(view)
}
