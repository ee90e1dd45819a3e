/*
 * A key whose identity lives in a KeyMaterial built from parameters, a BigInteger and a byte
 * array. Equality and hashing both come from the delegate, so two wrappers over equal material are
 * equal and hash alike. clone returns a new wrapper around the same delegate object. matches
 * compares a WrappedKey's delegate with this wrapper and hands any other object to the delegate.
 */
package unnamed;

import java.math.BigInteger;

public final class KeyWrapper extends KeyBase {
    public final KeyMaterial delegate;

    public KeyWrapper(KeyParameters keyParams, BigInteger forward, byte[] inverse) {
        this(new KeyMaterial(keyParams, forward, inverse));
    }

    public KeyWrapper(KeyMaterial dlParams) {
        this.delegate = dlParams;
    }

    @Override
    public final boolean matches(Object obj) {
        if (obj instanceof WrappedKey) {
            return ((WrappedKey) obj).delegate.equals(this);
        }
        return this.delegate.matches(obj);
    }

    @Override
    public final Object clone() {
        return new KeyWrapper(this.delegate);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof KeyWrapper)) {
            return false;
        }
        KeyWrapper other2 = (KeyWrapper) other;
        return this.delegate.equals(other2.delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
