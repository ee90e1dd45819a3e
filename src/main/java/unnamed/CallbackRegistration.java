/*
 * Wraps a Function2 callback. b forwards the popup state together with false to it, and unregister
 * takes the same callback out of the list held in wab.h.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class CallbackRegistration implements WebServiceCallback {
    public final int mode;
    public final Function2 callback;

    public CallbackRegistration(int mode, Function2 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void b(PopupState state) {
        // Both branches do the same thing, so mode does not change behaviour.
        switch (mode) {
            case 0:
                // A null callback makes b a no-op.
                if (this.callback != null) {
                    Boolean result = false;
                    this.callback.invoke(state, result);
                }
                break;
            default:
                if (this.callback != null) {
                    Boolean result = false;
                    this.callback.invoke(state, result);
                }
        }
    }

    // Removes this callback from the shared observer list.
    public void unregister() {
        Function2 callback = this.callback;
        // Reading wab.h, passing it through CollectionsKt.M and assigning it back happen as one
        // step under the wab.c lock.
        synchronized (wab.c) {
            wab.h = CollectionsKt.M((List) wab.h, callback);
        }
    }
}
