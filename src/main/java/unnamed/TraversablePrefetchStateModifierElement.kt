/*
 * Modifier element that carries a PrefetchState into a TraversablePrefetchStateNode: create builds
 * the node with the state, and update writes the current state into a reused node. Equality and
 * hash go by the state alone, so elements with equal states count as unchanged.
 */
package unnamed

private class TraversablePrefetchStateModifierElement(
    val prefetchState: PrefetchState
) : ModifierNodeElement<TraversablePrefetchStateNode>() {
    override fun create(): TraversablePrefetchStateNode =
        TraversablePrefetchStateNode().also { it.prefetchState = prefetchState }

    override fun update(node: TraversablePrefetchStateNode) {
        node.prefetchState = prefetchState
    }

    override fun hashCode(): Int = prefetchState.hashCode()

    override fun equals(other: Any?): Boolean =
        this === other ||
            other is TraversablePrefetchStateModifierElement &&
            this.prefetchState == other.prefetchState

    override fun toString(): String =
        "TraversablePrefetchStateModifierElement(prefetchState=$prefetchState)"

    override fun InspectorInfo.inspectableProperties() {
        name = "traversablePrefetchState"
        value = prefetchState
    }
}
