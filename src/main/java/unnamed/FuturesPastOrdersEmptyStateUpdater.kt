/*
 * Fills the futures past-orders empty state, with the kind set at construction choosing the case.
 * Kind 0 shows a no-orders message with a retry label and a hidden action button. Kind 1 asks the
 * user to unlock with the current app lock type, and any other value asks them to log in. The
 * unlock and login cases hide the list and wire the action button to ExchangeActionHandler. As a
 * () -> Unit, an instance can be passed wherever a plain callback is expected.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import java.util.Locale

class FuturesPastOrdersEmptyStateUpdater(
    val fragment: FuturesPastOrdersFragment,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                fragment.binding.emptyState.setIcon("")
                fragment.binding.emptyState.setMessage(fragment.getString(R.string.error_no_past_orders))
                fragment.binding.emptyState.setButtonText(fragment.getString(R.string.retry), true)
                fragment.binding.emptyState.setActionButtonVisible(false)
                fragment.binding.emptyState.setVisibility(View.VISIBLE)
                val presenter = fragment.presenter
                val exchangeInfo = presenter?.exchangeInfo
                val orderSideFilter = presenter?.orderSideFilter

                // The list is hidden only when there is no exchange info and the filter is BOTH. A
                // null presenter gives a null filter, so it takes the else branch.
                if (exchangeInfo == null && orderSideFilter == OrderSideFilter.BOTH) {
                    fragment.binding.listContainer.setVisibility(View.INVISIBLE)
                } else {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        // Clearing and refreshing the adapter keeps stale orders out of the
                        // visible list under the message.
                        adapter.orders = ArrayList(emptyList())
                        adapter.notifyDataSetChanged()
                    }
                    fragment.binding.listContainer.setVisibility(View.VISIBLE)
                }
            }

            1 -> {
                fragment.binding.emptyState.setIcon(fragment.getString(R.string.icon_lock))
                val emptyStateView = fragment.binding.emptyState
                val lockType = ServiceLocator.getInstance().appLockType.DisplayName()
                val messageUnlockOrders = fragment.getString(R.string.error_needs_unlocking_orders)
                val placeholders = HashMap<String, String>()
                placeholders["lockType"] = lockType
                // The lockType placeholder in the string is filled with the lock type's display
                // name.
                emptyStateView.setMessage(TemplateFormatter.format(messageUnlockOrders, placeholders))

                val actionTitle = ServiceLocator.getInstance().appLockType.actionTitle()
                // The action title is upper-cased with the device's default locale.
                fragment.binding.emptyState.setButtonText(actionTitle.uppercase(Locale.getDefault()), true)
                fragment.binding.emptyState.setActionButtonVisible(true)
                fragment.binding.emptyState.setListener(ExchangeActionHandler(this.fragment, 2))
                fragment.binding.emptyState.setVisibility(View.VISIBLE)
                fragment.binding.listContainer.setVisibility(View.INVISIBLE)
            }

            else -> {
                fragment.binding.emptyState.setIcon("")
                fragment.binding.emptyState.setMessage(fragment.getString(R.string.error_needs_login_orders))
                fragment.binding.emptyState.setButtonText(fragment.getString(R.string.login), true)
                fragment.binding.emptyState.setActionButtonVisible(true)
                fragment.binding.emptyState.setListener(ExchangeActionHandler(this.fragment, 3))
                fragment.binding.emptyState.setVisibility(View.VISIBLE)
                fragment.binding.listContainer.setVisibility(View.INVISIBLE)
            }
        }
    }
}
