package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Pager adapter of the spot market tabs (SpotMarketTabsFragment): the favourites page, one market list
 * per quote currency and the P2P page, in the order they were added, each keyed by its tab title.
 * [listFragment] is the page on screen; the favourites tab icon is dimmed while another page shows.
 */
class StatusPanel(fragmentManager: FragmentManager, @JvmField val host: SpotMarketTabsFragment) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
    ViewPager.OnPageChangeListener {

    val titles = ArrayList<String>()
    val fragments = HashMap<String, BaseListFragment<*, *>>()
    var favouritesFragment: FavoritesFragment? = null

    /** Given to the market list pages: hears market picks and favourite toggles. */
    var listener: ExchangeListListener? = null

    /** Set to rebuild the market list pages on the next SpotMarketTabsFragment.refreshTabs. */
    var shouldUpdate = false

    /** Whether a market list page was added yet. */
    var hasMarketTabs = false

    /** The page currently shown. */
    var listFragment: BaseListFragment<*, *>? = null

    /** Adds a page under [title]; a title already present is kept as it is. */
    fun addFragment(fragment: BaseListFragment<*, *>, title: String) {
        if (!titles.contains(title)) {
            titles.add(title)
            fragments[title] = fragment
        }
    }

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment = fragments.getValue(titles[position])

    /** A page that a forced refresh replaced (the tab's view made again) gives way to the new one, which is fed. */
    override fun getItemPosition(item: Any): Int = if (item in fragments.values) POSITION_UNCHANGED else POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        listFragment = item as? BaseListFragment<*, *>
        super.setPrimaryItem(container, position, item)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        val tab = host.binding?.tabLayout?.getTabAt(0)
        tab?.customView?.alpha = if (position == 0) 1f else 0.5f
    }
}
