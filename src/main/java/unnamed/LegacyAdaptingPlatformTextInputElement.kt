/*
 * A modifier element that builds a LegacyAdaptingPlatformTextInputNode from a service adapter, a
 * text field state and a selection manager, and moves an existing node onto new inputs in update.
 * For an attached node, update stops input on the old adapter and releases the node from it before
 * swapping in the new adapter. It then registers the node as the new adapter's
 * textInputModifierNode. equals and hashCode cover all three inputs.
 */
package unnamed

/**
 * Element for creating a [LegacyAdaptingPlatformTextInputNode].
 */
internal class LegacyAdaptingPlatformTextInputElement(
    private val serviceAdapter: TextInputServiceAdapter,
    private val legacyTextFieldState: AsyncResult,
    private val textFieldSelectionManager: CardViewModel,
) : ModifierNodeElement<LegacyAdaptingPlatformTextInputNode>() {
    override fun create(): LegacyAdaptingPlatformTextInputNode {
        return LegacyAdaptingPlatformTextInputNode(
            serviceAdapter = serviceAdapter,
            legacyTextFieldState = legacyTextFieldState,
            textFieldSelectionManager = textFieldSelectionManager
        )
    }

    override fun update(node: LegacyAdaptingPlatformTextInputNode) {
        // The old adapter must be released before the field is overwritten, because after that
        // only the new adapter can be reached.
        if (node.isAttached) {
            node.serviceAdapter.stopInput()
            node.serviceAdapter.releaseNode(node)
        }
        node.serviceAdapter = serviceAdapter
        if (node.isAttached) {
            val adapter = node.serviceAdapter
            // Throws if the new adapter already holds a node, so one adapter never carries two.
            if (adapter.textInputModifierNode != null) {
                StateChecks.throwIllegalState("Expected textInputModifierNode to be null")
            }
            adapter.textInputModifierNode = node
        }
        node.legacyTextFieldState = legacyTextFieldState
        node.textFieldSelectionManager = textFieldSelectionManager
    }

    override fun InspectorInfo.inspectableProperties() {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyAdaptingPlatformTextInputElement) return false

        // Compose calls update only when the new element is not equal to the old one, so all three
        // inputs take part in equality.
        return serviceAdapter == other.serviceAdapter &&
                legacyTextFieldState == other.legacyTextFieldState &&
                textFieldSelectionManager == other.textFieldSelectionManager
    }

    override fun hashCode(): Int {
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()
        return result
    }

    override fun toString(): String {
        return "LegacyAdaptingPlatformTextInputModifier(" +
                "serviceAdapter=$serviceAdapter, " +
                "legacyTextFieldState=$legacyTextFieldState, " +
                "textFieldSelectionManager=$textFieldSelectionManager)"
    }
}
