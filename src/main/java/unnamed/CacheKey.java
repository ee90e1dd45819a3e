/*
 * Holds a version list taken from a ConsumerWrapper's target and compares keys by that list alone;
 * DEFAULT is built with the list 2, 1, 5.
 */
package unnamed;

import j$.util.Objects;

public final class CacheKey {
    public static final CacheKey DEFAULT;
    public final ValueList versions;

    static {
        ConsumerWrapper consumerWrapper = new ConsumerWrapper(14);
        consumerWrapper.target = ValueList.of(2, 1, 5);
        DEFAULT = new CacheKey(consumerWrapper);
    }

    public CacheKey(ConsumerWrapper consumerWrapper) {
        // The cast throws ClassCastException if target holds anything other than a ValueList.
        this.versions = (ValueList) consumerWrapper.target;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof CacheKey) {
            CacheKey cacheKey = (CacheKey) obj;
            if (this.versions.equals(cacheKey.versions)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        Boolean bool = Boolean.TRUE;
        // Every other hashed value is a constant, so equal version lists give equal hashes,
        // matching equals.
        return Objects.hash(this.versions, null, null, bool, bool, bool, bool, bool);
    }
}
