/*
 * Pairs an application Context with a volatile initialized flag that other threads can read.
 */
package unnamed;

import android.content.Context;

public final class ContextState {
    public final Context appContext;
    public volatile boolean initialized;

    public ContextState(Context context) {
        this.appContext = context;
    }
}
