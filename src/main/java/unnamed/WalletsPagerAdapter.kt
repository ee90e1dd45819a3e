package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The wallets overview pages: the spot wallets list, and the futures wallets list while futures
 * are enabled. Each page is created once, on first use; [refresh] redraws the pager after the
 * futures flag changed.
 */
class WalletsPagerAdapter(private val context: Context?, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** The spot wallets list page. */
    val listFragment: Lazy<Fragment> = lazy { SpotWalletsListFragment() }

    /** The futures wallets list page. */
    val futuresFragment: Lazy<Fragment> = lazy { WalletsListFragment() }

    var futuresEnabled: Boolean = false

    /** The same flag as [futuresEnabled]. */
    var isFutuesEnabled: Boolean
        get() = futuresEnabled
        set(value) {
            futuresEnabled = value
        }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getCount(): Int = if (futuresEnabled) 2 else 1

    override fun getItem(position: Int): Fragment =
        if (position == WalletsOverviewFragment.MarketType.SPOT.index) listFragment.value else futuresFragment.value

    override fun getPageTitle(position: Int): CharSequence = WalletsOverviewFragment.MarketType.fromIndex(position).value
}
