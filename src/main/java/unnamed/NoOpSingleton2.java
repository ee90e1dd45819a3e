/*
 * Stateless Operation exposed through the single shared DEFAULT instance.
 */
package unnamed;

public final class NoOpSingleton2 implements Operation {
    public static final NoOpSingleton2 DEFAULT = new NoOpSingleton2();
}
