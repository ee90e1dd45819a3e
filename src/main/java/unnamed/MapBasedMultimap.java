/*
 * Keeps a map from each key to a collection of values, plus a separate size count. createMap and
 * createSet pick a wrapper view that matches the backing map's kind: navigable, sorted or plain.
 * clearEntries empties every value collection before it clears the map.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class MapBasedMultimap extends CachedMapView implements Serializable {
   public transient Map map;
   public transient int size;
   public transient MapKeySetView keySetView2;

   public MapBasedMultimap() {
      super(0);
   }

   @Override
   public final Map createMap() {
      Map backing = this.map;
      // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap and
      // would otherwise get the less specific wrapper.
      if (backing instanceof NavigableMap) {
         return new WrappedNavigableMap(this, (NavigableMap)backing);
      } else {
         return (Map)(backing instanceof SortedMap ? new WrappedSortedMap(this, (SortedMap)backing) : new WrappedMap(this, backing, 0));
      }
   }

   @Override
   public final Set createSet() {
      Map backing = this.map;
      return (Set)(backing instanceof NavigableMap ? new TreeKeySetView(this, (NavigableMap)backing) : (backing instanceof SortedMap ? new SortedKeySetView(this, (SortedMap)backing) : new AbstractMapView(this, backing)));
   }

   public final void clearEntries() {
      Map backing = this.map;
      Iterator values = backing.values().iterator();

      while(values.hasNext()) {
         ((Collection)values.next()).clear();
      }

      backing.clear();
      this.size = 0;
   }
}
