/*
 * Holds a zero constant and builds two default specs when loaded.
 */
package unnamed;

public abstract class DefaultValues2 {

    public static final int ZERO_VALUE = 0;

    static {
        new DefaultSpec(3, null, 0);
        new DefaultSpec(3, null, 1);
    }
}
