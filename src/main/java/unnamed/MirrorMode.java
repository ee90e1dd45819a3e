/*
 * Wraps one int so that modes compare and hash by it alone. equals matches only another MirrorMode
 * with the same value, hashCode returns the value itself, and toString formats it through the
 * static valueToString.
 */
package unnamed;

public final class MirrorMode {

    public final int value;

    public MirrorMode(int value) {
        this.value = value;
    }

    public static String valueToString(int v) {
        return CurrencyFormatter.concatIntChar("MirrorMode(value=", v, ')');
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof MirrorMode) {
            int otherValue = ((MirrorMode) other).value;
            return this.value == otherValue;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        return MirrorMode.valueToString(this.value);
    }
}
