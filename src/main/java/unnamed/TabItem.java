/*
 * Model for one tab, tied to a TabLayout by its position and holding text, an optional custom view
 * and its TabView. isSelected compares the layout's selected position with this tab's position,
 * and select asks the layout to select this tab. Both report an error when no layout is attached.
 * setText stores the new text, then updates the tab view and refreshes its selected state.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabItem {
    public CharSequence text;
    public TabView tabView;
    public TabLayout tabLayout;
    public View customView;
    public int position;

    public final boolean isSelected() {
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 == null) {
            ThrowUtils.reportError("Tab not attached to a TabLayout");
            return false;
        }
        int selectedTabPosition = tabLayout2.getSelectedTabPosition();
        // -1 means nothing is selected, so it never matches, even for a tab whose position is -1.
        return selectedTabPosition != -1 && selectedTabPosition == this.position;
    }

    public final void select() {
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 != null) {
            tabLayout2.selectTab(this, true);
        } else {
            ThrowUtils.reportError("Tab not attached to a TabLayout");
        }
    }

    public final void setText(CharSequence charSequence) {
        // Non-empty text sets the content description on tabView before the null check below, so
        // tabView must already be set at that point; empty text skips this step.
        if (TextUtils.isEmpty((CharSequence) null) && !TextUtils.isEmpty(charSequence)) {
            this.tabView.setContentDescription(charSequence);
        }
        this.text = charSequence;
        TabView tabView2 = this.tabView;
        if (tabView2 != null) {
            tabView2.update();
            TabItem tabItem = tabView2.tab;
            // The selected state is read from the view's own tab, and is false when the view has
            // none.
            tabView2.setSelected(tabItem != null ? tabItem.isSelected() : false);
        }
    }
}
