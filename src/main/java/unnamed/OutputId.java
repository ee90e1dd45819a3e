/*
 * Wraps an int so that instances with the same value are equal and hash alike, the hash being the
 * value itself.
 */
package unnamed;

public final class OutputId {
    public final int value;

    public OutputId(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof OutputId) {
            return this.value == ((OutputId) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        // The text comes from CurrencyFormatter.appendInt with the value and "Output-".
        return CurrencyFormatter.appendInt(this.value, "Output-");
    }
}
