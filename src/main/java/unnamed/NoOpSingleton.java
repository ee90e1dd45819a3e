/*
 * A single shared StateMarker instance, adding no state or behaviour of its own.
 */
package unnamed;

public final class NoOpSingleton extends StateMarker {
    public static final NoOpSingleton INSTANCE = new NoOpSingleton();
}
