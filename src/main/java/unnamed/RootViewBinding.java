/*
 * Holds views for two layout variants that share a root, a content view, a title and a detail
 * view. The variant is 0 for the constructor that takes a LinearLayout and 1 for the one that
 * takes an ImageView.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootViewBinding implements androidx.viewbinding.ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final ConstraintLayout contentView;
    public final TextView titleView;
    public final TextView detailView;

    public RootViewBinding(ConstraintLayout root, ConstraintLayout contentView, TextView titleView,
            LinearLayout layout, TextView detailView) {
        super();
        this.variant = 0;
        this.root = root;
        this.contentView = contentView;
        this.titleView = titleView;
        // The LinearLayout argument is not stored, and likewise the ImageView in the other
        // constructor, so neither view is reachable from this binding.
        this.detailView = detailView;
    }

    public RootViewBinding(ConstraintLayout root, ConstraintLayout contentView, TextView titleView,
            TextView detailView, ImageView iconView) {
        super();
        this.variant = 1;
        this.root = root;
        this.contentView = contentView;
        this.titleView = titleView;
        this.detailView = detailView;
    }

    @Override
    public final View getRoot() {
        View rootView;
        // Both branches return the same root field, so getRoot gives the root ConstraintLayout
        // whatever the variant.
        if (this.variant != 0) {
            rootView = this.root;
        } else {
            rootView = this.root;
        }

        return rootView;
    }
}
