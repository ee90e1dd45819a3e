package unnamed;

public abstract class QrEncodingSwitchMap {
    /**
     * Maps QrMode ordinals to case labels 1 to 4; 0 matches no case.
     */
    public static final int[] $SwitchMap$unnamed$QrMode = new int[QrMode.values().length];

    static {
        // Each entry has its own try, so one missing constant does not skip the rest.
        try {
            $SwitchMap$unnamed$QrMode[QrMode.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing from the enum at runtime
        }
        try {
            $SwitchMap$unnamed$QrMode[QrMode.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing from the enum at runtime
        }
        try {
            $SwitchMap$unnamed$QrMode[QrMode.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // constant missing from the enum at runtime
        }
        try {
            $SwitchMap$unnamed$QrMode[QrMode.KANJI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // constant missing from the enum at runtime
        }
    }
}
