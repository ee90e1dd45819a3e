/*
 * Marker interface that adds no members to CameraDispatcher.
 */
package unnamed;

public interface ViewContract extends CameraDispatcher
{
}
