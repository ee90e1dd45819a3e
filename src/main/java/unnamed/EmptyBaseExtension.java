/*
 * Concrete ExtensionBase that adds no members, usable wherever an instance is required.
 */
package unnamed;

public final class EmptyBaseExtension extends ExtensionBase {

}
