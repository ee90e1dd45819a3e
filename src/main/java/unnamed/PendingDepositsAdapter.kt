package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.travel_rule.SelectedPendingDepositsView
import java.util.Locale

/**
 * The horizontal row of deposits picked for a travel-rule declaration: each chip shows the deposit's amount and date,
 * with its tick box unless the row is read-only. Chips share the row's width: one fills it, more show two at a time.
 */
class PendingDepositsAdapter(private val view: SelectedPendingDepositsView) :
    RecyclerView.Adapter<PendingDepositsAdapter.DepositHolder>() {

    var items: List<TravelRulePendingDepositItem> = emptyList()
    var readOnly: Boolean = false
    var availableWidth: Int = 0
    var spacingPx: Int = 0
    private var itemWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** Rebinds every chip after the items or the read-only mode changed. */
    fun refresh() {
        recalculateItemWidth()
        notifyDataSetChanged()
    }

    /** Works out the chip width for the current row width; true when it changed. */
    fun recalculateItemWidth(): Boolean {
        if (availableWidth <= 0) return false
        val width = if (items.size <= 1) availableWidth else (availableWidth - spacingPx) / 2
        if (width == itemWidth) return false
        itemWidth = width
        return true
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepositHolder {
        val row = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_travel_rule_pending_deposit_selectable, parent, false)
        return DepositHolder(row)
    }

    override fun onBindViewHolder(holder: DepositHolder, position: Int) {
        val item = items[position]
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply { width = itemWidth }
        val deposit = item.deposit
        holder.title.text = item.formattedValue?.takeIf { it.isNotEmpty() }
            ?: listOfNotNull(deposit.amount?.toPlainString(), deposit.currency?.uppercase(Locale.getDefault()))
                .joinToString(" ")
        holder.subtitle.text = item.formattedDate
        holder.checkbox.visibility = if (readOnly) View.GONE else View.VISIBLE
        holder.checkbox.isChecked = true
        // Unticking a deposit drops it from the selection.
        holder.checkbox.setOnClickListener { view.unselectDeposit(deposit) }
    }

    class DepositHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.deposit_title)
        val subtitle: TextView = view.findViewById(R.id.deposit_subtitle)
        val checkbox: CheckBox = view.findViewById(R.id.deposit_checkbox)
    }
}
