/*
 * Key that compares by reference identity of value, against either another IdentityKey or the
 * referent of an IdentityWeakReference; hashCode returns the stored hash field, which callers must
 * keep in step with value.
 */
package unnamed;

public final class IdentityKey {
    public int hash;
    public Object value;
    public final Object target;
    public final int index;

    public IdentityKey() {
        this(null, 0);
    }

    public IdentityKey(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IdentityKey) {
            return ((IdentityKey) obj).value == this.value;
        }
        // Any other argument type throws ClassCastException, and null throws NullPointerException
        // on get().
        return ((IdentityWeakReference) obj).get() == this.value;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
