package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Small list helpers. */
public final class ListUtils {
    private ListUtils() {
    }

    /** True when the collection has at least one element. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** The first element, or null for an empty list. */
    public static <T> T firstElement(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** An unmodifiable list of the one element. */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
