package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Keeps a TabLayout's tabs in step with a ViewPager2's pages: one tab per page, each configured
 * by the strategy, rebuilt whenever the pager adapter's data changes.
 */
public final class TabMediator implements DataChangeListener {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /** A TabLayoutMediator.TabConfigurationStrategy. */
    public Object tabConfigurationStrategy;
    public RecyclerView.Adapter<?> adapter;
    public boolean attached;

    /** Builds the tabs from the adapter now. */
    public void attach() {
        populateTabsFromPagerAdapter();
    }

    @Override
    public void onDataChanged() {
        populateTabsFromPagerAdapter();
    }

    public void populateTabsFromPagerAdapter() {
        tabLayout.removeAllTabs();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        TabLayoutMediator.TabConfigurationStrategy strategy = (TabLayoutMediator.TabConfigurationStrategy) tabConfigurationStrategy;
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab, false);
        }
        if (count > 0) {
            int last = tabLayout.getTabCount() - 1;
            int current = Math.min(viewPager.getCurrentItem(), last);
            if (current != tabLayout.getSelectedTabPosition()) {
                tabLayout.selectTab(tabLayout.getTabAt(current));
            }
        }
    }
}
