/*
 * Applies one UI state to a wallets list fragment, chosen by stateType. Case 1 only stops the
 * swipe-refresh spinner. Each other case empties the list with showWallets(emptyList(), false),
 * fills the empty-state view's icon, title, message and button, and gives it a
 * WalletsEmptyStateListener with its own code. It then shows that view and makes the list
 * container INVISIBLE. It changes views, so it has to run on the UI thread.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import java.util.Locale

class WalletsEmptyStateUpdater(
    val fragment: WalletsListFragment,
    val stateType: Int
) : Runnable {
    override fun run() {
        // Values 0 to 3 have their own branch, and any other value, negative ones included, falls
        // to the futures activation prompt.
        when (stateType) {
            // Login prompt: blank icon and title, a login button, and listener code 3.
            0 -> {
                fragment.showWallets(emptyList(), false)
                val binding = fragment.binding
                binding.emptyState.icon = ""
                binding.emptyState.title = ""
                binding.emptyState.message = fragment.getString(R.string.error_needs_login_wallet)
                binding.emptyState.setButtonText(fragment.getString(R.string.login), true)
                binding.emptyState.listener = WalletsEmptyStateListener(fragment, 3)
                binding.emptyState.setVisibility(View.VISIBLE)
                binding.listContainer.setVisibility(View.INVISIBLE)
            }

            // Leaves the empty state and the list container as they were; only the refresh
            // indicator stops.
            1 -> {
                val binding = fragment.binding
                binding.swipeRefresh.setRefreshing(false)
            }

            // No-data state: the same layout as the login case, but with a retry button and
            // listener code 4.
            2 -> {
                fragment.showWallets(emptyList(), false)
                val binding = fragment.binding
                binding.emptyState.icon = ""
                binding.emptyState.title = ""
                binding.emptyState.message = fragment.getString(R.string.error_no_data_available)
                binding.emptyState.setButtonText(fragment.getString(R.string.retry), true)
                binding.emptyState.listener = WalletsEmptyStateListener(fragment, 4)
                binding.emptyState.setVisibility(View.VISIBLE)
                binding.listContainer.setVisibility(View.INVISIBLE)
            }

            3 -> {
                fragment.showWallets(emptyList(), false)
                val binding = fragment.binding
                binding.emptyState.icon = fragment.getString(R.string.icon_lock)
                binding.emptyState.title = ""

                val userSessionManager2 = AppSessionManager.lazyHolder
                // The button text and the name in the message both come from the current lock type
                // held by ServiceLocator.
                val buttonText = ServiceLocator.getInstance().getLockType().actionTitle()
                val subtitle = ServiceLocator.getInstance().getLockType().DisplayName()

                // The "lockType" placeholder in the unlock message is replaced with the lock
                // type's display name.
                binding.emptyState.message = PlaceholderFormatter.format(
                    fragment.getString(R.string.error_needs_unlocking_funds),
                    MapUtils.mapOf(Pair("lockType", subtitle))
                )
                binding.emptyState.setButtonText(
                    buttonText.toUpperCase(Locale.getDefault()),
                    true
                )
                binding.emptyState.listener = WalletsEmptyStateListener(fragment, 2)
                binding.emptyState.setVisibility(View.VISIBLE)
                binding.listContainer.setVisibility(View.INVISIBLE)
            }

            else -> {
                // Futures activation prompt: unlike the other cases it passes false to
                // setButtonText and sets warning background and text attributes before
                // applyButtonStyle is called, then uses listener code 1.
                fragment.showWallets(emptyList(), false)
                val binding = fragment.binding
                binding.emptyState.icon = fragment.getString(R.string.icon_lightning)
                binding.emptyState.title =
                    fragment.getString(R.string.futures_activation_prompt_title)
                binding.emptyState.message =
                    fragment.getString(R.string.futures_activation_prompt_message)
                binding.emptyState
                    .setButtonText(
                        fragment.getString(R.string.futures_activation_prompt_action),
                        false
                    )
                binding.emptyState.buttonBgAttr = R.attr.warning_bg_primary
                binding.emptyState.buttonTextAttr = R.attr.warning_text_onPrimary
                binding.emptyState.applyButtonStyle()
                binding.emptyState.listener = WalletsEmptyStateListener(fragment, 1)
                binding.emptyState.setVisibility(View.VISIBLE)
                binding.listContainer.setVisibility(View.INVISIBLE)
            }
        }
    }
}
