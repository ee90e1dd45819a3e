/*
 * Volatile slot for a soft-referenced cache that the garbage collector may clear.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftReferenceHolder {
    public volatile SoftReference cache;
}
