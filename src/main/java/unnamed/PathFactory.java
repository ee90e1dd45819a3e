/*
 * Static helpers. One always throws IllegalStateException with its message, and the other wraps a
 * fresh empty Path in an OrderSubscription.
 */
package unnamed;

import android.graphics.Path;

import org.jetbrains.annotations.NotNull;

public abstract class PathFactory {
    public static final void throwIllegalState(@NotNull String str) {
        throw new IllegalStateException(str);
    }

    public static final OrderSubscription createPath() {
        return new OrderSubscription(new Path());
    }
}
