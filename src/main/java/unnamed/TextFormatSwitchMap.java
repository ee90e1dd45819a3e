/*
 * Builds, once at class load, an array indexed by TextFormat ordinal that gives HTML label 1 and
 * TEXT label 2. Other constants keep 0.
 */
package unnamed;

// Maps TextFormat ordinals to switch case labels.
public abstract class TextFormatSwitchMap {
    public static final int[] $SwitchMap$unnamed$TextFormat;

    static {
        int[] map = new int[TextFormat.values().length];
        try {
            map[TextFormat.HTML.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Each assignment is caught separately, so a constant absent at runtime does not stop the
        // other from being set.
        try {
            map[TextFormat.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TextFormat = map;
    }
}
