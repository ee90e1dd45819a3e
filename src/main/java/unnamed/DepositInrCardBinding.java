/*
 * Holds the views of the dashboard's INR card, each found by id once in the constructor, so
 * callers read fields instead of searching the view tree. inflate builds the layout and wraps it;
 * the inflated view itself is the root, and every other field is looked up beneath it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * The views of layout view_dashboard_deposit_inr (the dashboard's INR card): the deposit header
 * (headerLayout) shown without a balance, and the balance section (rootView) with the portfolio
 * value, its change row (toolbar) and the INR balance row (footerLayout).
 */
public final class DepositInrCardBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final ConstraintLayout headerLayout;
    public final ImageView iconImage;
    public final TextView captionText;
    public final TextView subtitleText;
    public final TextView emptyView;
    public final TextViewPlus secondaryText;
    /**
     * Bound to balance_layout; it is not the binding's root, which getRoot takes from container.
     */
    public final LinearLayout rootView;
    public final LinearLayout contentLayout;
    public final TextView arrowImage;
    public final TextViewPlus backIcon;
    public final TextView viewPager;
    public final LinearLayout toolbar;
    public final TextView titleText;
    public final TextView actionButton;
    public final TextView tabLayout;
    public final TextView actionImage;
    public final LinearLayout footerLayout;
    public final TextView counterText;
    public final TextView labelText;

    /**
     * The view must be a ConstraintLayout or the cast throws ClassCastException; any id absent
     * from its tree leaves that field null, since findViewById returns null.
     */
    public DepositInrCardBinding(View view) {
        container = (ConstraintLayout) view;
        headerLayout = view.findViewById(R.id.header_layout);
        iconImage = view.findViewById(R.id.icon_image);
        captionText = view.findViewById(R.id.caption_text);
        subtitleText = view.findViewById(R.id.subtitle_text);
        emptyView = view.findViewById(R.id.empty_view);
        secondaryText = view.findViewById(R.id.secondary_text);
        rootView = view.findViewById(R.id.balance_layout);
        contentLayout = view.findViewById(R.id.content_layout);
        // Fields are bound by id, not by name: arrowImage reads portfolio_label and viewPager
        // reads portfolio_value.
        arrowImage = view.findViewById(R.id.portfolio_label);
        backIcon = view.findViewById(R.id.back_icon);
        viewPager = view.findViewById(R.id.portfolio_value);
        toolbar = view.findViewById(R.id.change_layout);
        titleText = view.findViewById(R.id.change_label);
        actionButton = view.findViewById(R.id.change_amount);
        tabLayout = view.findViewById(R.id.change_percent);
        actionImage = view.findViewById(R.id.change_period);
        footerLayout = view.findViewById(R.id.footer_layout);
        counterText = view.findViewById(R.id.counter_text);
        labelText = view.findViewById(R.id.label_text);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the inflated top view, the same one passed to the constructor.
        return container;
    }

    public static DepositInrCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false even when a parent is given, so the parent only
        // supplies layout params; the view is added to it afterwards only when asked.
        View view = inflater.inflate(R.layout.view_dashboard_deposit_inr, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new DepositInrCardBinding(view);
    }
}
