package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesCryptoCategory

/**
 * The category chips of the crypto category header: "All" first, then each category; the selected
 * chip is highlighted. [categories], [selectedId] and [query] are the inputs the items were built
 * from, so the header can skip rebuilding when they are unchanged.
 */
class CryptoCategoryAdapter : RecyclerView.Adapter<CryptoCategoryAdapter.ChipHolder>() {
    var initialized = false
    var categories: List<FuturesCryptoCategory> = emptyList()
    var selectedId: Int? = null
    var query: String = ""
    var items: List<CryptoCategoryChipItem> = emptyList()

    /** Told the position and item of a tapped chip. */
    var onCategoryClick: ((Int, CryptoCategoryChipItem) -> Unit)? = null

    class ChipHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_crypto_category_chip, parent, false)
        return ChipHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = items[position]
        val context = holder.label.context
        holder.label.text = item.category?.name ?: "All"
        holder.label.setTextColor(
            BackgroundStyler.resolveThemeColor(context, if (item.selected) R.attr.main_text_primary else R.attr.main_text_secondary)
        )
        BackgroundStyler.applyBackgroundColor(holder.label, if (item.selected) R.attr.main_bg_tertiary else R.attr.main_bg_primary)
        holder.label.setOnClickListener { v: View ->
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // Only the tapped chip stays selected.
            items.forEachIndexed { index, chip -> chip.selected = index == pos }
            notifyDataSetChanged()
            onCategoryClick?.invoke(pos, items[pos])
        }
    }
}
