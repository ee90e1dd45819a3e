package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MetadataLink

/**
 * The links of the link chooser (LinkSelectionView): one row per link, showing its title (its URL
 * when it has none); a tap tells the chooser's listener which link was picked.
 */
class MetadataLinkAdapter(
    private val view: LinkSelectionView,
    private val links: List<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = links.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(parent.context)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.setTextAppearance(R.style.base_medium)
        row.setTextColor(parent.context.resolveThemeColor(R.attr.main_text_primary))
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val link = links[position] as MetadataLink?
        val row = holder.itemView as TextView
        row.text = link?.title ?: link?.url
        row.setOnClickListener { view.listener?.onLinkClicked(link) }
    }
}
