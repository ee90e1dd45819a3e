/*
 * Declares no members of its own; any implementer is simply also an ActivityView.
 */
package unnamed;

public interface ContextualMarker extends ActivityView {
}
