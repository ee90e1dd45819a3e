/*
 * Wraps a string and compares and hashes by that string. toString renders a value of "gzip" as
 * StringHeaderFactory{value='gzip'}.
 */
package unnamed;

public final class StringHeader {
    public final String value;

    public StringHeader(String str) {
        this.value = str;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof StringHeader)) {
            return false;
        }
        // value must be non-null, or this method and hashCode throw.
        return this.value.equals(((StringHeader) obj).value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return CurrencyFormatter.concatThreeStrings(new StringBuilder("StringHeaderFactory{value='"), this.value, "'}");
    }
}
