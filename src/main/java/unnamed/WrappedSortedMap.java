/*
 * Presents a SortedMap belonging to a MapBasedMultimap as a map view tied to that owner.
 * comparator, firstKey and lastKey forward to the sorted delegate. headMap, subMap and tailMap
 * wrap the matching range of the delegate in a new WrappedSortedMap with the same owner, so range
 * views stay bound to it. The key set is built on first request and then reused.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class WrappedSortedMap extends WrappedMap implements SortedMap {
   public SortedSet sortedKeySet;
   public final MapBasedMultimap owner;

   public WrappedSortedMap(MapBasedMultimap owner, SortedMap map) {
      super(owner, map, 0);
      this.owner = owner;
   }

   /**
    * Overridable factory for the key-set view, bound to the same owner and sorted delegate.
    */
   public SortedSet createSortedKeySet() {
      return new SortedKeySetView(this.owner, this.sortedDelegate());
   }

   public SortedSet getSortedKeySet() {
      SortedSet current = this.sortedKeySet;
      SortedSet keySet = current;
      if (current == null) {
         keySet = this.createSortedKeySet();
         this.sortedKeySet = keySet;
      }

      return keySet;
   }

   @Override
   public final Comparator comparator() {
      return this.sortedDelegate().comparator();
   }

   public SortedMap sortedDelegate() {
      return (SortedMap)this.delegate;
   }

   @Override
   public final Object firstKey() {
      // On an empty delegate, firstKey throws NoSuchElementException under the SortedMap contract,
      // and lastKey behaves the same way.
      return this.sortedDelegate().firstKey();
   }

   @Override
   public SortedMap headMap(Object toKey) {
      return new WrappedSortedMap(this.owner, this.sortedDelegate().headMap(toKey));
   }

   @Override
   public Set keySet() {
      return this.getSortedKeySet();
   }

   @Override
   public final Object lastKey() {
      return this.sortedDelegate().lastKey();
   }

   @Override
   public SortedMap subMap(Object fromKey, Object toKey) {
      return new WrappedSortedMap(this.owner, this.sortedDelegate().subMap(fromKey, toKey));
   }

   @Override
   public SortedMap tailMap(Object fromKey) {
      return new WrappedSortedMap(this.owner, this.sortedDelegate().tailMap(fromKey));
   }
}
