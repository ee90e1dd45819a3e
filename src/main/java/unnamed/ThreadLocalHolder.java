/*
 * Holds one shared, untyped ThreadLocal that gives each thread its own slot.
 */
package unnamed;

public abstract class ThreadLocalHolder {

    public static final ThreadLocal threadLocal = new ThreadLocal<>();

}
