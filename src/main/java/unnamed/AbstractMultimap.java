/*
 * Lazily builds and caches a map view and a key-set view over a multimap's backing map, and bases
 * equality, hashing and text form on the map view. Both views are built on first use from the
 * MapBackedMultimap's map and then reused. The fields are transient, so the cached views are left
 * out of serialization and are rebuilt on first call.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap {
  public transient AsMapView asMapView;
  public transient KeySetView keySetView;

  public AbstractMultimap() {}

  /**
   * The cast assumes the concrete instance is a MapBackedMultimap; any other subclass fails here
   * with ClassCastException, and keySet makes the same assumption.
   */
  public final Map asMap() {
    AsMapView mapView = this.asMapView;
    if (mapView == null) {
      MapBackedMultimap multimap = (MapBackedMultimap) this;
      return this.asMapView = new AsMapView(multimap, multimap.map, 1);
    }
    return mapView;
  }

  public final Set keySet() {
    KeySetView keySet = this.keySetView;
    if (keySet == null) {
      MapBackedMultimap multimap = (MapBackedMultimap) this;
      return this.keySetView = new KeySetView(multimap, multimap.map);
    }
    return keySet;
  }

  @Override // java.lang.Object
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof AbstractMultimap) {
      // Two multimaps are compared only through their map views, so the two objects' concrete
      // classes do not take part beyond both being AbstractMultimap.
      return asMap().equals(((AbstractMultimap) object).asMap());
    }
    return false;
  }

  @Override // java.lang.Object
  public final int hashCode() {
    return ((AsMapView) asMap()).delegate.hashCode();
  }

  @Override // java.lang.Object
  public final String toString() {
    return ((AsMapView) asMap()).delegate.toString();
  }

  public AbstractMultimap(int i) {}
}
