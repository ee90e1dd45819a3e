package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.level1.countryKycSubType.CountryKycSubTypeActivity

/**
 * A KYC type's sub types (CountryKycSubTypeActivity, set as [extra]), single-choice: a row shows the sub type's name
 * and is selected while the sub type is; a tap selects that sub type alone and enables the screen's next button.
 */
class KycSubTypesAdapter : RecyclerView.Adapter<KycSubTypesAdapter.KycSubTypeHolder>() {

    @JvmField var items: List<SubTypeSpec> = ArrayList()
    @JvmField var extra: CountryKycSubTypeActivity? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KycSubTypeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_kyc_option, parent, false)
        return KycSubTypeHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: KycSubTypeHolder, position: Int) {
        val subType = items[position]
        holder.name.text = subType.name
        holder.name.isSelected = subType.selected
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val clicked = items.getOrNull(at)
            for (row in items) {
                row.selected = row === clicked
            }
            notifyDataSetChanged()
            extra?.binding?.nextButton?.let {
                it.alpha = 1f
                it.isEnabled = true
            }
        }
    }

    class KycSubTypeHolder(@JvmField val name: TextView) : RecyclerView.ViewHolder(name)
}
