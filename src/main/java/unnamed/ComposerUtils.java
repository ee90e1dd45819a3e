package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import java.util.Iterator;

/** Small helpers shared by view and animation code. */
public final class ComposerUtils {
    private ComposerUtils() {
    }

    /** A single-colour state list of the theme colour at [index] of [attrs] in the style. */
    public static ColorStateList createColorStateList(Resources.Theme theme, int styleResId, int[] attrs, int index, int defaultColor) {
        return ColorStateList.valueOf(CommonUtils2.getThemeColor(theme, styleResId, attrs, index, defaultColor));
    }

    /** (a - b) * scale + c: with a = end, b = c = start it interpolates from start to end. */
    public static float scaleAdd(float a, float b, float scale, float c) {
        return (a - b) * scale + c;
    }

    /** A builder holding the three parts in order. */
    public static StringBuilder builderOf(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /** The error for an element of the iterator that is not of the expected type. */
    public static ClassCastException castFailure(Iterator<?> iterator) {
        Object element = iterator.next();
        return new ClassCastException((element == null ? "null" : element.getClass().getName()) + " cannot be cast to the expected type");
    }
}
