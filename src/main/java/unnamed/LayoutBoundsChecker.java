/*
 * Shared wrapper around View.isShowingLayoutBounds, which reports whether layout bounds are being
 * drawn for debugging.
 */
package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class LayoutBoundsChecker {
    public static final LayoutBoundsChecker INSTANCE = new LayoutBoundsChecker();

    public final boolean isLayoutBoundsShowing(@NotNull View view) {
        return view.isShowingLayoutBounds();
    }
}
