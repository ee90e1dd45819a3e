/*
 * Modifier element that builds a BlockGraphicsLayerModifier from a layer block and, on update,
 * stores the new block in the existing node and refreshes the layer only once that node is
 * attached.
 */
package unnamed

internal class GraphicsLayerElement(
    val block: GraphicsLayerScope.() -> Unit
) : ModifierNodeElement<BlockGraphicsLayerModifier>() {
    override fun create() = BlockGraphicsLayerModifier(block)

    override fun update(node: BlockGraphicsLayerModifier) {
        node.layerBlock = block
        // Push the new block to the layout coordinator's layer once attached
        if (node.node.isAttached) {
            node.requireCoordinator(Nodes.Layout).wrapped?.updateLayerBlock(block, true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphicsLayerElement) return false
        // Equality is lambda identity, so any new block instance counts as a change and leads to
        // update being called.
        return block === other.block
    }

    override fun hashCode() = block.hashCode()

    override fun InspectorInfo.inspectableProperties() {
        name = "graphicsLayer"
        properties["block"] = block
    }
}
