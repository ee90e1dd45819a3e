@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.view.View
import com.taldaria.wazirx.views.travel_rule.SelectMultiplePendingDepositsActivity

/**
 * Click on a pending deposit row of the travel rule deposit picker ([kind] 22): the deposit's
 * reference id is added to or removed from the adapter's selected ids, the row redraws its
 * checkbox, and the screen's selection (and with it the Continue button) follows.
 */
class RowClickListener(
    private val kind: Int,
    private val holder: TravelRuleViewHolder,
    private val adapter: MultiTypeAdapter2,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val deposit = holder.deposit ?: return
        val selected = adapter.items as MutableSet<Long?>
        val id = deposit.referenceId.toLong()
        if (!selected.remove(id)) {
            selected.add(id)
        }
        adapter.notifyItemChanged(holder.bindingAdapterPosition)
        val activity = adapter.listener as SelectMultiplePendingDepositsActivity? ?: return
        if (activity.selectedReferenceIds !== selected) {
            activity.selectedReferenceIds.clear()
            activity.selectedReferenceIds.addAll(selected.filterNotNull())
        }
        activity.updateContinueButton()
    }
}
