/*
 * Static helpers for window insets that keep listeners as view tags. One passes insets to a
 * listener stored under the animation-callback tag, one computes a view's local insets, and one
 * installs a compat insets listener on the view.
 */
package unnamed;
import androidx.core.view.WindowInsetsCompat;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsCompatHelper {
    public static void dispatchOnApplyWindowInsets(WindowInsets windowInsets, View view) {
        // Does nothing when no listener is stored under that tag.
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) view.getTag(ViewTagIds.tag_window_insets_animation_callback);
        if (onApplyWindowInsetsListener != null) {
            onApplyWindowInsetsListener.onApplyWindowInsets(view, windowInsets);
        }
    }

    public static WindowInsetsCompat computeInsets(View view, WindowInsetsCompat insets, Rect outLocalInsets) {
        WindowInsets platformWindowInsets = insets.toWindowInsets();
        // When the compat insets have no platform form, outLocalInsets is emptied and the input is
        // returned unchanged.
        if (platformWindowInsets != null) {
            WindowInsets computedInsets = view.computeSystemWindowInsets(platformWindowInsets, outLocalInsets);
            return WindowInsetsCompat.toWindowInsetsCompat(computedInsets, view);
        } else {
            outLocalInsets.setEmpty();
            return insets;
        }
    }

    public static void setWindowInsetsListener(View view, WindowInsetsListener listener) {
        WindowInsetsListenerAdapter onApplyListener = listener != null ? new WindowInsetsListenerAdapter(view, listener) : null;

        // Below API 30 the adapter is also kept as a tag, and a null listener clears that tag.
        if (Build.VERSION.SDK_INT < 30) {
            view.setTag(ViewTagIds.tag_on_apply_window_listener, onApplyListener);
        }

        // If the view carries the compat-dispatch tag, its platform listener is left untouched and
        // only the tag set above changes.
        if (view.getTag(ViewTagIds.tag_compat_insets_dispatch) != null) return;

        if (onApplyListener != null) {
            view.setOnApplyWindowInsetsListener(onApplyListener);
        } else {
            // Removing the listener restores the one stored under the animation-callback tag,
            // which may itself be null.
            view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) view.getTag(ViewTagIds.tag_window_insets_animation_callback));
        }
    }
}
