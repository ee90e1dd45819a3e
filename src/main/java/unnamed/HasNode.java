/*
 * Exposes a Compose modifier node through a single getter.
 */
package unnamed;

public interface HasNode {
    androidx.compose.ui.Modifier.Node getNode();
}
