package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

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
        if (Build.VERSION.SDK_INT >= 29) {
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
}
