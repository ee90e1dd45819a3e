/*
 * Adds no members to ActivityView; implementing it only marks a type.
 */
package unnamed;

public interface ListenerMarker extends ActivityView {
}
