/*
 * Wraps an OrderSource and builds a rounded-rectangle path from it only when OrderValidator
 * reports the source incomplete. Its tracker is an ActionScope made from the source's left, top,
 * right and bottom edges.
 */
package unnamed

class OrderItemHolder(value: OrderSource) : MergeCallback() {

    val source = value
    val subscription: OrderSubscription?

    init {
        subscription = if (!OrderValidator.isComplete(value)) {
            val path = PathFactory.createPath()
            ColorUtils.addRoundRectPath(path, value)
            path
        } else {
            null
        }
    }

    override fun createTracker(): ActionScope {
        val item = source
        return ActionScope(item.left, item.top, item.right, item.bottom)
    }

    /**
     * Equality and hash use only the source, so holders of equal sources match and the derived
     * path is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderItemHolder) return false

        return source == other.source
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }
}
