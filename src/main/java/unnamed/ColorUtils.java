/*
 * Static helpers that hand their work to other classes. Four overloads pass a theme, style,
 * attribute array, index and default to ThemeColors.resolve. Three pass a context and one
 * attribute to ThemeColors.resolveThemeColor. The rest are small view and text helpers. No state
 * is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/** Theme colours for views (see ThemeColors), and a few text helpers of the same screens. */
public final class ColorUtils {

    /**
     * Only static members are meant to be used, so no instance can be made.
     */
    private ColorUtils() {
    }

    /** The colour at attrs[index] of styleRes over theme; defValue when it has none. */
    public static int getThemeColor(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return ThemeColors.resolve(theme, styleRes, attrs, index, defValue);
    }

    /**
     * Same call and same result as getThemeColor above; these overloads differ only in name.
     */
    public static int resolveThemeColor(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return ThemeColors.resolve(theme, styleRes, attrs, index, defValue);
    }

    public static int resolveColor(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return ThemeColors.resolve(theme, styleRes, attrs, index, defValue);
    }

    public static int resolveAttrColor(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return ThemeColors.resolve(theme, styleRes, attrs, index, defValue);
    }

    /**
     * Takes a single attribute against the context, instead of a style, attribute array and index.
     */
    public static int getThemeColor(Context context, int attr) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int resolveThemeColor(Context context, int attr) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static int resolveColor(Context context, int attr) {
        return ThemeColors.resolveThemeColor(context, attr);
    }

    public static void applyTextColor(TextView view, int attr) {
        LayoutInflaterHelper.applyTextColor(view, attr);
    }

    public static void setBackgroundColor(View view, int attr) {
        ThemeUtils.setBackgroundAttr(view, attr);
    }

    /** Gives a tappable view the shrink-on-press feedback. */
    public static void setNoOpTouchListener(View view) {
        ViewFinder.setEmptyTouchListener(view);
    }

    /**
     * Uses the device's default locale, so the result can differ between locales, for example the
     * Turkish dotted i; a null text throws NullPointerException.
     */
    public static String toUpperCaseDefault(String text) {
        return text.toUpperCase(Locale.getDefault());
    }

    public static String upperCaseDefault(String text) {
        return text.toUpperCase(Locale.getDefault());
    }

    /**
     * Only parent's context is used. root and attach go to LayoutInflater.inflate as given, so
     * with attach true and a non-null root the view is added to root and root is returned.
     */
    public static View inflateView(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** builder + prefix + label + value, as text (log lines). */
    public static String appendWithObject(StringBuilder builder, Object prefix, String label, Object value) {
        // StringBuilder.append writes a null prefix or value as "null", and the builder keeps the
        // appended text after the call.
        return builder.append(prefix).append(label).append(value).toString();
    }
}
