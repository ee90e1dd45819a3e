/*
 * Static helpers that read styled attribute values. Color lists and drawables are loaded through
 * their resource id when the attribute holds a nonzero one, which uses the context-aware loaders;
 * otherwise they fall back to the typed array's own getter. A dimension that points at a theme
 * attribute is resolved against the context's theme.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public abstract class ThemeAttributeUtils implements AttributeResolver {
    public static final ThemeToken STORE = new ThemeToken(2);

    /**
     * Prefers loading the resource id through ContextCompat. Falls back to the raw attribute
     * when it is absent, has id 0, or the lookup returns null.
     */
    public static ColorStateList resolveColorStateList(Context context, StyledAttributes t, int attrIndex) {
        TypedArray a = (TypedArray) t.array;
        if (a.hasValue(attrIndex)) {
            int resId = a.getResourceId(attrIndex, 0);
            if (resId != 0) {
                ColorStateList csl = ContextCompat.getColorStateList(context, resId);
                if (csl != null) {
                    return csl;
                }
            }
        }
        return t.getColorStateList(attrIndex);
    }

    /**
     * Follows the same order as resolveColorStateList but on a raw TypedArray: a resource id of 0
     * or a null load falls through to the array's getter.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList cl = ContextCompat.getColorStateList(context, resId);
                if (cl != null) {
                    return cl;
                }
            }
        }
        return a.getColorStateList(index);
    }

    public static int getDimensionPixelSize(Context context, TypedArray a, int index, int fallback) {
        TypedValue value = new TypedValue();
        // A theme attribute reference is resolved against the current theme
        if (!a.getValue(index, value) || value.type != 2) {
            return a.getDimensionPixelSize(index, fallback);
        }
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{value.data});
        int defaultSize = ta.getDimensionPixelSize(0, fallback);
        // The array is recycled only after the read, because TypedArray instances are pooled and
        // must not be used once returned.
        ta.recycle();
        return defaultSize;
    }

    public static Drawable getDrawable(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                Drawable drawable = DrawableLoader.getDrawable(context, resId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return a.getDrawable(index);
    }

    public static boolean isLargeFontScale(Context context) {
        // The threshold is inclusive: a font scale of 1.3 counts as large, while 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
