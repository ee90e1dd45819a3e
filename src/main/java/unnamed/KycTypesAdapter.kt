/*
 * Shows KycType items as text rows. Each row's selected state mirrors its item's selected flag. A
 * click rewrites the flags of all items, redraws the list and enables the listener activity's next
 * button. Callers assign items and listener directly.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.level1.countryKycType.CountryKycTypeActivity

/**
 * A country's KYC types (CountryKycTypeActivity), single-choice: a row shows the type's name and is selected while
 * the type is; a tap selects that type alone and enables the screen's next button.
 */
class KycTypesAdapter : RecyclerView.Adapter<KycTypesAdapter.KycTypeHolder>() {

    @JvmField var items: List<KycType> = ArrayList()
    @JvmField var listener: CountryKycTypeActivity? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KycTypeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_kyc_option, parent, false)
        // The root of list_item_kyc_option must be a TextView, or this cast throws.
        return KycTypeHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: KycTypeHolder, position: Int) {
        val kycType = items[position]
        holder.name.text = kycType.name
        holder.name.isSelected = kycType.selected
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind time, since rows can
            // move. NO_POSITION means the row is no longer in the adapter.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val clicked = items.getOrNull(at)
            // Identity comparison: tapping row 1 of 3 leaves only items[1] selected, even if two
            // items are equal.
            for (row in items) {
                row.selected = row === clicked
            }
            // Every row is redrawn, since the row that was selected before can be anywhere in the
            // list.
            notifyDataSetChanged()
            // Without a listener or binding, the flags still change but the button is left as it
            // was.
            listener?.binding?.nextButton?.let {
                it.alpha = 1f
                it.isEnabled = true
            }
        }
    }

    class KycTypeHolder(@JvmField val name: TextView) : RecyclerView.ViewHolder(name)
}
