package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import com.taldaria.wazirx.app.WazirApp;

/** Strings of the app's resources, blank checks, and theme colours (see ThemeColors). */
public final class StringUtils3 {

    private StringUtils3() {
    }

    /** The app's string resource. */
    public static String getString(int resId) {
        return WazirApp.getInstance().getString(resId);
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlankOrEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static int getThemeColor(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return ThemeColors.resolve(theme, styleRes, attrs, index, defValue);
    }

    /** The theme colour as a colour list for tinting. */
    public static ColorStateList themedColors(Resources.Theme theme, int styleRes, int[] attrs, int index, int defValue) {
        return ColorStateList.valueOf(ThemeColors.resolve(theme, styleRes, attrs, index, defValue));
    }
}
