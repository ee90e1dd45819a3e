/*
 * Holds one default value, built once at class load, whose two types are both STRING and whose
 * value is the empty string.
 */
package unnamed;

public abstract class Defaults4 {

    public static final DefaultValue DEFAULT_STRING_PAIR;

    static {
        ValueType valueType = ValueType.STRING;
        DEFAULT_STRING_PAIR = new DefaultValue(valueType, valueType, "");
    }
}
