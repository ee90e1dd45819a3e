/*
 * Handles the result of loading pending deposits on SelectPendingDepositsActivity: mode 0 receives
 * the deposit list, and any other mode receives an ApiError. Both paths first stop the progress
 * view and the pull-to-refresh spinner. A non-empty list becomes adapter items with converted
 * amounts and formatted dates, plus a summed total. An empty list or an error swaps the list
 * container for the empty-state view.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.views.travel_rule.SelectPendingDepositsActivity
import java.math.BigDecimal
import java.util.ArrayList

class PendingDepositsConsumer(
    val activity: SelectPendingDepositsActivity,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val list = result as List<Deposit>
                val defaultIndex = SelectPendingDepositsActivity.defaultIndex
                activity.hideProgressView()
                activity.binding.swipeRefreshLayout.isRefreshing = false
                // An empty list shows a check icon and a message, with no title and no action
                // button.
                if (list.isEmpty()) {
                    activity.binding.depositsContainer.visibility = View.GONE
                    activity.binding.emptyStateView.setTitle(null)
                    activity.binding.emptyStateView.setIcon(activity.getString(R.string.icon_check))
                    activity.binding.emptyStateView.setMessage(activity.getString(R.string.verify_deposits_empty_message))
                    activity.binding.emptyStateView.setActionButtonVisible(false)
                    activity.binding.emptyStateView.visibility = View.VISIBLE
                } else {
                    activity.binding.emptyStateView.visibility = View.GONE
                    activity.binding.depositsContainer.visibility = View.VISIBLE
                    val size = list.size
                    // Exactly one deposit picks the singular label; zero cannot reach this branch,
                    // and two or more use the plural label.
                    activity.binding.totalCountLabel.text =
                        if (size == 1) {
                            activity.getString(R.string.verify_deposits_total_label, size)
                        } else {
                            activity.getString(R.string.verify_deposits_total_label_plural, size)
                        }
                    val sessionHolder = AppSessionManager.lazyHolder
                    val config = CommonUtils2.selectCurrency(ServiceLocator.get().dynamicConfig)
                    // Without a currency config, amounts use a precision of 4.
                    val precision = config?.precision ?: 4
                    val capacity = list.size
                    val items = ArrayList<TravelRulePendingDepositItem>(capacity)
                    for (deposit in list) {
                        val currency = deposit.currency
                        val sessionHolderInLoop = AppSessionManager.lazyHolder
                        // Deposits already in the base currency get no converted amount, so their
                        // item carries null.
                        val decimal =
                            if (currency == ServiceLocator.get().baseCurrency()) null
                            else SelectPendingDepositsActivity.getAmountInBaseCurrency(deposit)
                        val formattedAmount = if (decimal != null) {
                            val baseCurrency = ServiceLocator.get().baseCurrency()
                            NumberFormatter.format(decimal, baseCurrency, FormatStyle.SHORT, 0, precision)
                        } else null
                        val createdAt = deposit.createdAt
                        // A missing createdAt gives an empty date string instead of failing.
                        val formattedDate = if (createdAt != null) DateUtils2.formatDate(createdAt, "d MMM yy, h:mm a") else ""
                        items.add(TravelRulePendingDepositItem(deposit, formattedAmount, formattedDate))
                    }
                    var total = BigDecimal.ZERO
                    // The total sums getAmountInBaseCurrency over every item, including
                    // base-currency deposits whose row showed no converted amount. For amounts of
                    // 1.5 and 2.25, the total is 3.75.
                    for (item in items) {
                        total = total.add(SelectPendingDepositsActivity.getAmountInBaseCurrency(item.deposit))
                    }
                    activity.binding.totalAmountLabel.text = NumberFormatUtil.formatCurrency(
                        total, 0, precision, true, true,
                        config
                    )
                    val adapter = PendingDepositsListAdapter(items, activity)
                    activity.binding.depositsRecyclerView.adapter = adapter
                }
            }
            else -> {
                val error = result as ApiError
                val defaultIndex = SelectPendingDepositsActivity.defaultIndex
                activity.hideProgressView()
                activity.binding.swipeRefreshLayout.isRefreshing = false
                activity.binding.depositsContainer.visibility = View.GONE
                // The empty-state view shows the error's popup state, and its action reloads
                // deposits with false.
                activity.binding.emptyStateView.bindState(error.toPopupState()) { activity.loadDeposits(false) }
            }
        }
    }
}
