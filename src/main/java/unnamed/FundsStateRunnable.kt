/*
 * Turns a state number into what the futures funds list shows. Every state first stops the refresh
 * spinner. State 1 shows the list and hides the empty state. Each other state fills the empty
 * state's icon, message and button, and gives the button a RetryListener carrying that state's
 * code.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.EmptyStateView
import java.util.Locale

/**
 * Shows one state of the futures funds list, run on the UI thread: 0 needs login, 1 the list
 * (empty state hidden, refresh stopped), 2 no data, 3 needs unlocking, 4 futures not activated.
 */
class FundsStateRunnable(@JvmField val fragment: WalletsListFragment, @JvmField val state: Int) : Runnable {

    override fun run() {
        val binding = fragment.binding
        val emptyState = binding.emptyStateView as EmptyStateView
        (binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
        // The early return skips the action-button and visibility steps below, so the empty
        // state's earlier icon, message and listener stay set, only hidden.
        if (state == 1) {
            emptyState.visibility = View.GONE
            (binding.listView as RecyclerView).visibility = View.VISIBLE
            return
        }
        when (state) {
            0 -> {
                emptyState.setIcon("")
                emptyState.setMessage(fragment.getString(R.string.error_needs_login_wallet))
                emptyState.setButtonText(fragment.getString(R.string.login), false)
                emptyState.setListener(RetryListener(fragment, 0))
            }
            3 -> {
                // The lock is read each time this runs, so the message and button follow the lock
                // in force now.
                val lock = ServiceLocator.get().currentLock()
                emptyState.setIcon(fragment.getString(R.string.icon_lock))
                emptyState.setMessage(
                    DateParser.format(
                        fragment.getString(R.string.error_needs_unlocking_funds),
                        mapOf("lockType" to lock.DisplayName())
                    )
                )
                // The lock's action title is upper-cased with the device's default locale.
                emptyState.setButtonText(lock.actionTitle().uppercase(Locale.getDefault()), false)
                emptyState.setListener(RetryListener(fragment, 3))
            }
            4 -> {
                emptyState.setIcon("")
                emptyState.setMessage(fragment.getString(R.string.futures_activation_prompt_message))
                emptyState.setButtonText(fragment.getString(R.string.futures_activation_prompt_action), false)
                emptyState.setListener(RetryListener(fragment, 4))
            }
            else -> {
                // This branch takes state 2 and any unhandled number; for example, 7 also shows
                // "no data" and registers RetryListener with code 2.
                emptyState.setIcon("")
                emptyState.setMessage(fragment.getString(R.string.error_no_data_available))
                emptyState.setButtonText(fragment.getString(R.string.retry), false)
                emptyState.setListener(RetryListener(fragment, 2))
            }
        }
        // All four non-list states show the action button.
        emptyState.setActionButtonVisible(true)
        emptyState.visibility = View.VISIBLE
        // INVISIBLE keeps the list's layout space while the empty state is shown.
        (binding.listView as RecyclerView).visibility = View.INVISIBLE
    }
}
