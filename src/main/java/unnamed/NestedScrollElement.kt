/*
 * Wraps a NestedScrollConnection into a NestedScrollNode. On update the node's dispatcher is
 * replaced: the old one is released if it still points at this node, a fresh one is made, and an
 * attached node is wired to it straight away. Equality and hash use only the connection.
 */
package unnamed

private class NestedScrollElement(val connection: NestedScrollConnection) :
    ModifierNodeElement<NestedScrollNode>() {
    override fun create() = NestedScrollNode(connection, null)

    override fun update(node: NestedScrollNode) {
        node.connection = connection
        // Detach the old dispatcher from this node and attach a fresh one
        val previousDispatcher = node.dispatcher
        // The identity check keeps a dispatcher that now belongs to another node from being
        // unlinked.
        if (previousDispatcher.node === node) {
            previousDispatcher.node = null
        }
        node.dispatcher = NestedScrollDispatcher(18)
        // The coroutine scope is only read while the node is attached; a detached node keeps the
        // fresh dispatcher unwired.
        if (node.isAttached) {
            val dispatcher = node.dispatcher
            dispatcher.node = node
            dispatcher.parent = null
            node.parent = null
            dispatcher.scopeProvider = NodeLambda(node, 15)
            node.dispatcher.scope = node.coroutineScope
        }
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "nestedScroll"
        properties.add(connection, "connection")
        // The element never carries a dispatcher, so null is reported.
        properties.add(null, "dispatcher")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NestedScrollElement) return false

        if (other.connection != connection) return false

        return null == null
    }

    override fun hashCode(): Int {
        var result = connection.hashCode()
        result = 31 * result
        return result
    }
}
