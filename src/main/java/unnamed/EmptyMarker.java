/*
 * Marker interface that adds nothing beyond what FrameSource2 declares.
 */
package unnamed;

public interface EmptyMarker extends FrameSource2 {
}
