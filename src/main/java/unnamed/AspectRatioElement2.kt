/*
 * Validates the aspect ratio once at construction and copies it into an AspectRatioNode on create
 * and update. Equality and hash depend only on the ratio, so elements differing only in
 * inspectorBlock compare equal.
 */
package unnamed

private class AspectRatioElement2(
    val aspectRatio: Float,
    val inspectorBlock: InspectorInfo.() -> Unit
) : ModifierNodeElement<AspectRatioNode>() {
    init {
        // Written as a negated comparison, so a NaN ratio, which compares false with everything,
        // is rejected along with zero and negatives.
        if (!(aspectRatio > 0)) {
            ArgumentChecks.fail("aspectRatio $aspectRatio must be > 0")
        }
    }

    override fun create(): AspectRatioNode {
        val node = AspectRatioNode()
        node.aspectRatio = aspectRatio
        return node
    }

    override fun update(node: AspectRatioNode) {
        node.aspectRatio = aspectRatio
    }

    override fun InspectorInfo.inspectableProperties() {
        inspectorBlock.invoke(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? AspectRatioElement2 ?: return false
        return aspectRatio == otherElement.aspectRatio
    }

    override fun hashCode(): Int {
        return aspectRatio.hashCode() * 31 + false.hashCode()
    }
}
