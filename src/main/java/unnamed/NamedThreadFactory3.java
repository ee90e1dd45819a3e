/*
 * Creates threads in one of two styles chosen by kind. Kind 0 makes a daemon thread named from a
 * fixed prefix plus the state string. Any other kind wraps the task, builds the thread with the
 * default factory, and names it with a running counter. state must be a String for kind 0 and an
 * AtomicLong otherwise.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory3 implements ThreadFactory {

    public final int kind;
    public final Serializable state;

    public NamedThreadFactory3(int kind, Serializable state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int kind = this.kind;
        Serializable state = this.state;

        switch (kind) {
            case 0: {
                Thread thread = new Thread(runnable);
                thread.setDaemon(true);
                thread.setName("bullet-java-client ".concat((String) state));
                return thread;
            }
            default: {
                WrappedRunnable wrapped = new WrappedRunnable(runnable, 0);
                Thread thread = Executors.defaultThreadFactory().newThread(wrapped);
                // No separator precedes the number, so counter 0 yields a name ending in
                // "executor0", and each call advances the counter by one.
                thread.setName(
                        "awaitEvenIfOnMainThread task continuation executor" +
                        ((AtomicLong) state).getAndIncrement());
                return thread;
            }
        }
    }
}
