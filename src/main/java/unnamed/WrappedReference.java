/*
 * Provider that wraps one ChangeListener and returns it as its data source; two wrappers are equal
 * only when they hold the very same listener object.
 */
package unnamed;

public final class WrappedReference implements Provider {
    public final ChangeListener value;

    public WrappedReference(ChangeListener value) {
        this.value = value;
    }

    public WrappedReference(ChangeListener value, int flags) {
        this(value);
    }

    @Override
    public final CosBase getDataSource() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        boolean same;
        if (other instanceof WrappedReference && ((WrappedReference) other).value == this.value) {
            same = true;
        } else {
            same = false;
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // Delegates to the wrapped value, so equal wrappers, which share one object, hash alike.
        return this.value.hashCode();
    }
}
