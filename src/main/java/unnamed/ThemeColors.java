package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

/**
 * Reads colour attributes from a theme. The style (the app's light or dark theme, which the
 * session store keeps as themeResId) is applied over the given theme, so the same attribute
 * gives the colour of the theme the user picked.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    /** The colour at attrs[index] in styleRes over theme; defValue when it has none. */
    public static int resolve(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        TypedArray array = theme.obtainStyledAttributes(styleRes, attrs);
        try {
            return array.getColor(index, defValue);
        } finally {
            array.recycle();
        }
    }

    public static int resolveColor(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return resolve(theme, styleRes, attrs, index, defValue);
    }

    public static int getThemeStateColor(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return resolve(theme, styleRes, attrs, index, defValue);
    }

    public static int resolveStyledColor(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return resolve(theme, styleRes, attrs, index, defValue);
    }

    public static int resolveThemeAttr(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return resolve(theme, styleRes, attrs, index, defValue);
    }

    /** The colour of attr in the user's theme; 0 for a null context. */
    public static int resolveThemeColor(Context context, int attr) {
        if (context == null) {
            return 0;
        }
        return resolve(context.getTheme(), ServiceLocator.getInstance().getThemeResId(), new int[]{attr}, 0, 0);
    }

    public static int resolveColor(Context context, int attr) {
        return resolveThemeColor(context, attr);
    }
}
