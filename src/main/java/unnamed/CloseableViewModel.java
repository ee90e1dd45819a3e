/*
 * Gives a view model an owned set of resources that are closed when it is cleared. Closeables are
 * registered either under a string key, where a later registration replaces and closes the earlier
 * one, or in an unkeyed list, and both collections are changed under the map's lock. Clearing
 * marks the map closed, closes everything and then runs the onCleared hook. Anything registered
 * after that point is closed immediately instead of stored.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CloseableViewModel {
    @Nullable
    private final CloseableMap impl = new CloseableMap();

    /**
     * Subclass hook called last by clear$lifecycle_viewmodel, after the resources are closed; it
     * does nothing by default.
     */
    public void onCleared() {
    }

    public final void clear$lifecycle_viewmodel() {
        CloseableMap map = this.impl;
        if (map != null) {
            // Because closed is set before closing, a repeated clear skips the closing pass but
            // still reaches onCleared.
            if (map.closed == false) {
                map.closed = true;
                synchronized (map.lock) {
                    // Keyed closeables are closed before unkeyed ones, each through closeQuietly
                    // while the lock is held.
                    for (AutoCloseable closeable : (Collection<AutoCloseable>) map.keyedCloseables.values()) {
                        CloseableMap.closeQuietly(closeable);
                    }
                    Iterator iterator = map.closeables.iterator();
                    while (iterator.hasNext()) {
                        CloseableMap.closeQuietly((AutoCloseable) iterator.next());
                    }
                    map.closeables.clear();
                }
            }
        }

        this.onCleared();
    }

    public final void addCloseable(@NotNull String key, @NotNull AutoCloseable closeable) {
        key.getClass();
        closeable.getClass();
        CloseableMap map = this.impl;
        if (map != null) {
            if (map.closed) {
                CloseableMap.closeQuietly(closeable);
            } else {
                AutoCloseable previous;
                synchronized (map.lock) {
                    previous = (AutoCloseable) map.keyedCloseables.put(key, closeable);
                }
                // A closeable replaced under the same key is closed
                CloseableMap.closeQuietly(previous);
            }
        }

    }

    /**
     * Returns the closeable registered under key, cast unchecked to the caller's type, or null
     * when none is registered; a wrong type argument shows up as ClassCastException where the
     * result is used.
     */
    @Nullable
    public final <T extends AutoCloseable> T getCloseable(@NotNull String key) {
        key.getClass();
        CloseableMap map = this.impl;

        AutoCloseable closeable;
        closeable = null;
        if (map != null) {
            synchronized (map.lock) {
                closeable = (AutoCloseable) map.keyedCloseables.get(key);
            }
        }

        return (T) closeable;
    }

    public void addCloseable(@NotNull AutoCloseable closeable) {
        closeable.getClass();
        CloseableMap map = this.impl;
        if (map != null) {
            if (map.closed) {
                CloseableMap.closeQuietly(closeable);
            } else {
                synchronized (map.lock) {
                    map.closeables.add(closeable);
                }
            }
        }

    }

    @LegacyApi
    public void addCloseable(Closeable closeable) {
        closeable.getClass();
        CloseableMap map = this.impl;
        if (map != null) {
            if (map.closed) {
                CloseableMap.closeQuietly(closeable);
            } else {
                synchronized (map.lock) {
                    map.closeables.add(closeable);
                }
            }
        }

    }
}
