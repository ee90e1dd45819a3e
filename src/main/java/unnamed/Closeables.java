/*
 * Closes a resource without losing an earlier failure, and tests whether a comparator matches a
 * collection's own ordering. closeWithSuppression adds a close failure to th as suppressed when th
 * is given. With no th, the close failure is rethrown unchanged, even a checked one.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;

public abstract class Closeables {

    public static final void closeWithSuppression(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {

                if (th == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable th2) {
                        ThrowableHelper.addSuppressed(th, th2);
                    }
                }
            }
        }catch (Throwable th2) {
            // Reached when close fails with th null, or when addSuppressed itself fails.
            throw rethrow(th2);
        }
    }

    /**
     * The cast to T is erased, so any Throwable escapes as is; the RuntimeException return type
     * lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
    public static boolean comparatorMatches(Comparator comparator, Collection<?> collection) {
        Comparator collectionComparator;
        // getClass() throws NullPointerException for a null comparator or collection.
        comparator.getClass();

        collection.getClass();
        if (collection instanceof SortedSet) {
            collectionComparator = ((SortedSet) collection).comparator();
            // a sorted set without a comparator uses natural ordering
            if (collectionComparator == null) {
                collectionComparator = NaturalOrderComparator.INSTANCE;
            }
        } else {
            if (collection instanceof ComparableCollection) {
                collectionComparator = ((ComparableCollection) collection).comparator;
            } else {
                // Collections that are neither SortedSet nor ComparableCollection never match.
                return false;
            }
        }
        return comparator.equals(collectionComparator);
    }
}
