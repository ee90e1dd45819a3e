/*
 * Holds one shared task dispatcher built at class load from the default dispatch target and 81.
 */
package unnamed;

public final class FlagRegistry {
    public static final TaskDispatcher2 descriptor;

    static {
        DispatchTarget config = DispatchTargets.DEFAULT;
        descriptor = new TaskDispatcher2(config, 81);
    }
}
