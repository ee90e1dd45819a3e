/*
 * Immutable pair of two strings. getClass() rejects null for either argument with
 * NullPointerException before any field is set.
 */
package unnamed;

public final class StringPair  {
    public final String first;
    public final String second;

    public StringPair(String key, String value) {
        key.getClass();
        value.getClass();
        this.first = key;
        this.second = value;
    }
}
