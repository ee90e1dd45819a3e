/*
 * Acts as a no-argument function that fills the fragment's single emptyState view for one case,
 * then swaps it in for the list. The when chooses by kind, and any value other than 1 or 2 falls
 * through to the login case. Each branch sets the icon, message, button text and action-button
 * visibility; only the last two cases attach a listener.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import java.util.Locale

/**
 * The empty states of the futures open orders list: 0 asks the user to log in, 1 says there are no
 * open orders, 2 asks to unlock the app. Each hides the list.
 */
class FuturesViewAction(
    @JvmField val fragment: FuturesOpenOrdersFragment,
    @JvmField val kind: Int
) : () -> Unit {
    /**
     * The fragment's binding is read at call time, so this must run while that binding is
     * available.
     */
    override fun invoke() {
        val emptyState = fragment.binding.emptyState
        when (kind) {
            1 -> {
                // No listener is set in this case, so whatever listener the view already holds is
                // kept.
                emptyState.setIcon("")
                emptyState.setMessage(fragment.getString(R.string.error_no_open_orders))
                emptyState.setButtonText(fragment.getString(R.string.retry), true)
                emptyState.setActionButtonVisible(false)
            }

            2 -> {
                emptyState.setIcon(fragment.getString(R.string.icon_lock))
                // The lock type is read on every invoke, so both the message placeholder and the
                // button title follow the current setting.
                val lockType = ServiceLocator.getInstance().appLockType
                val placeholders = HashMap<String, String>()
                placeholders["lockType"] = lockType.DisplayName()
                emptyState.setMessage(
                    TemplateFormatter.format(fragment.getString(R.string.error_needs_unlocking_orders), placeholders)
                )
                emptyState.setButtonText(lockType.actionTitle().uppercase(Locale.getDefault()), true)
                emptyState.setActionButtonVisible(true)
                emptyState.setListener(ExchangeInfoCallback(fragment, 3))
            }

            else -> {
                emptyState.setIcon("")
                emptyState.setMessage(fragment.getString(R.string.error_needs_login_orders))
                emptyState.setButtonText(fragment.getString(R.string.login), true)
                emptyState.setActionButtonVisible(true)
                emptyState.setListener(ExchangeInfoCallback(fragment, 4))
            }
        }
        emptyState.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the list's space in the layout while the empty state
        // covers it.
        fragment.binding.listContainer.visibility = View.INVISIBLE
    }
}
