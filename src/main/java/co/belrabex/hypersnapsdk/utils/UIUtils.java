/*
 * Converts dp to pixels, reads screen sizes and margins, sets window brightness and builds a
 * looping spin animation; every method is static and keeps no state.
 */
package co.belrabex.hypersnapsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/** Screen sizes and small view helpers. */
public final class UIUtils {
    private UIUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density, and rounding gives whole pixels: 10 dp
        // at density 2.75 is 27.5, rounded to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth() {
        // Needs no context because it reads the display metrics of the system resources.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The margin kept on each side of the face circle: 10% of the screen width. */
    public static int getPercentageMargin(Context context) {
        // On a screen 1080 px wide this gives 108 px.
        return Math.round(context.getResources().getDisplayMetrics().widthPixels * 0.1f);
    }

    /** Sets the window's brightness (0-255). */
    public static void setScreenBrightness(Activity activity, int brightness) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The value is clamped to 0-255 and scaled to the 0-1 range the window uses: 300 becomes
        // 1.0, and 128 becomes about 0.5.
        params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(params);
    }

    /** A full turn each second, repeated without end (for loading icons). */
    public static Animation getInfiniteRotationAnimation() {
        // The pivot is at half the view's own width and height, so the view spins about its
        // centre.
        RotateAnimation rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        return rotation;
    }
}
