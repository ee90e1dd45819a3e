package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter (androidx FragmentStatePagerAdapter: each page's saved state is kept by page
 * index, so a page destroyed by the pager can be recreated later with that state). It also
 * reports page selections to a listener and to analytics.
 */
public final class StatefulFragmentPagerAdapter extends FragmentStatePagerAdapter implements PageChangeListener {
    public final FragmentManager fragmentManager;
    /**
     * Index-aligned with titles. Both lists grow only through addFragment(), so page i's title is
     * titles.get(i).
     */
    public final ArrayList<BaseMvpFragment> fragments;
    public PageSelectedListener pageChangeListener;
    public final ArrayList<String> titles;

    public StatefulFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public final void onPageScrolled(float f, int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        // The listener is notified before analytics. Either one may be absent.
        PageSelectedListener pageSelectedListener = this.pageChangeListener;
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelected(i);
        }
        AnalyticsHolder holder = AnalyticsHolder.instance;
        if (holder != null) {
            AnalyticsTracker tracker = (AnalyticsTracker) holder.tracker;
            // Only pages 0 to 3 have an analytics label. Any other index sends nothing.
            if (i == 0) {
                tracker.trackExchangeMenuClick("charts");
            } else if (i == 1) {
                tracker.trackExchangeMenuClick("TRADE");
            } else if (i == 2) {
                tracker.trackExchangeMenuClick("trades");
            } else if (i == 3) {
                tracker.trackExchangeMenuClick("my orders");
            }
        }
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    /** Every page is treated as changed, so notifyDataSetChanged() rebuilds them all. */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }

    /** The same fragment instance from fragments is reused each time the page is recreated. */
    @Override
    public final Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    /** Rebuilds the pages after fragments or titles changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Appends a page and its title together, keeping the two lists the same length.
     */
    public final void addFragment(BaseMvpFragment baseMvpFragment, String str) {
        this.fragments.add(baseMvpFragment);
        this.titles.add(str);
    }
}
