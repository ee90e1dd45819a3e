/*
 * Holds a copy-on-write set of listeners and a volatile active session handle, both readable
 * across threads.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry3 {
    public final CopyOnWriteArraySet listeners;
    public volatile SessionHandle activeSession;

    public ListenerRegistry3() {
        listeners = new CopyOnWriteArraySet();
    }
}
