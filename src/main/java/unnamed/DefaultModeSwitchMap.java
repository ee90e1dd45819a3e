/*
 * Builds a lookup from Mode ordinals to switch case numbers: DEFAULT maps to 1 and every other
 * ordinal stays 0.
 */
package unnamed;

public abstract class DefaultModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$Mode;

    static {
        int[] map = new int[Mode.values().length];
        try {
            map[Mode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing from the enum at runtime
        }
        $SwitchMap$unnamed$Mode = map;
    }
}
