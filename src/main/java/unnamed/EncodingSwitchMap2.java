/*
 * Lookup tables for switch statements over EncodingMode and SizeClass, indexed by enum ordinal and
 * holding case numbers from 1 upward. Each assignment sits in its own NoSuchFieldError catch, so a
 * missing constant leaves its slot at 0 without stopping the others.
 */
package unnamed;

public abstract class EncodingSwitchMap2 {
    /**
     * Sized from values(), so every constant has a slot; any constant not listed maps to 0.
     */
    public static final int[] $SwitchMap$unnamed$EncodingMode = new int[EncodingMode.values().length];
    public static final int[] $SwitchMap$unnamed$SizeClass;

    static {
        try {
            $SwitchMap$unnamed$EncodingMode[EncodingMode.KANJI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EncodingMode[EncodingMode.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EncodingMode[EncodingMode.NUMERIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EncodingMode[EncodingMode.BYTE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EncodingMode[EncodingMode.ECI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Built after the EncodingMode table within the same static initializer.
        $SwitchMap$unnamed$SizeClass = new int[SizeClass.values().length];
        try {
            $SwitchMap$unnamed$SizeClass[SizeClass.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SizeClass[SizeClass.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SizeClass[SizeClass.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
