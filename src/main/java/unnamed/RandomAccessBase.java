/*
 * Abstract BaseList that adds the RandomAccess marker and nothing else.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBase extends BaseList implements RandomAccess {
}
