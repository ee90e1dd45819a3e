/*
 * Compose modifier element whose node is created with fixed flags and the given block for
 * semantics. update swaps the block on an existing node instead of recreating it. Equality uses
 * block identity, so a new lambda instance counts as a change. buildConfig rebuilds a fresh
 * configuration so the inspector can list its properties.
 */
package unnamed

class ClearAndSetSemanticsElement(
    val block: (SemanticsConfiguration) -> Unit,
) : ModifierNodeElement<SemanticsMergeNode>(), InspectableValue {

    override fun create(): SemanticsMergeNode =
        SemanticsMergeNode(false, true, block)

    override fun update(node: SemanticsMergeNode) {
        node.properties = block
    }

    override fun buildConfig(): SemanticsConfiguration = SemanticsConfiguration().also {
        it.isMergingSemanticsOfDescendants = false
        it.isClearingSemantics = true
        block(it)
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "clearAndSetSemantics"
        PropertyUtils.addSemanticsProperties(this, buildConfig())
    }

    override fun equals(other: Any?) = other is ClearAndSetSemanticsElement &&
            block === other.block

    override fun hashCode(): Int {
        return block.hashCode()
    }
}
