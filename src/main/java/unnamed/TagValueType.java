/*
 * Classifies a tag value into one of four types by its runtime class.
 */
package unnamed;

public enum TagValueType {
    BOOLEAN, STRING, LONG, DOUBLE;

    /**
     * Checks String, Boolean, Long and Double in that order. An Integer such as 5 matches none of
     * them and reaches ThrowUtils.fail, with null returned if that call comes back. A null value
     * throws NullPointerException at v.getClass().
     */
    public static TagValueType fromObject(Object v) {
        if (v instanceof String) {
            return TagValueType.STRING;
        }
        if (v instanceof Boolean) {
            return TagValueType.BOOLEAN;
        }
        if (v instanceof Long) {
            return TagValueType.LONG;
        }
        if (v instanceof Double) {
            return TagValueType.DOUBLE;
        }

        ThrowUtils.fail("invalid tag type: " + v.getClass());

        return null;
    }
}
