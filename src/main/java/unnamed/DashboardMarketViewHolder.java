/*
 * Dashboard row that shows a market section with a tab strip over a ViewPager2 whose four pages
 * are the sort modes Favourites, Gainers, Losers and Volume. The constructor restores the saved
 * sort mode, installs the pager adapter and links tabs to pages through TabLayoutMediator. It also
 * narrows each tab's padding and registers tab-selection and page-change listeners. bind fills the
 * title, subtitle and info button, jumps the pager to the current sort mode's index and then,
 * after layout, centers that page. applyTheme re-reads theme colours for the header texts.
 * applyTabStyle styles a tab label as selected or unselected.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public final class DashboardMarketViewHolder extends DashboardViewHolder {
    public final DashboardMarketsBinding binding;
    public final List sortModes;
    /**
     * Current sort mode; bind uses its getValue as the pager page index.
     */
    public FavoritesState sortMode;

    public DashboardMarketViewHolder(DashboardMarketsBinding binding) {
        super(binding.root);

        ViewPager2 viewPager = binding.viewPager;
        TabLayout tabLayout = binding.tabLayout;

        this.binding = binding;

        List<FavoritesState> sortModes = CollectionsKt.listOf(new FavoritesState[]{
                FavoritesState.Favourites, FavoritesState.Gainers, FavoritesState.Losers, FavoritesState.Volume});
        this.sortModes = sortModes;
        // The mode is stored as the string form of an index; a non-numeric stored value makes
        // parseInt throw NumberFormatException.
        String storedSortMode = AppPreferenceStore.getString("Wazirx_Dashboard_Market_Sort_Mode");
        this.sortMode = storedSortMode == null ? FavoritesState.Favourites : FavoritesStateCompanion.fromIndex(Integer.parseInt(storedSortMode));

        // The adapter gets a supplier that reads the item view's context each time it is called,
        // not a context captured now.
        viewPager.setAdapter(new DashboardMarketsPagerAdapter(sortModes, () -> this.itemView.getContext()));
        Context context = this.itemView.getContext();
        tabLayout.setTabMode(1);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // With the indicator removed, the selected state is shown only through the per-tab
        // styling.
        tabLayout.setSelectedTabIndicator(null);
        DashboardTabConfigurator tabConfigurationStrategy = new DashboardTabConfigurator(this, context, tabLayout);
        ViewPager2 viewPager2 = viewPager;

        // The library mediator names the tabs through the strategy and keeps tabs and pages in step.
        new TabLayoutMediator(tabLayout, viewPager2, tabConfigurationStrategy).attach();
        // Moves the strip to the pager's current page right after attaching, so the tab and the
        // page agree from the start.
        tabLayout.setScrollPosition(viewPager2.getCurrentItem(), 0.0f, true, true);

        // The TabLayout's first child is the container that holds one view per tab; if it is not a
        // ViewGroup, the padding step is skipped.
        View tabStrip = tabLayout.getChildAt(0);
        ViewGroup tabStripViewGroup = (ViewGroup) ((tabStrip instanceof ViewGroup) ? tabStrip : null);
        if (tabStripViewGroup != null) {
            // The loop runs only when there is at least one tab and visits each index from 0 to
            // childCount minus 1.
            int childCount = tabStripViewGroup.getChildCount();
            if (childCount > 0) {
                int tabIndex = 0;
                while (true) {
                    int nextIndex = tabIndex + 1;
                    View tabView = tabStripViewGroup.getChildAt(tabIndex);
                    // Five density-independent pixels: on a screen with density 2.0 this is 10 px
                    // each side, with no vertical padding.
                    int px = (int) (context.getResources().getDisplayMetrics().density * 5.0f);
                    tabView.setPadding(px, 0, px, 0);
                    if (nextIndex >= childCount) {
                        break;
                    }
                    tabIndex = nextIndex;
                }
            }
        }
        tabLayout.addOnTabSelectedListener(new TextAppearanceStyler());

        viewPager2.registerOnPageChangeCallback(new PageSelectionListener(this));
    }

    public static void applyTabStyle(final TextView textView, final boolean selected) {
        int themeAttr = selected ? R.attr.main_bg_tertiary : R.attr.transparent;
        Context context = textView.getContext();
        // The last two arguments are one density-scaled pixel and half the current height; a 40 px
        // tall label gets 20, and a label not yet laid out gets 0.
        ThemeUtils.applyBackgroundColors(textView, themeAttr, R.attr.main_bg_tertiary, (int) (1.0f * context.getResources().getDisplayMetrics().density), textView.getHeight() / 2);
        LayoutInflaterHelper.applyTextColorAttr(textView, selected ? R.attr.main_text_primary : R.attr.main_text_secondary);
    }

    @Override
    public final void applyTheme() {
        DashboardMarketsBinding binding = this.binding;
        Context context = binding.root.getContext();
        TextView titleView = binding.titleView;
        int infoColor = 0;
        int titleColor;
        // Without a context, both texts fall back to colour value 0.
        if (context == null) {
            titleColor = 0;
        } else {
            Resources.Theme theme = context.getTheme();
            Lazy themeManager = ServiceLocator.lazyInstance;
            // The colour comes from the main_text_primary attribute resolved against the current
            // theme's resource id.
            titleColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getCurrentTheme().getThemeResId(), new int[]{R.attr.main_text_primary}, 0, 0);
        }
        titleView.setTextColor(titleColor);
        TextViewPlus infoButton = binding.infoButton;
        if (context != null) {
            Resources.Theme theme = context.getTheme();
            Lazy themeManager = ServiceLocator.lazyInstance;
            infoColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getCurrentTheme().getThemeResId(), new int[]{R.attr.main_text_secondary}, 0, 0);
        }
        infoButton.setTextColor(infoColor);

        // The text appearances are set after the colours.
        titleView.setTextAppearance(R.style.heading_6_semi_bold);
        binding.subtitleView.setTextAppearance(R.style.small_regular);
    }

    @Override
    public final void bind(DashboardItemBase item) {
        DashboardItemBase dashboardItem = item;
        String title = dashboardItem.getTitle();
        // A null or empty title hides the view, so the row needs no blank space for it.
        if (title == null || title.length() <= 0) {
            this.binding.titleView.setVisibility(View.GONE);
        } else {
            this.binding.titleView.setText(title);
            this.binding.titleView.setVisibility(View.VISIBLE);
        }
        String subtitle = dashboardItem.getSubtitle();
        if (subtitle == null || subtitle.length() <= 0) {
            this.binding.subtitleView.setVisibility(View.GONE);
        } else {
            this.binding.subtitleView.setText(subtitle);
            this.binding.subtitleView.setVisibility(View.VISIBLE);
        }
        BaseAction infoAction = dashboardItem.getInfoAction();
        // Without an info action the button is hidden, so the listener set earlier on a reused
        // view is not reachable.
        if (infoAction != null) {
            this.binding.infoButton.setOnClickListener(new ActionTriggerClickListener(infoAction));
            this.binding.infoButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.infoButton.setVisibility(View.GONE);
        }
        // Jumps without animation, so a recycled row does not visibly scroll through pages while
        // binding.
        this.binding.viewPager.setCurrentItem(this.sortMode.getValue(), false);
        // Posting defers centering until pending layout has run, when the page view for the new
        // index can exist.
        this.binding.viewPager.post(() -> centerCurrentItem(false));
    }

    public final void centerCurrentItem(final boolean animated) {
        ViewPager2 viewPager2 = this.binding.viewPager;
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; any other
        // child leaves currentPage null.
        View firstChild = viewPager2.getChildAt(0);
        RecyclerView recyclerView = (RecyclerView) ((firstChild instanceof RecyclerView) ? firstChild : null);
        View currentPage = null;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager linearLayoutManager = (layoutManager instanceof LinearLayoutManager) ? (LinearLayoutManager) layoutManager : null;
            if (linearLayoutManager != null) {
                // Returns null if the current page is not laid out yet, in which case centering is
                // skipped.
                currentPage = linearLayoutManager.findViewByPosition(this.binding.viewPager.getCurrentItem());
            }
        }
        if (currentPage == null) {
            return;
        }
        // Centering is posted again on the page view itself so it runs after that page's own
        // layout pass.
        currentPage.post(new CenterItemRunnable(currentPage, animated, viewPager2, 0));
    }
}
