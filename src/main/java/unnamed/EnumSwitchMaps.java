/*
 * Holds two lookup tables, indexed by enum ordinal, that turn AttributeType and
 * ExtendedAttributeType constants into fixed case numbers for switch statements. The numbers do
 * not depend on the order of the enum constants. Each table is sized to its enum's values() and
 * filled once, when the class loads.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    /**
     * For example, AttributeType.LONG maps to 3 whatever its ordinal is, and any slot not assigned
     * below holds 0.
     */
    public static final int[] $SwitchMap$unnamed$AttributeType = new int[AttributeType.values().length];
    public static final int[] $SwitchMap$unnamed$ExtendedAttributeType;

    static {
        // Each entry sits in its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError and skips only that entry; its slot stays 0 and matches no numbered
        // case.
        try {
            $SwitchMap$unnamed$AttributeType[AttributeType.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AttributeType[AttributeType.BOOLEAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AttributeType[AttributeType.LONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AttributeType[AttributeType.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AttributeType[AttributeType.STRING_ARRAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AttributeType[AttributeType.BOOLEAN_ARRAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AttributeType[AttributeType.LONG_ARRAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AttributeType[AttributeType.DOUBLE_ARRAY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        // The extended table gives the same numbers 1 to 8 to the same constant names as the first
        // table, and adds 9 for EXTENDED_ATTRIBUTES.
        $SwitchMap$unnamed$ExtendedAttributeType = new int[ExtendedAttributeType.values().length];
        try {
            $SwitchMap$unnamed$ExtendedAttributeType[ExtendedAttributeType.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ExtendedAttributeType[ExtendedAttributeType.BOOLEAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ExtendedAttributeType[ExtendedAttributeType.LONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ExtendedAttributeType[ExtendedAttributeType.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ExtendedAttributeType[ExtendedAttributeType.STRING_ARRAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ExtendedAttributeType[ExtendedAttributeType.BOOLEAN_ARRAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ExtendedAttributeType[ExtendedAttributeType.LONG_ARRAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ExtendedAttributeType[ExtendedAttributeType.DOUBLE_ARRAY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ExtendedAttributeType[ExtendedAttributeType.EXTENDED_ATTRIBUTES.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
