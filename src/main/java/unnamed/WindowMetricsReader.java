/*
 * Reads window bounds and density from the WindowManager's current window metrics.
 */
package unnamed;

import android.content.ContextWrapper;
import android.view.WindowManager;

import java.util.Objects;

/**
 * Stateless instances that read bounds and density from the window manager's current window metrics.
 */
public final class WindowMetricsReader implements WindowContextProvider, WindowMetricsSource {

    public static final WindowMetricsReader INSTANCE = new WindowMetricsReader();

    public static final WindowMetricsReader COMPAT_INSTANCE = new WindowMetricsReader();

    @Override
    public ihd computeMetrics(ContextWrapper context, WindowContextProvider layoutProvider) {
        WindowManager windowManager;
        // A UI context supplies its own window's manager; any other context falls back to the
        // application context's manager.
        if (context.isUiContext()) {
            windowManager = context.getSystemService(WindowManager.class);
        } else {
            windowManager = context.getApplicationContext().getSystemService(WindowManager.class);
        }
        return new ihd(
                Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()),
                windowManager.getCurrentWindowMetrics().getDensity()
        );
    }

    @Override
    public float getDensity2(ContextWrapper context) {
        // Density is read from the given context's manager directly, without the UI-context
        // fallback used by computeMetrics.
        return context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
    }
}
