package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Binding of layout/fragment_wallets_overview: the wallet tabs over the wallet pages. */
public final class FragmentWalletsOverviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final ViewPager exchangeViewPager;
    public final TabLayout walletTabs;
    public final ConstraintLayout walletTabsContainer;

    /** kind is the number the shared binding constructor was called with; it changes nothing here. */
    public FragmentWalletsOverviewBinding(ConstraintLayout root, ConstraintLayout container, ViewPager exchangeViewPager,
            TabLayout walletTabs, ConstraintLayout walletTabsContainer, int kind) {
        this.root = root;
        this.container = container;
        this.exchangeViewPager = exchangeViewPager;
        this.walletTabs = walletTabs;
        this.walletTabsContainer = walletTabsContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
