/*
 * Binds the markets card's five child views from view_dashboard_markets. inflate inflates without
 * attaching and adds the view to the parent itself when asked. bind then looks up each child by id
 * in a fixed order. The first missing child stops the lookup, and the exception names that child's
 * resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import com.taldaria.wazirx.R;

/** The dashboard's markets card: title, subtitle, info button, and the sort-mode tabs over their pager. */
public final class DashboardMarketsBinding implements ViewBinding {
    /**
     * These fields are non-null when built through bind, which checks each child before calling
     * the constructor.
     */
    public final ConstraintLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextViewPlus infoButton;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public DashboardMarketsBinding(ConstraintLayout root, TextView titleView, TextView subtitleView, TextViewPlus infoButton, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoButton = infoButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shorthand that never attaches the view to parent.
     */
    public static DashboardMarketsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static DashboardMarketsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root; parent still
        // supplies the layout params. Attaching, when asked, is done by addView.
        View view = inflater.inflate(R.layout.view_dashboard_markets, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DashboardMarketsBinding bind(View view) {
        // id is reassigned before each lookup, so a failed check leaves it holding the missing id,
        // e.g. a layout without the pager fails naming dashboard_markets_pager.
        int id = R.id.dashboard_markets_title;
        TextView titleView = view.findViewById(id);
        if (titleView != null) {
            id = R.id.dashboard_markets_subtitle;
            TextView subtitleView = view.findViewById(id);
            if (subtitleView != null) {
                id = R.id.dashboard_markets_info;
                TextViewPlus infoButton = view.findViewById(id);
                if (infoButton != null) {
                    id = R.id.dashboard_markets_tabs;
                    TabLayout tabLayout = view.findViewById(id);
                    if (tabLayout != null) {
                        id = R.id.dashboard_markets_pager;
                        ViewPager2 viewPager = view.findViewById(id);
                        if (viewPager != null) {
                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // one.
                            return new DashboardMarketsBinding((ConstraintLayout) view, titleView, subtitleView, infoButton, tabLayout, viewPager);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the id in
        // package:type/name form.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
