/*
 * Retries an Unsafe compare-and-swap on the field at fieldOffset until it succeeds, returning
 * false once the field no longer holds oldValue.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeCasHelper {

    public static boolean compareAndSwapField(Unsafe theUnsafe, WrappedInt obj, long fieldOffset, ValueNode oldValue, ValueNode newValue) {
        while (!theUnsafe.compareAndSwapObject(obj, fieldOffset, oldValue, newValue)) {
            if (theUnsafe.getObject(obj, fieldOffset) != oldValue) {
                return false;
            }
        }
        return true;
    }
}
