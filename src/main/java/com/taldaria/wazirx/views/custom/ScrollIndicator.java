/*
 * Draws a scroll position indicator: a slider view over a background bar, sized as one item's
 * share of the bar and offset by the current item. The constructor reads the orientation from XML,
 * applies the session theme, inflates and binds the bar, and then sizes the slider. setTotalItems
 * and setScrollOrientation recompute the size and then the position, while setCurrentItem
 * recomputes only the position. Every size is taken from the bar's measured width and height, so
 * it reflects the last measure pass.
 */
package com.taldaria.wazirx.views.custom;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;

import kotlin.Lazy;

import unnamed.BackgroundStyler;
import unnamed.ServiceLocator;

import unnamed.AppSessionManager;

public class ScrollIndicator extends FrameLayout {


    public Orientation mOrientation = Orientation.HORIZONTAL;

    @BindView(R.id.scroll_bar_bg)
    View scrollBarBg;

    @BindView(R.id.scroll_bar_slider)
    View scrollBarSlider;

    /**
     * A total of 0 or less makes the slider fill the bar. mCurrentItem is not clamped to the item
     * count.
     */
    public int mTotalItems = 0;
    public int mCurrentItem = 0;

    public ScrollIndicator(@NonNull Context context, AttributeSet attrs) {
        super(context,attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ScrollIndicator);
        // The attribute's integer is used as the ordinal of Orientation, not as its value field,
        // so 0 means HORIZONTAL and 1 means VERTICAL.
        mOrientation = Orientation.values()[a.getInt(0, 0)];
        a.recycle();

        Lazy lazyInstance = ServiceLocator.lazyInstance;
        getContext().setTheme(ServiceLocator.getInstance().themeResId);
        View view = View.inflate(getContext(), R.layout.view_scrollbar_view, null);
        this.addView(view);
        ButterKnife.bind(this, view);

        updateSliderSize();
    }

    /**
     * The slider's parent must be a ConstraintLayout, because its layout params are cast to
     * ConstraintLayout.LayoutParams.
     */
    public final void updateSliderSize() {
        // update slider size using total items and orientation
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) scrollBarSlider.getLayoutParams();

        // Example: a 300 px wide horizontal bar with 4 items gives a 75 px slider. Integer
        // division truncates, so 7 items give 42 px.
        if (mTotalItems > 0){
            switch (mOrientation){
                case HORIZONTAL:{
                    layoutParams.height = scrollBarBg.getMeasuredHeight();
                    layoutParams.width = scrollBarBg.getMeasuredWidth() / mTotalItems;
                }
                break;

                case VERTICAL: {
                    layoutParams.height = scrollBarBg.getMeasuredHeight() / mTotalItems;
                    layoutParams.width = scrollBarBg.getMeasuredWidth();
                }
                break;
            }

        }else {
            // With no items, or a negative count, the slider covers the whole bar.
            layoutParams.height = scrollBarBg.getMeasuredHeight();
            layoutParams.width = scrollBarBg.getMeasuredWidth();
        }

        scrollBarSlider.setLayoutParams(layoutParams);

        // Position depends on the new slider size, so it is recomputed after every size change.
        this.updateSliderPosition();
    }

    public final void updateSliderPosition() {
        // update slider position using mCurrentItem and orientation
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) scrollBarSlider.getLayoutParams();

        switch (mOrientation){
            case HORIZONTAL:{
                // delta is the free travel along the bar. For a 300 px bar with a 75 px slider and
                // 4 items it is 225, and divided by 3 steps it becomes 75, so item 3 sits at 225
                // against the right edge. layoutParams and getLayoutParams() here refer to the
                // same object.
                int delta = scrollBarBg.getMeasuredWidth() - scrollBarSlider.getLayoutParams().width;
                try {
                    // With exactly one item this divides by zero. The ArithmeticException is
                    // caught before delta is reassigned, so delta keeps the undivided travel and
                    // item 0 still gets margin 0.
                    delta /= (mTotalItems-1);
                }catch (Exception e){};

                layoutParams.leftMargin = delta * mCurrentItem;
            }
            break;

            case VERTICAL: {
                int delta = scrollBarBg.getMeasuredHeight() - scrollBarSlider.getLayoutParams().height;
                try {
                    delta /= (mTotalItems-1);
                }catch (Exception e){};

                // Same computation as the horizontal case, using height and topMargin.
                layoutParams.topMargin = delta * mCurrentItem;
            }
            break;
        }
        scrollBarSlider.setLayoutParams(layoutParams);
    }

    /**
     * Callers invoke this to colour the bar and slider from the white background and accent theme
     * attributes.
     */
    public final void applyColors() {
        BackgroundStyler.applyBackgroundColor(scrollBarBg, R.attr.colorBackgroundWhite);
        BackgroundStyler.applyBackgroundColor(scrollBarSlider, R.attr.colorAccent);

    }

    public void setTotalItems(int totalItems){
        this.mTotalItems = totalItems;
        updateSliderSize();
    }

    public void setCurrentItem(int currentItem){
        this.mCurrentItem = currentItem;
        updateSliderPosition();
    }

    public void setScrollOrientation(Orientation orientation){
        // Only an actual change triggers resizing; setting the current orientation again does
        // nothing.
        if (mOrientation != orientation){
            mOrientation = orientation;
            updateSliderSize();
        }

    }

    /**
     * The order of the constants matters because the constructor selects them by ordinal.
     */
    public enum Orientation {
        HORIZONTAL(0x1), VERTICAL(0x2);


        private int value;

        Orientation(int value){
            this.value = value;
        }
    }
}
