/*
 * A mutable map entry whose two constructors pick its mode. In kind 0 the value is held directly,
 * and setValue also puts it into the tree map behind an EntryIterator2's EntryHelper. In kind 1
 * the stored value is a whole KeyedEntry node, and setValue swaps in a new node that keeps the old
 * node's previous and next links.
 */
package unnamed;

import java.util.Map;

// Kind 0 writes through an EntryIterator2, kind 1 wraps KeyedEntry values held in a Map
public final class MapEntryView extends MapEntryBase implements MutableEntry
{
    public final int kind;
    public final Object source;
    public Object value;

    @Override
    public final Object getValue()
    {
        // In kind 1 the stored KeyedEntry is unwrapped, so callers see the plain value in both
        // modes.
        int kind = this.kind;
        Object current = this.value;
        switch (kind) {
            case 0:
                return current;
            default:
                return ((KeyedEntry) current).value;
        }
    }

    @Override
    public final Object setValue(Object newValue) {
        Object owner = this.source;
        Object key = this.key;
        switch (this.kind) {
            case 0: {
                Object oldValue = this.value;
                this.value = newValue;
                EntryHelper entryHelper = (EntryHelper) ((EntryIterator2) owner).delegate;
                Tree map = entryHelper.map;
                // Only a key still in the map is written through. For a key removed in the
                // meantime, only this entry's local value changes, and the old value is still
                // returned.
                if (map.containsKey(key)) {
                    boolean nextWasInvoked = entryHelper.nextWasInvoked;
                    if (nextWasInvoked) {
                        if (!nextWasInvoked) {
                            StateChecks.fail();
                            return null;
                        }
                        // The key at the helper's last path position is read before put.
                        // Afterwards resetPath gets that key's hash, using 0 for a null key,
                        // together with the map root and the key itself.
                        LockSegment lockSegment = ((LockSegment[]) entryHelper.path)[entryHelper.pathLastIndex];
                        Object currentKey = lockSegment.buffer[lockSegment.index];
                        map.put(key, newValue);
                        entryHelper.resetPath(currentKey != null ? currentKey.hashCode() : 0, map.root, currentKey, 0, 0, false);
                    } else {
                        map.put(key, newValue);
                    }
                    // Done in both branches, so the helper's expected count matches the map after
                    // this entry's own write.
                    entryHelper.expectedModCount = map.modCount;
                }
                return oldValue;
            }
            default: {
                KeyedEntry keyedEntry = (KeyedEntry) this.value;
                Object oldValue = keyedEntry.value;
                // The node is replaced rather than changed. The new node carries the new value and
                // the old previous and next links, and it is stored both here and in the map under
                // the same key.
                KeyedEntry replacement = new KeyedEntry(newValue, keyedEntry.previous, keyedEntry.next);
                this.value = replacement;
                ((Map) owner).put(key, replacement);
                return oldValue;
            }
        }
    }

    public MapEntryView(Map map, Object key, KeyedEntry keyedEntry) {
        // The base class gets the unwrapped value, while this.value keeps the whole node.
        super(1, key, keyedEntry.value);
        this.kind = 1;
        this.source = map;
        this.value = keyedEntry;
    }

    public MapEntryView(EntryIterator2 iterator, Object key, Object value) {
        super(1, key, value);
        this.kind = 0;
        this.source = iterator;
        this.value = value;
    }
}
