/*
 * Holds one shared TaskDispatcher2 built at class load from the default dispatcher config and the
 * value 6.
 */
package unnamed;

public final class TransportHolder {
    public static final TaskDispatcher2 DEFAULT_TRANSPORT = new TaskDispatcher2(DispatcherDefaults.DEFAULT_CONFIG, 6);
}
