package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Theme colours for views. A colour argument is a theme attribute (R.attr.x), read from the
 * user's theme; the background helpers also take a plain colour (0xAARRGGBB), and -1 for "keep
 * what the drawable has". The drawable work itself is BackgroundStyler's.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    // ---- colours of attributes ----

    public static int resolveThemeColor(Context context, int attr) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int resolveThemeColor(int attr, Context context) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int colorFromTheme(Context context, int attr) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int colorFromTheme(int attr, Context context) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int getColor(int attr, Context context) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int getColor(Context context, int attr) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int getAttrColor(int attr, Context context) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int getAttrColor(Context context, int attr) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int resolveColor(int attr, Context context) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int resolveColor(Context context, int attr) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int getThemeColor(int attr, Context context) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int getThemeColor(Context context, int attr) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int getColorFromAttr(int attr, Context context) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int getColorFromAttr(Context context, int attr) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    /** The colour at attrs[index] of styleRes over theme (see ThemeColors.resolve). */
    public static int getThemeColor(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return ThemeColors.resolve(theme, styleRes, attrs, index, defValue);
    }

    public static int resolveColor(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return ThemeColors.resolve(theme, styleRes, attrs, index, defValue);
    }

    public static int resolveThemeColor(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return ThemeColors.resolve(theme, styleRes, attrs, index, defValue);
    }

    public static int obtainColor(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return ThemeColors.resolve(theme, styleRes, attrs, index, defValue);
    }

    /** The attribute's colour as "#RRGGBB". */
    public static String getColorString(int attr, Context context) {
        return String.format("#%06X", ThemeColors.resolveThemeColor(context, attr) & 0xFFFFFF);
    }

    public static String getColorString(Context context, int attr) {
        return getColorString(attr, context);
    }

    /** A plain colour stays as it is; a resource id (an attribute) is read from the theme. */
    static int colorOf(Context context, int value) {
        int packageId = value >>> 24;
        if (value != -1 && value != 0 && (packageId == 0x7f || packageId == 0x01)) {
            return ThemeColors.resolveThemeColor(context, value);
        }
        return value;
    }

    // ---- plain backgrounds and tints ----

    public static void setBackgroundAttr(View view, int attr) {
        if (view != null) {
            view.setBackgroundColor(ThemeColors.resolveThemeColor(view.getContext(), attr));
        }
    }

    /** A background of the attribute's colour with corners rounded by cornerRadius pixels. */
    public static void setBackgroundAttr(View view, int attr, int cornerRadius) {
        if (view != null) {
            android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
            background.setColor(ThemeColors.resolveThemeColor(view.getContext(), attr));
            background.setCornerRadius(cornerRadius);
            view.setBackground(background);
        }
    }

    public static void setBackgroundColor(View view, int attr) {
        setBackgroundAttr(view, attr);
    }

    public static void setBackgroundColorFromTheme(View view, int attr) {
        setBackgroundAttr(view, attr);
    }

    public static void setBackgroundThemeColor(View view, int attr) {
        setBackgroundAttr(view, attr);
    }

    public static void setBackground(View view, int attr) {
        setBackgroundAttr(view, attr);
    }

    public static void applyBackgroundAttr(View view, int attr) {
        setBackgroundAttr(view, attr);
    }

    /** Tints the view's background with the attribute's colour. */
    public static void setBackgroundTint(View view, int attr) {
        if (view != null) {
            view.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.resolveThemeColor(view.getContext(), attr)));
        }
    }

    public static void tintBackground(View view, int attr) {
        setBackgroundTint(view, attr);
    }

    public static void setButtonBackground(View view, int attr) {
        setBackgroundTint(view, attr);
    }

    /** Tints a text view's text and compound drawables, or any other view's background. */
    public static void setTint(View view, int attr) {
        if (view == null) {
            return;
        }
        int color = ThemeColors.resolveThemeColor(view.getContext(), attr);
        if (view instanceof android.widget.ImageView) {
            ((android.widget.ImageView) view).setImageTintList(ColorStateList.valueOf(color));
        } else {
            view.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    public static void setTintAttr(View view, int attr) {
        setTint(view, attr);
    }

    public static void applyThemeColor(TextView view, int attr) {
        if (view != null) {
            view.setTextColor(ThemeColors.resolveThemeColor(view.getContext(), attr));
        }
    }

    /** Tints drawable (when there is one) with the attribute's colour and returns it. */
    public static Drawable tintDrawable(Drawable drawable, Context context, int attr) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, ThemeColors.resolveThemeColor(context, attr));
        return wrapped;
    }

    /** Tints the view's state-list background: colour attrs[i] for states[i]. */
    public static void setStateBackground(View view, int[] attrs, int[][] states) {
        BackgroundStyler.applyStateTint(view, attrs, states);
    }

    public static void setColorStateList(View view, int[] attrs, int[][] states) {
        BackgroundStyler.applyStateTint(view, attrs, states);
    }

    public static void applyStateTint(View view, int[] attrs, int[][] states) {
        BackgroundStyler.applyStateTint(view, attrs, states);
    }

    // ---- shaped backgrounds (a GradientDrawable background is recoloured in place) ----

    /**
     * Fill, border colour and width and corner radius of the view's shape background. -1 for a
     * colour or the radius keeps the drawable's own.
     */
    public static void applyBackgroundColors(View view, int fill, int border, int borderWidth, int cornerRadius) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        int borderColor = border == -1 ? ThemeColors.resolveThemeColor(context, com.taldaria.wazirx.R.attr.transparent)
                : colorOf(context, border);
        BackgroundStyler.applyRoundedBackground(view, colorOf(context, fill), borderColor, borderWidth, cornerRadius);
    }

    public static void applyBackground(View view, int fill, int border, int borderWidth, int cornerRadius) {
        applyBackgroundColors(view, fill, border, borderWidth, cornerRadius);
    }

    public static void applyRoundedBackground(View view, int fill, int border, int borderWidth, int cornerRadius) {
        applyBackgroundColors(view, fill, border, borderWidth, cornerRadius);
    }

    public static void setRoundedBackground(View view, int fill, int border, int borderWidth, int cornerRadius) {
        applyBackgroundColors(view, fill, border, borderWidth, cornerRadius);
    }

    public static void setStrokedBackground(View view, int fill, int border, int borderWidth, int cornerRadius) {
        applyBackgroundColors(view, fill, border, borderWidth, cornerRadius);
    }

    public static void setBorderBackground(View view, int fill, int border, int borderWidth, int cornerRadius) {
        applyBackgroundColors(view, fill, border, borderWidth, cornerRadius);
    }

    public static void setBorderedBackground(View view, int fill, int border, int borderWidth, int cornerRadius) {
        applyBackgroundColors(view, fill, border, borderWidth, cornerRadius);
    }

    public static void setStyle(View view, int fill, int border, int borderWidth, int cornerRadius) {
        applyBackgroundColors(view, fill, border, borderWidth, cornerRadius);
    }

    /** Only the fill changes; border width 0 and the drawable's own corners. */
    public static void applyBackgroundColor(View view, int fill) {
        applyBackgroundColors(view, fill, 0, 0, -1);
    }

    /** The spinner's popup gets the plain background shape in the attribute's colour, with radius. */
    public static void stylePopupBackground(Spinner spinner, int attr, int radiusPx) {
        BackgroundStyler.stylePopupBackground(spinner, attr, radiusPx);
    }
}
