/*
 * Attaches a string test tag to a node: create builds a holder with the tag, update rewrites it,
 * and inspection reports it.
 */
package unnamed

internal class TestTagElement(
    @JvmField val tag: String
) : NodeElement<StringPropertyHolder>() {
    override fun create() = StringPropertyHolder().apply { text = tag }

    override fun update(node: StringPropertyHolder) {
        node.text = tag
    }

    /**
     * Equality and hash depend only on the tag, so equal tags compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TestTagElement) return false
        return tag == other.tag
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }

    override fun PropertyInspector.inspectableProperties() {
        name = "testTag"
        properties.add(tag, "tag")
    }
}
