/*
 * Gives field access to the views of one of two layouts, and records in variant which constructor
 * built the object so that getRoot can return the right root. Because the two layouts differ, a
 * field can hold a different kind of view depending on variant. For example, pagerView holds a
 * ViewPager in variant 0 but a TextView in variant 1. Fields are therefore typed as a common
 * supertype, and callers must check variant before casting.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldaria.wazirx.views.custom.TextViewPlus;

// Binding shared by two layouts: variant 0 is rooted at container, variant 1 at headerLayout
public final class HelpCenterLayoutBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Set to 0 or 1 by the constructor and final afterwards.
     */
    public final int variant;
    /**
     * A RelativeLayout in variant 0 and a ConstraintLayout in variant 1, so it is typed as
     * ViewGroup.
     */
    public final ViewGroup container;
    public final LinearLayout contentLayout;
    /**
     * A RelativeLayout in variant 0 and a TextView in variant 1.
     */
    public final View innerLayout;
    public final LinearLayout footerLayout;
    /**
     * A ViewPager in variant 0 and a TextView in variant 1.
     */
    public final View pagerView;
    public final TextViewPlus iconImage;
    public final ImageView arrowImage;
    public final TextView subtitleText;
    public final ConstraintLayout headerLayout;
    /**
     * An ImageView in variant 0 and a TextViewPlus in variant 1.
     */
    public final View backIcon;
    /**
     * A Button in variant 0 and a TextView in variant 1; Button extends TextView, so both fit this
     * type.
     */
    public final TextView emptyView;
    /**
     * An ImageView in variant 0 and a TextView in variant 1.
     */
    public final View captionText;
    public final ConstraintLayout titleLayout;
    public final TextView actionButton;
    /**
     * A TabLayout in variant 0 and a TextViewPlus in variant 1.
     */
    public final View tabLayout;
    /**
     * A Toolbar in variant 0 and a LinearLayout in variant 1.
     */
    public final ViewGroup toolbar;
    public final TextViewPlus secondaryText;
    public final TextView labelText;
    /**
     * An ImageView in variant 0 and a LinearLayout in variant 1.
     */
    public final View trailingImage;
    public final TextView counterText;
    /**
     * Variant 0 constructor. Its parameter order differs from the variant 1 constructor, so
     * arguments must be matched by name, not by position.
     */
    public HelpCenterLayoutBinding(RelativeLayout container, LinearLayout contentLayout, RelativeLayout innerLayout, LinearLayout footerLayout, ViewPager pagerView, TextViewPlus iconImage, ImageView arrowImage, TextView subtitleText, ConstraintLayout headerLayout, ImageView backIcon, Button emptyView, ImageView captionText, ConstraintLayout titleLayout, TextView actionButton, TabLayout tabLayout, Toolbar toolbar, TextViewPlus secondaryText, TextView labelText, ImageView trailingImage, TextView counterText) {
        this.variant = 0;
        this.container = container;
        this.contentLayout = contentLayout;
        this.innerLayout = innerLayout;
        this.footerLayout = footerLayout;
        this.pagerView = pagerView;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.backIcon = backIcon;
        this.emptyView = emptyView;
        this.captionText = captionText;
        this.titleLayout = titleLayout;
        this.actionButton = actionButton;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.secondaryText = secondaryText;
        this.labelText = labelText;
        this.trailingImage = trailingImage;
        this.counterText = counterText;
    }
    /**
     * Variant 1 constructor. Here container is a separate ConstraintLayout and is not the root;
     * headerLayout is.
     */
    public HelpCenterLayoutBinding(ConstraintLayout headerLayout, LinearLayout contentLayout, TextViewPlus iconImage, ConstraintLayout titleLayout, ImageView arrowImage, TextView subtitleText, TextView actionButton, LinearLayout footerLayout, TextView labelText, TextView counterText, ConstraintLayout container, TextViewPlus secondaryText, TextView innerLayout, TextView pagerView, TextViewPlus backIcon, TextView captionText, LinearLayout trailingImage, TextView emptyView, TextViewPlus tabLayout, LinearLayout toolbar) {
        this.variant = 1;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleLayout = titleLayout;
        this.arrowImage = arrowImage;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.labelText = labelText;
        this.counterText = counterText;
        this.container = container;
        this.secondaryText = secondaryText;
        this.innerLayout = innerLayout;
        this.pagerView = pagerView;
        this.backIcon = backIcon;
        this.captionText = captionText;
        this.trailingImage = trailingImage;
        this.emptyView = emptyView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }
    @Override public final View getRoot() {
        switch (variant) {
            case 0:
                // The cast matches the RelativeLayout that only the variant 0 constructor can
                // store in container.
                return (RelativeLayout) this.container;
            default:
                return this.headerLayout;
        }
    }
}
