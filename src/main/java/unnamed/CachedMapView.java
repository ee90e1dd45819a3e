/*
 * Abstract base that hands equals, hashCode and toString to a Map the subclass builds in
 * createMap, which is created once and then cached in mapView.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Base whose equality, hash code and string form come from a lazily created map view.
 */
public abstract class CachedMapView {

    public transient Set keySetView;
    public transient Collection valuesView;
    public transient Map mapView;

    public CachedMapView() {}

    public abstract Map createMap();

    public abstract Set createSet();

    /**
     * The first call stores createMap()'s result, so every later call, equality check and hash
     * uses that same instance.
     */
    public Map asMap() {
        Map result = mapView;
        return (result == null) ? mapView = createMap() : result;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Two instances of different CachedMapView subclasses are equal whenever their maps are
        // equal.
        if (object instanceof CachedMapView) {
            CachedMapView other = (CachedMapView) object;
            return asMap().equals(other.asMap());
        }
        return false;
    }

    @Override public final int hashCode() {
        return asMap().hashCode();
    }

    @Override public final String toString() {
        return asMap().toString();
    }

    public CachedMapView(int i) {}
}
