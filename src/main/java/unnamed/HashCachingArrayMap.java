/*
 * An n60 that caches its hash code: each overridden method other than hashCode resets the cache to
 * 0 before delegating, and hashCode recomputes from the superclass only when the cache is 0.
 */
package unnamed;

public final class HashCachingArrayMap extends n60 {
    // Cached hash code; reset to 0 whenever the contents change.
    public int hashCode;

    @Override
    public final Object h(int index) {
        this.hashCode = 0;
        return super.h(index);
    }

    @Override
    public final int hashCode() {
        // Zero means "not computed", so a map whose real hash is 0 recomputes on every call.
        if (this.hashCode == 0) {
            this.hashCode = super.hashCode();
        }
        return this.hashCode;
    }

    @Override
    public final Object put(Object key, Object obj) {
        this.hashCode = 0;
        return super.put(key, obj);
    }

    @Override
    public final void clear() {
        this.hashCode = 0;
        super.clear();
    }

    @Override
    public final void g(n60 map) {
        this.hashCode = 0;
        super.g(map);
    }

    @Override
    public final Object i(int index, Object value) {
        this.hashCode = 0;
        return super.i(index, value);
    }

    public HashCachingArrayMap(int capacity) {
        super(capacity);
    }
}
