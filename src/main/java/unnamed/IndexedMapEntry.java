/*
 * Map entry view over an IndexedArrayMap that caches its key and array slot; reads and writes go
 * to the map's backing map when there is one, and otherwise to its values array at a slot that
 * seekIndex checks first.
 */
package unnamed;

import java.util.Map;

/** A map entry that remembers the index of its key and looks it up again when that index is stale */
public final class IndexedMapEntry extends MapEntryBase {
  public final Object key;
  public final IndexedArrayMap map;
  public int index;

  /**
   * index must be a valid slot in map.keys when the entry is created, because the key is read from
   * that slot.
   */
  public IndexedMapEntry(IndexedArrayMap map, int index) {
    super(false, 1);
    this.map = map;
    Object[] keys = map.keys;
    this.key = keys[index];
    this.index = index;
  }

  public final void seekIndex() {
    // The cached slot counts as stale when it is -1, is now past the map's size, or holds a
    // different key; a fresh search then gives the new slot, or -1 if the key is gone.
    if (index == -1 || index >= map.size() || !Equality.equal(key, map.keys[index])) {
      Object sentinel = IndexedArrayMap.SENTINEL;
      index = map.findEntryIndex(key);
    }
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    Map m = map.backingMap();
    if (m != null) {
      Object val = m.get(key);
      return val;
    } else {
      seekIndex();
      return (index == -1) ? null : map.values[index];
    }
  }

  @Override
  public final Object setValue(Object newValue) {
    Map m = map.backingMap();
    if (m != null) {
      Object val = m.put(key, newValue);
      return val;
    } else {
      seekIndex();
      // If the key has been removed, writing a value inserts it again through put, and null is
      // returned as the old value.
      if (index == -1) {
        map.put(key, newValue);
        return null;
      } else {
        Object oldValue = map.values[index];
        map.values[index] = newValue;
        return oldValue;
      }
    }
  }
}
