/*
 * Tab listener that switches a tab's TextView custom view between regular and semi-bold styles and
 * reports each selection to analytics. Tabs whose custom view is not a TextView are not restyled,
 * and reselecting a tab does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.taldaria.wazirx.R;

public final class TextAppearanceStyler implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabUnselected(TabLayout.Tab tabItem) {
        TextView textView;
        View view = tabItem != null ? tabItem.getCustomView() : null;
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else {
            textView = null;
        }
        if (textView != null) {
            textView.setTextAppearance(R.style.base_regular);
            // applyTabStyle runs after setTextAppearance, so its changes are applied on top of the
            // base_regular appearance.
            DashboardMarketViewHolder.applyTabStyle(textView, false);
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tabItem) {
        TextView textView;
        TextView selectedTextView;
        MixpanelTracker trackerWrapper;
        View view = tabItem != null ? tabItem.getCustomView() : null;
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else {
            textView = null;
        }
        if (textView != null) {
            textView.setTextAppearance(R.style.base_semi_bold);
            DashboardMarketViewHolder.applyTabStyle(textView, true);
        }
        AnalyticsHolder analyticsHolder2 = AnalyticsHolder.instance;
        // Tracking happens only when both the holder instance and its tracker exist; the styling
        // above runs either way.
        if (analyticsHolder2 != null && (trackerWrapper = analyticsHolder2.mixpanelTracker) != null) {
            View selectedView = tabItem != null ? tabItem.getCustomView() : null;
            boolean isTextView = selectedView instanceof TextView;
            MixpanelTracker mixpanelTracker = trackerWrapper;
            if (isTextView) {
                selectedTextView = (TextView) selectedView;
            } else {
                selectedTextView = null;
            }
            // String.valueOf on a null CharSequence gives "null", so a tab without a TextView
            // custom view is reported as the text "null".
            mixpanelTracker.trackTopMarketsViewAll(String.valueOf(selectedTextView != null ? selectedTextView.getText() : null));
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tabItem) {
    }
}
