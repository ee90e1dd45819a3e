package unnamed;

public abstract class EmptyValues {
    public static final DefaultValue EMPTY;

    static {
        ValueType stringType = ValueType.STRING;
        // One shared empty-string default, with STRING in both type slots.
        EMPTY = new DefaultValue(stringType, stringType, "");
    }
}
