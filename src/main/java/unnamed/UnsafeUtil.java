/*
 * Performs a compare-and-set on an object field through Unsafe. It retries while the swap fails
 * but the field still holds expected, and returns false once the field holds any other value.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeUtil {
    public static boolean compareAndSetObject(Unsafe unsafe, AtomicStateHolder target, long offset, Object expected, Object newValue) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, newValue)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }
}
