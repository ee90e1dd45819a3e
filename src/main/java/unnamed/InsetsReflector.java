/*
 * Resolves, once at class load, Drawable.getOpticalInsets and the public left, top, right and
 * bottom fields of android.graphics.Insets through reflection. The result is all-or-nothing: when
 * all five members are found they are published in the static fields and available becomes true;
 * otherwise every member field is null and available is false, so callers must check available
 * before using any of them.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class InsetsReflector {
    /**
     * Set only in the static initializer; it is true exactly when the method and all four fields
     * resolved.
     */
    public static boolean available;
    public static Field insetBottom;
    public static Field insetLeft;
    public static Field insetRight;
    public static Field insetTop;
    public static Method opticalInsetsMethod;

    static {
        boolean resolved;
        Field left;
        Field top;
        Field right;
        Field bottom;
        // Starts null so that a missing Insets class or getOpticalInsets method leaves no method
        // recorded.
        Method method = null;
        try {
            Class<?> cls = Class.forName("android.graphics.Insets");
            // A null parameter-type array asks for the no-argument overload.
            Method getInsets = Drawable.class.getMethod("getOpticalInsets", null);
            try {
                // Each nested try records how far the lookup got, but every catch sets resolved to
                // false, so these partial values are never published.
                Field leftField = cls.getField("left");
                try {
                    Field topField = cls.getField("top");
                    try {
                        Field rightField = cls.getField("right");
                        try {
                            Field bottomField = cls.getField("bottom");
                            left = leftField;
                            top = topField;
                            right = rightField;
                            bottom = bottomField;
                            resolved = true;
                            method = getInsets;
                        } catch (NoSuchFieldException e) {
                            left = leftField;
                            top = topField;
                            right = rightField;
                            bottom = null;
                            method = getInsets;
                            resolved = false;
                        }
                    } catch (NoSuchFieldException e) {
                        left = leftField;
                        top = topField;
                        right = null;
                        bottom = null;
                        method = getInsets;
                        resolved = false;
                    }
                } catch (NoSuchFieldException e) {
                    left = leftField;
                    top = null;
                    right = null;
                    bottom = null;
                    method = getInsets;
                    resolved = false;
                }
            } catch (NoSuchFieldException e) {
                left = null;
                top = null;
                right = null;
                bottom = null;
                method = getInsets;
                resolved = false;
            }
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            left = null;
            top = null;
            right = null;
            bottom = null;
            resolved = false;
        }
        // Either all five statics are assigned or all are cleared; a partial lookup, such as left
        // and top found but right missing, still publishes nothing.
        if (resolved) {
            opticalInsetsMethod = method;
            insetLeft = left;
            insetTop = top;
            insetRight = right;
            insetBottom = bottom;
            available = true;
        } else {
            opticalInsetsMethod = null;
            insetLeft = null;
            insetTop = null;
            insetRight = null;
            insetBottom = null;
            available = false;
        }
    }
}
