package unnamed;

/**
 * Map key made of an object reference plus an index.
 */
public final class IdentityKey {
    public final Object target;
    public final int index;

    public IdentityKey(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    // Equality based on reference of target and on index
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IdentityKey)) {
            return false;
        }
        IdentityKey that = (IdentityKey) other;
        // Two distinct but equal targets give different keys.
        return this.target == that.target && this.index == that.index;
    }

    // Hash code based on identity hash of target and index
    @Override
    public int hashCode() {
        int targetHash = System.identityHashCode(this.target);
        // For example, identity hash 2 and index 3 give 2 * 65535 + 3 = 131073. Overflow simply
        // wraps. A null target hashes to 0, leaving just the index.
        return targetHash * 0xFFFF + this.index;
    }
}
