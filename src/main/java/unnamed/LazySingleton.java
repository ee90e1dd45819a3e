/*
 * Holds a shared EMPTY instance built during class initialization and a volatile instance slot
 * that this class never assigns.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class LazySingleton {
    public static final LazySingleton EMPTY;
    public static volatile LazySingleton instance;

    static {
        LazySingleton singleton = new LazySingleton();
        Map map = Collections.EMPTY_MAP;
        EMPTY = singleton;
    }
}
