/*
 * Marker interface that adds no members of its own to ActivityView.
 */
package unnamed;

public interface ConfigMarker extends ActivityView {}
