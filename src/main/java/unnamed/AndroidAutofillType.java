/*
 * Wraps one int autofill type as an immutable value whose equality, hash and text form all come
 * from that int.
 */
package unnamed;

public final class AndroidAutofillType {
    public final int androidAutofillType;

    public AndroidAutofillType(int androidAutofillType) {
        this.androidAutofillType = androidAutofillType;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof AndroidAutofillType) &&
            this.androidAutofillType == ((AndroidAutofillType) other).androidAutofillType;
    }

    @Override
    public final int hashCode() {
        // The int itself is the hash, which matches equals.
        return this.androidAutofillType;
    }

    @Override
    public final String toString() {
        return CurrencyFormatter.concatIntChar("AndroidContentDataType(androidAutofillType=", this.androidAutofillType, ')');
    }
}
