/*
 * Remote flag whose only behavior of its own is reporting its fixed flag name.
 */
package unnamed;

public final class PerformanceCollectionDeactivated extends RemoteFlag {
    public static PerformanceCollectionDeactivated instance;

    @Override
    public final String getName() {
        return "firebase_performance_collection_deactivated";
    }
}
