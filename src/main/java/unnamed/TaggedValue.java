/*
 * A Packable pair of a string tag and an int index. Two static field keys are computed once when
 * the class loads.
 */
package unnamed;

public final class TaggedValue implements Packable {
    public static final String FIELD_INDEX_0;
    public static final String FIELD_INDEX_1;
    public final String tag;
    public final int index;

    static {
        // forces Constants5 to be initialized first
        String unused = Constants5.VALUE;
        // Keys are written in base 36, so 0 becomes "0" and 1 becomes "1".
        FIELD_INDEX_0 = Integer.toString(0, 36);
        FIELD_INDEX_1 = Integer.toString(1, 36);
    }

    public TaggedValue(String tag, int index) {
        this.tag = tag;
        this.index = index;
    }
}
