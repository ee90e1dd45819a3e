/*
 * Keeps references to the views of one row layout, received through the constructor and exposed as
 * final fields. The root ConstraintLayout is returned through the ViewBinding interface. Callers
 * read the panels, images and texts directly from these fields to fill the row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class MarketRowBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Chooses a branch in getRoot; any value other than 0 falls to the default branch.
     */
    public final int variant;

    public final ConstraintLayout rootView;

    public final TextView changeView;

    public final ImageView arrowView;

    public final ConstraintLayout leftPanel;

    public final ImageView badgeView;

    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout rightPanel;

    public final TextViewPlus titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    public final ImageView iconView;

    /**
     * Parameters arrive as root, the two panels, the three images, the body, the title, then three
     * TextViews, with variant last. This differs from the field order, and swapping two views of
     * the same type still compiles but binds them to the wrong fields.
     */
    public MarketRowBinding(
            ConstraintLayout rootView,
            ConstraintLayout leftPanel,
            ConstraintLayout rightPanel,
            ImageView iconView,
            ImageView arrowView,
            ImageView badgeView,
            ConstraintLayout bodyLayout,
            TextViewPlus titleView,
            TextView subtitleView,
            TextView valueView,
            TextView changeView,
            int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.badgeView = badgeView;
        this.bodyLayout = bodyLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.changeView = changeView;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so variant does not change the result.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

}
