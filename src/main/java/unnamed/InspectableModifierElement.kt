/*
 * Builds or updates a zh6 node by writing the held state to a and true to b. Equality looks only
 * at the state's identity and ignores the inspector block.
 */
package unnamed

private class InspectableModifierElement(
    private val state: MinMaxBound,
    private val inspectorBlock: vd6.() -> Unit
) : az7<zh6>() {
    override fun create() = zh6().apply {
        a = state
        b = true
    }

    override fun update(node: zh6) {
        node.a = state
        node.b = true
    }

    override fun vd6.inspectableProperties() {
        inspectorBlock()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? InspectableModifierElement
        return (otherModifier?.state === state)
    }

    /**
     * 1231 is the hash of true, which matches the constant b.
     */
    override fun hashCode(): Int = state.hashCode() * 31 + 1231
}
