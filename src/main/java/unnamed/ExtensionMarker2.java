/*
 * Marker subtype of ExtensionBase that adds no members of its own.
 */
package unnamed;

public interface ExtensionMarker2 extends ExtensionBase {
}
