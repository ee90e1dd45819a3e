/*
 * Node element that builds a VerticalScrollLayoutModifier from four captured values and, on
 * update, copies those values into an existing node. Equality compares each field by identity, so
 * two elements match only when they hold the very same four instances. The hash combines the
 * fields' hashes, and identical instances always hash alike.
 */
package unnamed

internal class ScrollStateElement(
    val delegateAdapter: DelegatingAdapter,
    val flingAnimationSpec: p0c,
    val overscrollEffect: CoroutineLambda,
    val overscrollPainter: vm2
) : az7<VerticalScrollLayoutModifier>() {

    override fun create(): VerticalScrollLayoutModifier =
        VerticalScrollLayoutModifier(
            delegateAdapter,
            flingAnimationSpec,
            overscrollEffect,
            overscrollPainter
        )

    override fun update(node: VerticalScrollLayoutModifier) {
        // The old adapter's target is cleared before the swap, and the new adapter's target is set
        // after it, so only the new adapter points back at this node.
        node.transformedText.target = null
        node.transformedText = delegateAdapter
        node.transformedText.target = node
        node.spec = flingAnimationSpec
        node.policy = overscrollEffect
        node.shape = overscrollPainter
    }

    override fun hashCode(): Int {
        var result = delegateAdapter.hashCode()
        result = 31 * result + flingAnimationSpec.hashCode()
        result = 31 * result + overscrollEffect.hashCode()
        result = 31 * result + overscrollPainter.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        return (other is ScrollStateElement) &&
                (delegateAdapter === other.delegateAdapter) &&
                (flingAnimationSpec === other.flingAnimationSpec) &&
                (overscrollEffect === other.overscrollEffect) &&
                (overscrollPainter === other.overscrollPainter)
    }

    override fun vd6.inspectableProperties() {
    }
}
