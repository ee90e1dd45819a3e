/*
 * Keeps a key together with two clashing values and turns them into an IllegalArgumentException
 * with a message such as "Multiple entries with same key: k=1 and k=2".
 */
package unnamed;

public final class DuplicateKeyEntry {
    public final Object firstKey;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyEntry(Object firstKey, Object firstValue, Object secondValue) {
        this.firstKey = firstKey;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException duplicateKeyException() {
        Object key = this.firstKey;
        // String.valueOf prints a null key or value as "null" instead of failing.
        return new IllegalArgumentException(CommonUtils2.appendThreeStrings(LayoutInflaterHelper.startBuilder("Multiple entries with same key: ", String.valueOf(key), "=", String.valueOf(this.firstValue), " and "), String.valueOf(key), "=", String.valueOf(this.secondValue)));
    }
}
