/*
 * Wraps a three-argument measure function as a modifier element: create builds a LayoutMeasureNode
 * holding it, and update puts the current function into an existing node.
 */
package unnamed

internal class LayoutMeasureElement(
    val measure: Function3<Any?, Any?, Any?, Any?>
) : ModifierNodeElement<LayoutMeasureNode>() {
    override fun create(): LayoutMeasureNode =
        LayoutMeasureNode().also { it.measure = measure }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutMeasureElement) return false
        // Equality is by function identity, so a new lambda instance counts as a change.
        return measure === other.measure
    }

    override fun hashCode(): Int = measure.hashCode()

    override fun update(node: LayoutMeasureNode) { node.measure = measure }

    override fun InspectorInfo.inspectableProperties() {
        name = "layout"
        properties.set(measure, "measure")
    }
}
