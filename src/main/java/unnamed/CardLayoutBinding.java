/*
 * Holds the views of a card layout as fields so callers reach them without looking them up. The
 * two constructors take the same seven views in different parameter orders and record which one
 * ran in variant, 0 or 1. Every field is final and set once. getRoot returns the outer
 * ConstraintLayout whichever constructor was used.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class CardLayoutBinding implements androidx.viewbinding.ViewBinding
{
    /**
     * Variant 0 stores the captionView parameter in subtitleView and the unitView parameter in
     * captionView, so here the field names do not match the parameter names.
     */
    public CardLayoutBinding(ConstraintLayout rootView, TextViewPlus titleView, TextViewPlus captionView, ConstraintLayout contentLayout, ImageView iconView, TextView valueView, TextView unitView)
    {
        variant = 0;
        this.rootLayout = rootView;
        this.titleView = titleView;
        this.subtitleView = captionView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.valueView = valueView;
        this.captionView = unitView;
    }

    public CardLayoutBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, TextViewPlus titleView, ImageView iconView, TextViewPlus subtitleView, TextView valueView, TextView captionView)
    {
        variant = 1;
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.captionView = captionView;
    }

    public final int variant;
    public final ConstraintLayout contentLayout;
    public final TextView captionView;
    public final ConstraintLayout rootLayout;
    public final TextView valueView;
    public final ImageView iconView;
    public final TextViewPlus titleView;
    public final TextViewPlus subtitleView;

    @Override
    public final View getRoot()
    {
        // Both branches return rootLayout, so variant only records which constructor ran.
        switch (this.variant)
        {
            case 1:
                return (View) this.rootLayout;
            default:
                return (View) this.rootLayout;
        }
    }
}
