/*
 * Pads a view by the system window insets on top of its original padding, only when both the
 * device and the app's target SDK are Android 15 or later. applySystemInsets stores the view's
 * starting padding once as a Rect tag under the caller's id, then installs a listener that routes
 * each inset dispatch through applyInsetPaddingFor to applyInsetPadding, which reads that tag
 * back.
 */
package co.belrabex.hypersnapsdk.utils;

import androidx.core.graphics.Insets;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

public class InsetUtils {

    private static WindowInsetsCompat applyInsetPadding(int paddingInitialId, View v, WindowInsetsCompat s) {
        // Padding is rebuilt from the stored original each time, so repeated inset passes replace
        // rather than accumulate the added padding.
        Rect initialPadding = (Rect) v.getTag(paddingInitialId);
        // 519 is the mask of system inset types to pad for.
        Insets insets = s.getInsets(519);
        v.setPadding(
                initialPadding.left + insets.left,
                initialPadding.top + insets.top,
                initialPadding.right + insets.right,
                initialPadding.bottom + insets.bottom
        );
        // The insets are returned unchanged, not consumed.
        return s;
    }

    public static WindowInsetsCompat applyInsetPaddingFor(int paddingInitialId, View v, WindowInsetsCompat s) {

        return applyInsetPadding(paddingInitialId, v, s);
    }

    public void applySystemInsets(Window window, View view, int paddingInitialId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && view.getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            HVLogUtils.d("InsetUtils", "bf0213688167231f3c6702a0692d85cf25eed86a7ea8971d038ec0298923e961");
            WindowCompat.setDecorFitsSystemWindows(window, true);

            // Remember the view's original padding so insets are added on top of it.
            if (view.getTag(paddingInitialId) == null) {
                HVLogUtils.d("InsetUtils", "18ffa91bf0895180ce104dbc9826871206ec6c181aa8003f10b2a87bf1e18a5f");
                view.setTag(paddingInitialId, new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
            }

            // The listener runs on every inset dispatch, re-padding from the saved original.
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, s) -> applyInsetPaddingFor(paddingInitialId, v, s));
        }
    }
}
