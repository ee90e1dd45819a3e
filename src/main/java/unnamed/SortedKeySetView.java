/*
 * Sorted set view over the keys of a SortedMap, forwarding ordering queries to that map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySetView extends AbstractMapView implements SortedSet {
   public final MapBasedMultimap owner;

   public SortedKeySetView(MapBasedMultimap owner, SortedMap map) {
      super(owner, map);
      this.owner = owner;
   }

   /**
    * Casts the map held by AbstractMapView, so construction must always supply a SortedMap.
    */
   public SortedMap getSortedMap() {
      return (SortedMap)this.map;
   }

   public final Comparator comparator() {
      // A null comparator means the keys use natural ordering.
      return this.getSortedMap().comparator();
   }

   public final Object first() {
      // Throws NoSuchElementException when the map is empty, as SortedMap.firstKey does.
      return this.getSortedMap().firstKey();
   }

   public SortedSet headSet(Object toElement) {
      // Range views wrap the map's backed sub-map in a new view with the same owner, so they
      // reflect the same entries.
      return (SortedSet)(new SortedKeySetView(this.owner, this.getSortedMap().headMap(toElement)));
   }

   public final Object last() {
      return this.getSortedMap().lastKey();
   }

   public SortedSet subSet(Object fromElement, Object toElement) {
      return (SortedSet)(new SortedKeySetView(this.owner, this.getSortedMap().subMap(fromElement, toElement)));
   }

   public SortedSet tailSet(Object fromElement) {
      return (SortedSet)(new SortedKeySetView(this.owner, this.getSortedMap().tailMap(fromElement)));
   }
}
