/*
 * A Compose modifier element that attaches the node built by indication.a(interactionSource) to an
 * IndicationNode through delegation. create wraps a fresh node. Compose calls update when equals
 * reports a changed element, and update then swaps the stored delegate for a new one.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal class IndicationElement(
    private val interactionSource: ng6,
    private val indication: o96
) : ModifierNodeElement<IndicationNode>() {
    override fun create(): IndicationNode {
        val indicationNode = indication.a(interactionSource)
        val node = IndicationNode()
        node.indicationNode = indicationNode
        // The delegate is stored first so that update can later find it and undelegate it.
        node.delegate(indicationNode)
        return node
    }

    override fun update(node: IndicationNode) {
        val indicationNode = indication.a(interactionSource)
        // Replace the previously delegated node with a freshly created one.
        node.undelegate(node.indicationNode)
        node.indicationNode = indicationNode
        node.delegate(indicationNode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndicationElement) return false

        if (interactionSource != other.interactionSource) return false
        if (indication != other.indication) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal elements hash alike.
        var result = interactionSource.hashCode()
        result = 31 * result + indication.hashCode()
        return result
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "indication"
        properties["interactionSource"] = interactionSource
        properties["indication"] = indication
    }
}
