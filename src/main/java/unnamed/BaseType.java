package unnamed;

/**
 * Marker type for the app's MVP fragments (MvpFragment reaches it through BaseMarker). It declares no members.
 */
public interface BaseType {
}
