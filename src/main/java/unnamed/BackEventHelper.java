/*
 * Wraps creation and reading of the platform BackEvent behind one shared instance, so callers
 * build a back-gesture event from touch position, progress and swipe edge and read each of those
 * values back.
 */
package unnamed;

import android.window.BackEvent;

import org.jetbrains.annotations.NotNull;

public final class BackEventHelper {
    public static final BackEventHelper instance = new BackEventHelper();

    @NotNull
    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        // Arguments pass straight through in the constructor's order: x, y, progress, then edge.
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float progressOf(@NotNull BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public final int swipeEdgeOf(@NotNull BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }

    public final float touchXOf(@NotNull BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public final float touchYOf(@NotNull BackEvent backEvent) {
        return backEvent.getTouchY();
    }
}
