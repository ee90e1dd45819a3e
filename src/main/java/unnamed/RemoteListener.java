/*
 * Adds no members of its own beyond those declared by HasNode.
 */
package unnamed;

public interface RemoteListener extends HasNode {
}
