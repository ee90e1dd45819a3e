/*
 * Exposes DEFAULT_SLOT, which the static initializer sets to 0. The same initializer also fills a
 * local array with four new ThreadLocal objects.
 */
package unnamed;

public abstract class ThreadLocalSlots {
    public static final int DEFAULT_SLOT;

    static {
        DEFAULT_SLOT = 0;
        ThreadLocal[] slots = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            slots[i] = new ThreadLocal<>();
        }
    }
}
