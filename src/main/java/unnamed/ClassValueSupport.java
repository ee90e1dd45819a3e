/*
 * Records once, during class initialization, whether java.lang.ClassValue loads; any Throwable in
 * the lookup leaves the flag false.
 */
package unnamed;

public abstract class ClassValueSupport {
    public static final boolean CLASS_VALUE_AVAILABLE;

    static {
        boolean available = false;
        try {
            Class.forName("java.lang.ClassValue");
            available = true;
        } catch (Throwable ignore) {
        }
        CLASS_VALUE_AVAILABLE = available;
    }
}
