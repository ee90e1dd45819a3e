package unnamed;

public final class IdentityKey {
    public int hash;
    public Object value;

    /**
     * Equality is by reference on value. Any argument that is not an IdentityKey is cast to
     * IdentityWeakReference, so other types throw.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IdentityKey) {
            return ((IdentityKey) obj).value == this.value;
        }
        return ((IdentityWeakReference) obj).get() == this.value;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
