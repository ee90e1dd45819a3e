package unnamed;

public final class DuplicateKeyEntry {
    public final Object firstKey;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyEntry(Object obj, Object obj2, Object obj3) {
        this.firstKey = obj;
        this.firstValue = obj2;
        this.secondValue = obj3;
    }

    public final IllegalArgumentException duplicateKeyException() {
        Object obj = this.firstKey;
        return new IllegalArgumentException(CommonUtils2.appendThreeStrings(LayoutInflaterHelper.startBuilder("Multiple entries with same key: ", String.valueOf(obj), "=", String.valueOf(this.firstValue), " and "), String.valueOf(obj), "=", String.valueOf(this.secondValue)));
    }
}
