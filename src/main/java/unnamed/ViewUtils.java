package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.taldaria.wazirx.R;

import java.util.Arrays;

/**
 * Routes view calls to an implementation chosen once, by API level, when the class loads.
 */
public abstract class ViewUtils {
    /**
     * Public and mutable, so assigning another implementation redirects every later call.
     */
    public static ViewUtilsApi19 impl;

    public static final TypedProperty TRANSLATION_ALPHA;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            impl = new ViewUtilsApi29();
        } else {
            impl = new ViewUtilsApi19();
        }

        TRANSLATION_ALPHA = new TypedProperty("translationAlpha", 13, Float.class);
        new TypedProperty("clipBounds", 14, Rect.class);
    }

    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(v, left, top, right, bottom);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        impl.setViewFlags(view, visibility);
    }

    // ---- Theme helpers for screens: colors come from the current theme's attributes. ----

    /** Colors a text view's text, or tints an image, with the theme color {@code attr}. */
    public static void applyTextColor(View view, int attr) {
        int color = BackgroundStyler.resolveThemeColor(view.getContext(), attr);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        }
    }

    public static void applyTitleColor(TextView title, int attr) {
        title.setTextColor(BackgroundStyler.resolveThemeColor(title.getContext(), attr));
    }

    /** Sets the view's background to the theme color {@code attr}. */
    public static void applyBackgroundAttr(View view, int attr) {
        view.setBackgroundColor(BackgroundStyler.resolveThemeColor(view.getContext(), attr));
    }

    public static void setBackgroundAttr(View view, int attr) {
        applyBackgroundAttr(view, attr);
    }

    /** The screens' tab look: light text for unselected tabs, accent indicator, tab background. */
    public static void applyTabStyle(TabLayout tabs) {
        tabs.setTabTextColors(BackgroundStyler.resolveThemeColor(tabs.getContext(), R.attr.colorTextPrimaryLight),
                BackgroundStyler.resolveThemeColor(tabs.getContext(), R.attr.colorTextPrimary));
        tabs.setSelectedTabIndicatorColor(BackgroundStyler.resolveThemeColor(tabs.getContext(), R.attr.colorAccent));
        tabs.setBackgroundColor(BackgroundStyler.resolveThemeColor(tabs.getContext(), R.attr.colorTabDefault));
    }

    /** Gives a clickable view the theme's ripple as its foreground. */
    public static void applyTouchFeedback(View view) {
        TypedValue value = new TypedValue();
        if (view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            view.setForeground(view.getContext().getDrawable(value.resourceId));
        }
    }

    /** Color {@code index} of {@code attrs} as themed by {@code themeResId}, or {@code defaultColor}. */
    public static int getThemeColor(Resources.Theme theme, int themeResId, int[] attrs, int index, int defaultColor) {
        TypedArray array = theme.obtainStyledAttributes(themeResId, attrs);
        try {
            return array.getColor(index, defaultColor);
        } finally {
            array.recycle();
        }
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** Shows {@code format} filled with the first {@code count} of {@code args}. */
    public static void setFormattedText(Object[] args, int count, String format, TextView view) {
        view.setText(String.format(format, Arrays.copyOf(args, count)));
    }

    /** A touch listener that leaves every touch to the view's own handling. */
    public static void setNoOpTouchListener(View view) {
        view.setOnTouchListener((v, event) -> false);
    }


}
