/*
 * A weak reference whose hash is the referent's identity hash, captured at construction, and whose
 * equality compares referents by identity.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class IdentityWeakReference extends WeakReference {
    public final int identityHash;

    public IdentityWeakReference(Object obj, WeakIdentityMap weakIdentityMap) {
        // Passing the map as queue means the map's queue receives this reference once the referent
        // is cleared.
        super(obj, weakIdentityMap);
        // Captured now so the hash stays the same after the referent is collected and get()
        // returns null.
        this.identityHash = System.identityHashCode(obj);
    }

    public final boolean equals(Object o) {
        if (o instanceof IdentityWeakReference) {
            // Two references whose referents are both cleared compare equal, since both get()
            // calls return null.
            if (((IdentityWeakReference) o).get() == get()) {
                return true;
            }
            return false;
        }
        // Other types decide equality themselves; a null argument throws NullPointerException
        // here.
        return o.equals(this);
    }

    public final int hashCode() {
        return identityHash;
    }

    public final String toString() {
        Object obj = get();
        return String.valueOf(obj);
    }
}
