/*
 * Marker interface that adds no members to the BaseType it extends.
 */
package unnamed;

public interface BaseMarker extends BaseType {
}
