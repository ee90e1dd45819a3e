/*
 * Holds a process-wide static map of listeners. clearListeners is synchronized on the class; it
 * iterates over the stored values and then empties the map.
 */
package unnamed;

import java.util.Iterator;

public abstract class ListenerRegistry {
    public static final ArrayMap2 listeners = new ArrayMap2(0);

    public static synchronized void clearListeners() {
        ArrayMap2 registry = listeners;
        Iterator itr = ((ValuesView) registry.values()).iterator();

        while(true) {
            if (!itr.hasNext()) {
                registry.clear();
                return;
            }

            if (itr.next() == null) {
                throw null;
            }

            throw new ClassCastException();
        }
    }
}
