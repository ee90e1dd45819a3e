/*
 * Modifier element for a horizontal offset, with the vertical offset fixed at zero and
 * right-to-left awareness always on. update requests a relayout only when the offset or the flag
 * differs.
 */
package unnamed

private class OffsetModifierElement(
    val offsetX: Dp,
    val inspectorInfoBlock: InspectorInfoBlock
) : ModifierNodeElement<OffsetModifierNode>() {
    override fun create() = OffsetModifierNode().apply {
        offsetX = this@OffsetModifierElement.offsetX
        rtlAware = true
    }

    override fun update(node: OffsetModifierNode) {
        // The relayout check runs before the fields are written, so it compares the node's old
        // values with this element.
        if (node.offsetX != offsetX || Dp(0f) != Dp(0f) ||
            !node.rtlAware
        ) {
            NodeLookup.requireLayoutNode(node).requestRelayout(false)
        }
        node.offsetX = offsetX
        node.rtlAware = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val otherModifier = other as? OffsetModifierElement ?: return false
        return offsetX == otherModifier.offsetX && Dp(0f) == Dp(0f)
    }

    /**
     * 1231 is the hash of Boolean true, standing for the fixed rtlAware flag.
     */
    override fun hashCode(): Int = (offsetX.hashCode() * 31 + Dp(0f).hashCode()) * 31 + 1231

    override fun InspectorInfo.inspectableProperties() {
        inspectorInfoBlock.invoke(this)
    }

    override fun toString(): String = "OffsetModifierElement(x=$offsetX, y=${Dp(0f)}, rtlAware=true)"
}
