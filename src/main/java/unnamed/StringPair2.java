/*
 * Pair of strings in which the first must not be null and the second may be.
 */
package unnamed;

public final class StringPair2 {
    public final String first;
    public final String second;

    public StringPair2(String first, String second) {
        // getClass throws NullPointerException on null, which rejects a null first value at
        // construction.
        first.getClass();
        this.first = first;
        this.second = second;
    }
}
