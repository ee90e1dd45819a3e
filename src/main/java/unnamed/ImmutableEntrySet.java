/*
 * Serves as a read-only entry set over the first length slots of an entries array, with membership
 * checked against the backing map. Iteration and array copying both go through one list that is
 * built on first use and kept in cachedList, so later calls reuse it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends EntrySetBase {
    public final transient Object[] entries;
    public final transient int length;

    public final transient BaseImmutableMap map;

    public ImmutableEntrySet(BaseImmutableMap map, Object[] entries, int length) {
        super(1);
        this.map = map;
        this.entries = entries;
        this.length = length;
    }

    /**
     * An entry counts as present only when its value is non-null and equals the map's value for
     * its key; objects that are not entries and entries with null values give false.
     */
    @Override
    public boolean contains(Object object) {
        Object value;
        Object key;
        if((object instanceof Map.Entry)) {
            key = ((Map.Entry)object).getKey();
            value = ((Map.Entry)object).getValue();
            return value == null ? false : value.equals(this.map.get(key));
        }
        return false;
    }

    @Override
    public int copyIntoArray(Object[] array) {
        BaseImmutableList list = this.cachedList;
        if(list == null) {
            list = new EntryList(this);
            this.cachedList = list;
        }
        return list.copyIntoArray(array);
    }

    @Override
    public Iterator iterator() {
        BaseImmutableList list = this.cachedList;
        if(list == null) {
            list = new EntryList(this);
            this.cachedList = list;
        }
        return list.listIterator(0);
    }

    /**
     * Returns length rather than the array's size, since the constructor takes the two separately
     * and they can differ.
     */
    @Override
    public int size() {
        return this.length;
    }
}
