/*
 * Holds a single KeyList of five short keys, built once when the class loads.
 */
package unnamed;

public abstract class ConfigKeys {
    public static final KeyList KEYS;

    static {
        KEYS = KeyList.of("nm", "p", "s", "hd", "d");
    }
}
