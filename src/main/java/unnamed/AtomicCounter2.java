/*
 * Holds a counter that each dispatch sets to its negation clamped at zero, so the starting -1
 * becomes 1, then 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicCounter2 extends CallbackDispatcher2 {
    public final AtomicLong delta = new AtomicLong(-1);
    public static final int KIND;

    static {
        KIND = 0;
        new Seed(1);
    }

    @Override
    public final void dispatch() {
        this.delta.set(Math.max(-this.delta.get(), 0));
    }
}
