/*
 * Fragment pager for market tabs, keyed by title. titles fixes the order and count of the pages,
 * and fragmentsByKey maps each title to its FuturesMarketListFragment. addFragment registers a
 * page once per key, either appending it or inserting it at a moving slot after the first tab. As
 * a page listener it pauses every fragment while scrolling and dims the first tab when another
 * page is selected, and it keeps track of the current primary fragment.
 */
package unnamed;

import android.view.ViewGroup;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MarketTabsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter implements PageChangeListener {
    /**
     * Must hold an entry for every title, since getItem looks fragments up by
     * titles.get(position).
     */
    public final HashMap fragmentsByKey = new HashMap();
    public final MarketTabsFragment host;
    public boolean tabsVisible = true;

    public final ArrayList titles = new ArrayList();

    public MarketTabsPagerAdapter(FragmentManager fragmentManager, MarketTabsFragment facade) {
        // Behavior 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
        // the primary page reaches the resumed state.
        super(fragmentManager, 1);
        this.host = facade;
    }

    public FuturesMarketListFragment pagerHost;
    /**
     * Next slot for inserts; it starts at 1 and grows by one per insert. E.g. from [A], inserting
     * B and C gives [A, B, C], appending D gives [A, B, C, D], then inserting E gives [A, B, C, E,
     * D]. An insert needs at least one title already present.
     */
    public int insertPosition = 1;

    public FuturesMarketListFragment currentFragment;
    public boolean scrollable;

    @Override
    public final void onPageScrolled(float f, int i) {
        // Every registered fragment is paused on each scroll callback, whichever page is moving.
        for (Map.Entry entry : (Set<Map.Entry>) this.fragmentsByKey.entrySet()) {
            ((FuturesMarketListFragment) entry.getValue()).pauseUpdates();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout.Tab giftsTab = null;

        FragmentListBinding binding = host.getBinding();
        // The binding can be null, and then the tab is left unchanged.
        if (binding != null) {
            TabLayout tabLayout = binding.tabLayout;
            giftsTab = tabLayout.getTabAt(0);
        }

        // Only the first tab stays fully opaque while it is selected
        if (giftsTab != null) {
            View giftsTabCustom = giftsTab.getCustomView();
            if (giftsTabCustom != null) {
                // E.g. selecting page 2 sets the first tab's alpha to 0.5, and returning to page 0
                // sets it back to 1.0.
                giftsTabCustom.setAlpha(position == 0 ? 1.0f : 0.5f);
            }
        }
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final Fragment getItem(int position) {
        ArrayList titles = this.titles;
        FuturesMarketListFragment type = (FuturesMarketListFragment) fragmentsByKey.get(titles.get(position));
        if (type != null) {
            return type;
        }
        // A title with no registered fragment logs the position and returns null.
        FailureThrower.logError(CurrencyUtils.appendInt(position, "Invalid position "));
        return null;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    @Override
    public final void setPrimaryItem(ViewGroup pager, int position, Object object) {
        // The primary page is recorded before delegating; the cast on assignment throws if the
        // object is not a FuturesMarketListFragment.
        if (currentFragment != object) {
            currentFragment = (FuturesMarketListFragment) object;
        }
        super.setPrimaryItem(pager, position, object);
    }

    public final void addFragment(FuturesMarketListFragment fragment, String key, int i) {
        ArrayList titles = this.titles;
        // A duplicate key is ignored entirely, so the first fragment registered under a key is
        // kept.
        if (!titles.contains(key)) {
            fragmentsByKey.put(key, fragment);
            // Any i other than -1 inserts at insertPosition; -1 appends to the end.
            if (i != -1) {
                titles.add(insertPosition, key);
                insertPosition++;
            } else {
                titles.add(key);
            }
        }
    }
}
