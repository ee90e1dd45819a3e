/*
 * Set view that answers membership through the map's get and does iteration and array copying
 * through the list.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableSetWrapper extends esf {
    public final transient lzf map;
    public final transient nyf list;

    public ImmutableSetWrapper(lzf map, nyf list) {
        super(1);
        this.map = map;
        this.list = list;
    }

    @Override
    public final int a(Object[] objArr) {
        return this.list.a(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        // Always reports one element. getClass serves only as a null check on map.
        this.map.getClass();
        return 1;
    }
}
