/*
 * Holds two shared key lists: a single key and a pair.
 */
package unnamed;

public abstract class KeyConstants {

    public static final KeyList defaultKeys = KeyList.of("ef");

    public static final KeyList typeAndValueKeys = KeyList.of("ty", "v");
}
