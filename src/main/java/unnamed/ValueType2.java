package unnamed;

public enum ValueType2 {
    BOOLEAN, STRING, LONG, DOUBLE;

    /**
     * Maps a value to its tag type. The types are disjoint, so the order of the checks does not
     * matter.
     */
    public static ValueType2 fromObject(Object v) {
        if (v instanceof String) {
            return ValueType2.STRING;
        }
        if (v instanceof Boolean) {
            return ValueType2.BOOLEAN;
        }
        if (v instanceof Long) {
            return ValueType2.LONG;
        }
        if (v instanceof Double) {
            return ValueType2.DOUBLE;
        }

        // A null v throws NullPointerException while this message is built. If fail returns, the
        // method returns null.
        ThrowUtils.fail("invalid tag type: " + v.getClass());

        return null;
    }
}
