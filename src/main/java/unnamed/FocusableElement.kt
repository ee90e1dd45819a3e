/*
 * Modifier element that builds a FocusableNode. All instances are equal and hash to 0, update
 * resets the node's interaction source to null, and the inspector shows enabled true with a null
 * interactionSource.
 */
package unnamed

internal class FocusableElement : ModifierNodeElement() {

    override fun create(): ModifierNode {
        return FocusableNode()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is FocusableElement && null == null
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun update(node: ModifierNode) {
        (node as FocusableNode).updateInteractionSource(null)
    }

    override fun inspectableProperties(info: NamedValue) {
        info.name = "focusable"
        val properties: EmptyList = info.listeners
        properties.put(true, "enabled")
        properties.put(null, "interactionSource")
    }

}
