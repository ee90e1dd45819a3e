/*
 * Shared default pair with both type slots set to STRING.
 */
package unnamed;

public abstract class DefaultValues {
    public static final PairHolder DEFAULT_VALUE;

    static {
        ValueSlot valueType = ValueSlot.STRING;
        DEFAULT_VALUE = new PairHolder(valueType, valueType, "");
    }
}
