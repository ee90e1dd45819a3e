/*
 * Cache key made of a name and a scope. The only constructor always sets the scope to
 * DefaultStub.INSTANCE, so keys built here compare and hash by name in effect.
 */
package unnamed;

public final class ScopedCacheKey {
    public final String name;
    public final DefaultStub scope;

    public ScopedCacheKey(String name) {
        this.scope = DefaultStub.INSTANCE;
        this.name = name;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        Object obj2;
        boolean z;
        ScopedCacheKey scopedCacheKey;
        // A null argument or one of another type fails instanceof and gives false. A null name in
        // this key would throw from name.equals.
        boolean z2 = obj instanceof ScopedCacheKey;
        if (z2) {
            obj2 = obj;
        } else {
            obj2 = null;
        }
        if (obj2 == null) {
            scopedCacheKey = null;
        } else {
            scopedCacheKey = (ScopedCacheKey) obj2;
        }
        if (scopedCacheKey != null && this.scope.equals(scopedCacheKey.scope) && this.name.equals(scopedCacheKey.name)) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equal keys have equal names and scopes, so the XOR hash agrees with equals.
        return this.name.hashCode() ^ this.scope.hashCode();
    }
}
