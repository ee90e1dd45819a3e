/*
 * Holds one mutable, initially empty, untyped ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList2 {
    public final ArrayList items = new ArrayList();
}
