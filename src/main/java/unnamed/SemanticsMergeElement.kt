/*
 * Modifier element that creates and updates a semantics node from a configure lambda and a merge
 * flag, and reports both to the inspector.
 */
package unnamed

/**
 * Element that applies semantics to a modifier subtree.
 *
 * @param configure Callback that sets properties on the semantics configuration.
 * @param mergeDescendants When true, children are merged into a single semantics node.
 */
class SemanticsMergeElement(
    val configure: (SemanticsConfiguration.() -> Unit),
    val mergeDescendants: Boolean
) : ModifierNodeElement<SemanticsMergeNode>(), InspectableValue {
    /**
     * New nodes never clear existing semantics, and update leaves that setting alone.
     */
    override fun create(): SemanticsMergeNode {
        return SemanticsMergeNode(
            mergeDescendants = mergeDescendants,
            clearAndSetSemantics = false,
            configure = configure
        )
    }

    override fun update(node: SemanticsMergeNode) {
        node.mergeDescendants = mergeDescendants
        node.configure = configure
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticsMergeElement) return false

        if (mergeDescendants != other.mergeDescendants) return false
        // configure is compared by reference, so two distinct lambda instances with identical
        // bodies count as unequal elements.
        if (configure !== other.configure) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mergeDescendants.hashCode()
        result = 31 * result + configure.hashCode()
        return result
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "semantics"
        properties["mergeDescendants"] = mergeDescendants
        // Builds a fresh configuration on each call so the inspector sees the properties that
        // configure sets.
        addSemanticsProperties(createSemanticsConfiguration())
    }

    override fun createSemanticsConfiguration(): SemanticsConfiguration {
        return SemanticsConfiguration().also {
            it.isMergingSemanticsOfDescendants = mergeDescendants
            it.configure()
        }
    }
}
