/*
 * Backs a RecyclerView with CountryInfo rows, where each row is the inflated layout itself, held
 * as a TextView. The click handler looks up the row's position when it is tapped rather than using
 * the position it was bound at.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity

/**
 * The KYC country list (CountryActivity): a row shows the country's name and is selected while the country is
 * flagged; a tap on a row goes to [itemClickListener].
 */
class CountriesAdapter(
    @JvmField var items: List<CountryInfo> = ArrayList(),
    @JvmField var listener: CountryActivity? = null
) : RecyclerView.Adapter<CountriesAdapter.CountryHolder>() {

    /**
     * Set by the owner after construction; while it is null, taps do nothing. It receives the item
     * and its current adapter position.
     */
    @JvmField var itemClickListener: ((CountryInfo, Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_kyc_option, parent, false)
        // The layout's root view must itself be a TextView, or this cast throws.
        return CountryHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: CountryHolder, position: Int) {
        val country = items[position]
        holder.name.text = country.name
        holder.name.isSelected = country.flagged
        holder.itemView.setOnClickListener {
            // The position is read at tap time because the bound position can go stale after list
            // changes; NO_POSITION and an index beyond a shorter replacement list are both
            // dropped.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            items.getOrNull(at)?.let { itemClickListener?.invoke(it, at) }
        }
    }

    class CountryHolder(@JvmField val name: TextView) : RecyclerView.ViewHolder(name)
}
