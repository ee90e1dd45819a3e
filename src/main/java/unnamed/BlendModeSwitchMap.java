/*
 * Builds an int table once, at class load, indexed by BlendMode ordinal, where NONE maps to 1 and
 * every other constant stays 0.
 */
package unnamed;

public abstract class BlendModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$BlendMode;

    static {
        int[] map = new int[BlendMode.values().length];
        try {
            map[BlendMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime; leave it unmapped
        }
        $SwitchMap$unnamed$BlendMode = map;
    }
}
