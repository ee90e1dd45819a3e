/*
 * Hands back the owner's existing root node instead of creating one; equality is by identity only,
 * while the hash follows that root node.
 */
package unnamed

class RootFocusModifier(val owner: FocusOwnerHolder) :
    az7<uy7>() {
    override fun create(): uy7 = owner.rootNode

    override fun update(node: uy7) {
        node as dp4
    }

    override fun hashCode(): Int = owner.rootNode.hashCode()

    override fun equals(other: Any?): Boolean = this === other

    override fun vd6.inspectableProperties() {
        a = "RootFocusTarget"
    }
}
