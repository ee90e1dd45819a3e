/*
 * A Runnable that puts the spot wallets screen into one of three empty states, or stops its
 * pull-to-refresh spinner, based on the state code given at construction. States 0, 1 and 2 each
 * call updateWalletList with false and three empty lists. They then fill the EmptyStateView with
 * an icon, a message, button text and a RetryListener. Finally they show the empty view and hide
 * the currency list. Any other code only sets refreshing to false on the swipe layout.
 */
package unnamed

import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.EmptyStateView
import java.util.Locale

/**
 * state picks the branch in run: 0 builds the lock prompt, 1 the no-data prompt, 2 the login
 * prompt, and anything else only ends refreshing.
 */
class EmptyStateUpdater(
    val owner: SpotWalletsListFragment,
    val state: Int
) : Runnable {
    override fun run() {
        // A state other than 0, 1 or 2 leaves the empty view as it is and only stops the swipe
        // layout's refresh spinner.
        when (state) {
            0 -> {
                owner.updateWalletList(false, emptyList<Any>(), emptyList<Any>(), emptyList<Any>())
                val binding2: FragmentSpotWalletsListBinding = owner.binding
                (binding2.emptyStateView as EmptyStateView).setIcon(owner.getString(R.string.icon_lock))
                // The current lock supplies the button title here, while the message below reads
                // DisplayName from a second currentLock() call.
                val driver = ServiceLocator.get().currentLock()
                val s = driver.actionTitle()
                // The unlock message template has its lockType placeholder filled with the lock's
                // display name.
                val binding3: FragmentSpotWalletsListBinding = owner.binding
                (binding3.emptyStateView as EmptyStateView).setMessage(
                    TemplateFormatter.format(owner.getString(R.string.error_needs_unlocking_funds),
                        mapOf("lockType" to ServiceLocator.get().currentLock().DisplayName())
                    )
                )
                val binding4: FragmentSpotWalletsListBinding = owner.binding
                val emptyStateView: EmptyStateView = binding4.emptyStateView as EmptyStateView
                val locale: Locale = Locale.getDefault()
                // The button shows the lock's action title upper-cased with the device's default
                // locale, so the casing follows that locale's rules.
                val upperCase = s.uppercase(locale)
                emptyStateView.setButtonText(upperCase, true)
                // The lock state builds its listener with code 3, the no-data state uses 2 and the
                // login state uses 0.
                val binding5: FragmentSpotWalletsListBinding = owner.binding
                (binding5.emptyStateView as EmptyStateView).setListener(
                    RetryListener(
                        owner,
                        3
                    )
                )
                val binding6: FragmentSpotWalletsListBinding = owner.binding
                (binding6.emptyStateView as EmptyStateView).setVisibility(VISIBLE)
                // The currency list is set INVISIBLE, not GONE, so it keeps its layout space while
                // the empty view is on top.
                val binding7: FragmentSpotWalletsListBinding = owner.binding
                (binding7.fundsCurrencyListView as RecyclerView).setVisibility(INVISIBLE)
            }
            1 -> {
                owner.updateWalletList(false, emptyList<Any>(), emptyList<Any>(), emptyList<Any>())
                // The no-data state sets an empty icon, the generic no-data message and a Retry
                // button tied to listener code 2.
                val binding: FragmentSpotWalletsListBinding = owner.binding
                (binding.emptyStateView as EmptyStateView).setIcon("")
                binding.emptyStateView.setMessage(owner.getString(R.string.error_no_data_available))
                binding.emptyStateView.setButtonText(
                    owner.getString(
                        R.string.retry
                    ), true
                )
                binding.emptyStateView.setListener(
                    RetryListener(
                        owner,
                        2
                    )
                )
                binding.emptyStateView.setVisibility(VISIBLE)
                (binding.fundsCurrencyListView as RecyclerView).setVisibility(INVISIBLE)
            }
            2 -> {
                owner.updateWalletList(false, emptyList<Any>(), emptyList<Any>(), emptyList<Any>())
                // The login state has the same layout as no-data, but the button reads the login
                // string and its listener uses code 0.
                val binding: FragmentSpotWalletsListBinding = owner.binding
                (binding.emptyStateView as EmptyStateView).setIcon("")
                binding.emptyStateView.setMessage(owner.getString(R.string.error_needs_login_wallet))
                binding.emptyStateView.setButtonText(owner.getString(R.string.login), true)
                binding.emptyStateView.setListener(
                    RetryListener(
                        owner,
                        0
                    )
                )
                binding.emptyStateView.setVisibility(VISIBLE)
                (binding.fundsCurrencyListView as RecyclerView).setVisibility(INVISIBLE)
            }
            else -> {
                (owner.binding.swipeRefreshLayout as SwipeRefreshLayout).setRefreshing(false)
            }
        }
    }
}
