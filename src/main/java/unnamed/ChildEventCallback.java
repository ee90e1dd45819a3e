/*
 * Marker interface extending EventCallback with no members of its own.
 */
package unnamed;

public interface ChildEventCallback extends EventCallback {
}
