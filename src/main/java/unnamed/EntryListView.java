/*
 * Presents an ImmutableEntrySet as an indexed list of immutable map entries, building each entry
 * on demand from the set's flat array.
 */
package unnamed;

import java.util.Objects;

import java.util.AbstractMap;

public final class EntryListView    extends IndexedListBase {
    public final ImmutableEntrySet backing;

    public EntryListView(ImmutableEntrySet backing) {
        super(1);
        this.backing = backing;
    }

    @Override
    public final Object get(int i) {
        ComposeJsonIndexUtils.checkElementIndex(i, this.backing.length);
        Object[] entryArr = this.backing.entries;
        // Keys and values alternate in the array, so entry 2 reads key slot 4 and value slot 5; a
        // null slot throws instead of producing an entry.
        int i2 = i * 2;
        Object requireNonNull = Objects.requireNonNull(entryArr[i2]);
        Object requireNonNull2 = Objects.requireNonNull(entryArr[i2 + 1]);
        return new AbstractMap.SimpleImmutableEntry<>(requireNonNull, requireNonNull2);
    }

    @Override
    public final int size() {
        return this.backing.length;
    }
}
