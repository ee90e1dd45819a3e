/*
 * Lookup table giving each AccessMode ordinal a 1-based case number: DIRECT gets 1, INDIRECT gets
 * 2, and any other ordinal stays 0.
 */
package unnamed;

public abstract class AccessModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$AccessMode;

    static {
        int[] ordinals = new int[AccessMode.values().length];
        try {
            ordinals[AccessMode.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AccessMode.INDIRECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$AccessMode = ordinals;
    }
}
