/*
 * Forwards the boolean passed to a to every oi4 stored in v5a.k. The loop holds the v5a class
 * lock, so other code that locks on v5a.class cannot change the map while it runs.
 */
package unnamed;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class ThemeChangeListener implements un0 {
    public static final AtomicReference instanceRef = new AtomicReference<>();

    @Override
    public final void a(boolean z) {
        Random random = v5a.j;
        synchronized (v5a.class) {
            for (oi4 instance : (Collection<oi4>) v5a.k.values()) {
                instance.c(z);
            }
        }
    }
}
