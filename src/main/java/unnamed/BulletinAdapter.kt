package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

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
                else -> listOf(value)
            }
        }

    @JvmField var listener: Any? = null
    @JvmField var clickListener: Any? = null
    @JvmField var callback: Any? = null
    @JvmField var onSelectedListener: Any? = null
    @JvmField var itemClickListener: ((Any?, Int) -> Unit)? = null
    @JvmField var extra: Any? = null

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
            if (kind == KIND_KYC_SUB_TYPES) {
                // The KYC sub type list is single-choice: the tapped sub type becomes the selected one.
                for (row in items) {
                    (row as? SubTypeSpec)?.selected = row === clicked
                }
                notifyDataSetChanged()
            }
            itemClickListener?.invoke(clicked, at)
            for (target in listOf(clickListener, listener, callback, onSelectedListener)) {
                (target as? RowClickListener)?.onRowClicked(clicked, at)
            }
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
    }

    /** Hears a tap on a row of a [BulletinAdapter]. */
    fun interface RowClickListener {
        fun onRowClicked(item: Any?, position: Int)
    }

    class RowHolder(view: View, @JvmField val title: TextView, @JvmField val subtitle: TextView) : RecyclerView.ViewHolder(view)
}
