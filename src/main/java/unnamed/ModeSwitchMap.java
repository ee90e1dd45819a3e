/*
 * Lookup table from EnvironmentMode ordinals to the case numbers 1 to 3 that switches on that enum
 * use.
 */
package unnamed;

public abstract class ModeSwitchMap {
    // Maps EnvironmentMode ordinals to switch case labels.
    public static final int[] $SwitchMap$unnamed$EnvironmentMode;

    static {
        // Each entry sits in its own try, so a missing constant leaves its slot at 0 without
        // breaking the rest.
        int[] map = new int[EnvironmentMode.values().length];
        try {
            map[EnvironmentMode.TEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[EnvironmentMode.LIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[EnvironmentMode.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EnvironmentMode = map;
    }
}
