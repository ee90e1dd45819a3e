package unnamed;

import android.view.View;

import java.lang.reflect.Field;

/**
 * The view operations transitions need before the platform offered them publicly. The
 * mViewFlags field is looked up once, on first use, by the API 28 path.
 */
public class BaseViewUtils {
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldFetched;

    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }
}
