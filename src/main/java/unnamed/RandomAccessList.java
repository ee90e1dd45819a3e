/*
 * Marks a List as supporting fast indexed access through the RandomAccess marker, adding no
 * methods of its own.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList<T> extends List<T>, RandomAccess {
}
