package unnamed;

import android.content.ContextWrapper;
import android.view.WindowManager;

import java.util.Objects;

/**
 * Stateless instances that read bounds and density from the window manager's current window metrics.
 */
public final class fe3 implements WindowContextProvider, WindowMetricsSource {

    public static final fe3 INSTANCE = new fe3();

    public static final fe3 COMPAT_INSTANCE = new fe3();

    @Override
    public ihd computeMetrics(ContextWrapper context, WindowContextProvider layoutProvider) {
        WindowManager windowManager;
        // UI contexts use their own window manager; other contexts use the application context's.
        if (context.isUiContext()) {
            windowManager = context.getSystemService(WindowManager.class);
        } else {
            windowManager = context.getApplicationContext().getSystemService(WindowManager.class);
        }
        // Reads the current window metrics twice, once for bounds and once for density.
        // WindowMetrics.getDensity requires API level 34.
        return new ihd(
                Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()),
                windowManager.getCurrentWindowMetrics().getDensity()
        );
    }

    @Override
    public float getDensity2(ContextWrapper context) {
        // Skips the UI-context check and uses the given context's window manager directly.
        return context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
    }
}
