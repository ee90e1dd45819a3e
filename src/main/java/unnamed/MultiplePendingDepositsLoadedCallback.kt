package unnamed

import android.view.View
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.views.travel_rule.SelectMultiplePendingDepositsActivity

/**
 * Result of loading the pending deposits for the multiple-deposit picker: each deposit becomes a
 * row (its amount and creation date), the rows are shown with the already selected deposits
 * ticked, and the empty state is shown instead when there are none.
 */
class MultiplePendingDepositsLoadedCallback(private val activity: SelectMultiplePendingDepositsActivity) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val deposits = (result as? List<*>)?.filterIsInstance<Deposit>() ?: emptyList()
        activity.deposits = deposits
        val items = ArrayList<Any>(deposits.size)
        for (deposit in deposits) {
            val amount = deposit.amount
            val formattedAmount = if (amount != null) {
                NumberFormatter.formatAmount(amount, deposit.currency, FormatStyle.SHORT, 0, AmountFormatter.displayScale(amount))
            } else null
            val createdAt = deposit.createdAt
            // A missing creation date shows as an empty string.
            val formattedDate = if (createdAt != null) DateUtils2.formatDate(createdAt, "d MMM yy, h:mm a") else ""
            items.add(TravelRulePendingDepositItem(deposit, formattedAmount, formattedDate))
        }
        activity.pendingDepositItems = items.filterIsInstance<TravelRulePendingDepositItem>()
        val binding = activity.binding
        binding.emptyStateView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.depositsList.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        binding.depositsList.adapter = MultiTypeAdapter2(items, LinkedHashSet<Long?>(activity.selectedReferenceIds), activity)
        activity.updateContinueButton()
    }
}
