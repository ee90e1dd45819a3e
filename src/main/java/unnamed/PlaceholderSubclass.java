/*
 * Final empty subclass adding no members to ResettableBase.
 */
package unnamed;

public final class PlaceholderSubclass    extends ResettableBase {
}
