/*
 * A named entry that carries a list of items alongside its name.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedItemList extends NamedItemBase {
    public final ArrayList items;

    public NamedItemList(String name, ArrayList items) {
        super(name);
        this.items = items;
    }
}
