/*
 * Exposes one shared KeyList built once from six short keys.
 */
package unnamed;

public abstract class ChartFieldKeys {
    public static final KeyList KEYS;
    static {
        KEYS = KeyList.of(
                "nm", "c", "o", "fillEnabled", "r", "hd"
        );
    }
}
