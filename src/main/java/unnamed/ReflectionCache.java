/*
 * Holds one static, initially empty concurrent map with raw key and value types.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ReflectionCache {

    public static final ConcurrentHashMap CACHE = new ConcurrentHashMap<>();
}
