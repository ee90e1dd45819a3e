/*
 * Compose modifier element that builds and updates a MarketTabsHolder node from a finish callback,
 * a placement spec, a layout direction and a clip flag. create makes a fresh node. update copies
 * the callback and spec every time. It writes direction and clip only when they differ, and then
 * asks the node's owner to measure again. equals and hashCode decide whether the framework treats
 * a new element as changed.
 */
package unnamed

internal class AnimatedPlacementElement(
    val onFinished: () -> Unit,
    val animationSpec: PlacementSpec,
    val layoutDirection: PlacementDirection,
    val clipToBounds: Boolean
) : ModifierNodeElement<MarketTabsHolder>() {
    override fun create(): MarketTabsHolder =
        MarketTabsHolder(onFinished, animationSpec, layoutDirection, clipToBounds)

    /**
     * The callback and spec are reassigned without a check because changing them does not trigger
     * measurement.
     */
    override fun update(node: MarketTabsHolder) {
        node.onFinished = onFinished
        node.animationSpec = animationSpec
        if (node.layoutDirection != layoutDirection) {
            node.layoutDirection = layoutDirection
            requireOwner(node).invalidateMeasurements()
        }

        if (node.clipToBounds != clipToBounds) {
            node.clipToBounds = clipToBounds
            // The node is told about the clip change before the new measurement is requested.
            node.onClipChanged()
            requireOwner(node).invalidateMeasurements()
        }
    }

    override fun InspectorInfo.inspectableProperties() {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimatedPlacementElement) return false

        // onFinished and layoutDirection are compared by reference, so a freshly created lambda
        // makes two otherwise identical elements unequal.
        return onFinished === other.onFinished &&
                animationSpec == other.animationSpec &&
                layoutDirection === other.layoutDirection &&
                clipToBounds == other.clipToBounds
    }

    override fun hashCode(): Int {
        var result = onFinished.hashCode() * 31 + animationSpec.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + clipToBounds.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }
}
