/*
 * Switch tables mapping ordinals to case numbers: byte string, message and string in ValueType get
 * 1 to 3, and map, vector and scalar in ElementSchema.Kind get 1 to 3; other ordinals stay 0.
 */
package unnamed;

public abstract class WireTypeSwitchMaps {
    public static final int[] $SwitchMap$unnamed$ValueType = new int[ValueType.values().length];
    public static final int[] $SwitchMap$unnamed$ElementSchema$Kind;

    static {
        // Each store sits in its own try, so a constant absent at run time leaves its slot at 0
        // without failing initialization.
        try {
            $SwitchMap$unnamed$ValueType[ValueType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ValueType[ValueType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ValueType[ValueType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ElementSchema$Kind = new int[ElementSchema.Kind.values().length];
        try {
            $SwitchMap$unnamed$ElementSchema$Kind[ElementSchema.Kind.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ElementSchema$Kind[ElementSchema.Kind.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ElementSchema$Kind[ElementSchema.Kind.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
