/*
 * Holds one shared instance behind a private constructor.
 */
package unnamed;

public final class DefaultInstanceHolder2 {
    public static final DefaultInstanceHolder2 INSTANCE = new DefaultInstanceHolder2();
    private DefaultInstanceHolder2() {}
}
