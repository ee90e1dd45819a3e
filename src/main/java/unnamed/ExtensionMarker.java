/*
 * Subtype of ValueEncoder that declares no members of its own.
 */
package unnamed;

public interface ExtensionMarker extends ValueEncoder {
}
