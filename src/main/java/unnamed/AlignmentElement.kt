/*
 * Modifier element that creates and updates an AlignmentNode always set to Alignment.BottomEnd,
 * shown to the inspector under the name "align".
 */
package unnamed

class AlignmentElement() : ModifierNodeElement<AlignmentNode>() {
    override fun create() = AlignmentNode().apply {
        alignment = Alignment.BottomEnd
    }

    override fun update(node: AlignmentNode) {
        node.alignment = Alignment.BottomEnd
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Since the alignment is fixed, any two AlignmentElement instances compare equal, and the
        // constant hash agrees with that.
        if ((other as? AlignmentElement) == null) return false
        return Alignment.BottomEnd == Alignment.BottomEnd
    }

    override fun hashCode(): Int = 0f.hashCode()

    override fun InspectorInfo.inspectableProperties() {
        name = "align"
        value = Alignment.BottomEnd
    }
}
