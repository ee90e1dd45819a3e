/*
 * Modifier element that links a DisappearingItemsAnimator and a DisplayingDisappearingItemsNode in
 * both directions. create sets only the node's animator field. update swaps animators only when
 * they differ and the node is attached. It resets the old animator and clears its back-reference
 * before linking the new one to the node.
 */
package unnamed

internal class DisplayingDisappearingItemsElement(
    val animator: DisappearingItemsAnimator
) : ModifierNodeElement<DisplayingDisappearingItemsNode>() {
    override fun create(): DisplayingDisappearingItemsNode {
        return DisplayingDisappearingItemsNode().also { it.animator = animator }
    }

    override fun update(node: DisplayingDisappearingItemsNode) {
        // A detached node keeps its old animator even when the element carries a different one.
        if (node.animator != animator && node.node.isAttached) {
            val previous = node.animator
            previous.reset()
            previous.displayingNode = null
            node.animator = animator
            animator.displayingNode = node
        }
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "DisplayingDisappearingItemsElement"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayingDisappearingItemsElement) return false

        // Equality and the hash depend on the animator alone.
        if (animator != other.animator) return false

        return true
    }

    override fun hashCode(): Int {
        return animator.hashCode()
    }

    override fun toString(): String {
        return "DisplayingDisappearingItemsElement(animator=$animator)"
    }
}
