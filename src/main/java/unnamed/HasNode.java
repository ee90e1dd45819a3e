package unnamed;

public interface HasNode {
    /**
     * Gives access to the modifier node behind this object.
     */
    ModifierNode getNode();
}
