/*
 * Provides EMPTY, one shared DefaultValue built from the STRING slot twice.
 */
package unnamed;

public abstract class EmptyValues {
    public static final DefaultValue EMPTY;

    static {
        ValueSlot stringType = ValueSlot.STRING;
        EMPTY = new DefaultValue(stringType, stringType, "");
    }
}
