/*
 * Holds one shared, fixed list of five short parameter keys.
 */
package unnamed;

public abstract class ParamKeys {
	public static final KeyList KEYS = KeyList.of("nm", "p", "s", "r", "hd");
}
