/*
 * Implements java.util.Map on top of a root node of type qfc. Lookups, puts and removals pass the
 * root the key's hashCode (0 for a null key), the key and a starting level of 0, and every
 * mutating call replaces root with the node it returns. The node calls also receive this map, so
 * put and remove read their previous value back through pendingValue. Size changes go through
 * setSize, which also advances modCount. Entry, key and value views are collections over this map,
 * chosen by a kind number, and compute, merge, replace and similar methods are routed through
 * Map$_CC.
 */
package unnamed;

import java.util.Map;
import j$.util.Map$_CC;

import java.util.Collection;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class AbstractHashMap extends ConfigHolder5 implements Map {
  public qfc root;
  public int size;
  public int modCount;
  public Ownership ownership;
  public Object pendingValue;

  public AbstractHashMap() {
    super(0);
  }

  /**
   * Every size change passes through here so that modCount moves with it; remove(key, value) and
   * clear both depend on this.
   */
  public final void setSize(int size) {
    this.size = size;
    this.modCount++;
  }

  @Override
  public final Set getEntries() {
    // Entry and key views share one class and differ only by kind 0 or 1, while values use kind 2
    // in a separate class; each call builds a new view over this map.
    return new MapViewCollection(0, this);
  }

  @Override
  public final Set getKeys() {
    return new MapViewCollection(1, this);
  }

  @Override
  public final int getSize() {
    return size;
  }

  @Override
  public final Collection getValues() {
    return new CollectionView(this, 2);
  }

  @Override
  public Object compute(Object key, BiFunction function) {
    return Map$_CC.$default$compute(this, key, function);
  }

  @Override
  public Object computeIfAbsent(Object key, Function function) {
    return Map$_CC.$default$computeIfAbsent(this, key, function);
  }

  @Override
  public Object computeIfPresent(Object key, BiFunction function) {
    return Map$_CC.$default$computeIfPresent(this, key, function);
  }

  @Override
  public boolean containsKey(Object key) {
    // A null key hashes to 0, the same hash that get, put and both remove overloads use, so null
    // keys resolve the same way everywhere.
    return root.d(key != null ? key.hashCode() : 0, 0, key);
  }

  @Override
  public void forEach(BiConsumer consumer) {
    Map$_CC.$default$forEach(this, consumer);
  }

  @Override
  public Object get(Object key) {
    return root.g(key != null ? key.hashCode() : 0, 0, key);
  }

  @Override
  public Object getOrDefault(Object key, Object defaultValue) {
    return Map$_CC.$default$getOrDefault(this, key, defaultValue);
  }

  @Override
  public Object merge(Object key, Object value, BiFunction function) {
    return Map$_CC.$default$merge(this, key, value, function);
  }

  @Override
  public final Object put(Object key, Object value) {
    // pendingValue is cleared first, so put returns null unless the root call stores a previous
    // value; the returned node must replace root, since the root call may hand back a different
    // node.
    this.pendingValue = null;
    this.root = root.l(key != null ? key.hashCode() : 0, key, value, 0, this);
    return this.pendingValue;
  }

  @Override
  public final void putAll(java.util.Map from) {
    // Fast path: a source that is an r99, or an AbstractHashMap turned into one by build(), is
    // merged into root; any other map falls back to the parent's putAll.
    r99 status;
    if (from instanceof r99) {
      status = (r99) from;
    } else {
      if (from instanceof AbstractHashMap) {
        AbstractHashMap mutableMap = (AbstractHashMap) from;
        // Any AbstractHashMap given here is cast to MutableHashMap, so another subclass throws
        // ClassCastException.
        status = ((MutableHashMap) mutableMap).build();
      } else {
        status = null;
      }
    }
    if (status != null) {
      // delta.count starts at 0 and is filled by the merge, then subtracted from the combined
      // size.
      DeltaCounter delta = new DeltaCounter();
      delta.count = 0;
      int intersectionSize = size;
      root = root.m(status.d, 0, delta, this);
      // Worked example: 5 entries here, status.e of 4 and delta.count of 2 after the merge give 5
      // + 4 - 2 = 7; setSize runs only when the size really changed, so modCount is otherwise left
      // alone.
      int newSize = status.e + intersectionSize - delta.count;
      if (intersectionSize != newSize)
        setSize(newSize);
    } else {
      super.putAll(from);
    }
  }

  @Override
  public Object putIfAbsent(Object key, Object value) {
    return Map$_CC.$default$putIfAbsent(this, key, value);
  }

  @Override
  public Object remove(Object key) {
    pendingValue = null;
    qfc result = root.n(key != null ? key.hashCode() : 0, key, 0, this);
    // A null result from the root is replaced by the shared qfc.e node, the same node clear
    // installs, so root is never left null.
    root = result != null ? result : qfc.e;
    return pendingValue;
  }

  @Override
  public final boolean remove(Object key, Object value) {
    // Success is detected by size alone: the root call is handed this map, and true is returned
    // only if getSize differs afterwards.
    int sizeBeforeRemove = getSize();
    qfc result = root.o(key != null ? key.hashCode() : 0, key, value, 0, this);
    root = result != null ? result : qfc.e;
    return sizeBeforeRemove != getSize();
  }

  @Override
  public Object replace(Object key, Object value) {
    return Map$_CC.$default$replace(this, key, value);
  }

  @Override
  public void replaceAll(BiFunction function) {
    Map$_CC.$default$replaceAll(this, function);
  }

  @Override
  public boolean replace(Object key, Object oldValue, Object newValue) {
    return Map$_CC.$default$replace(this, key, oldValue, newValue);
  }

  @Override
  public final void clear() {
    root = qfc.e;
    setSize(0);
  }

}
