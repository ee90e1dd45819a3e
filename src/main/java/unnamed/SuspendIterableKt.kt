package unnamed

/**
 * Returns [Decision.ALLOW] for an empty [list]; any element makes it throw.
 */
fun decide(list: List<*>): Decision {
    val iterator = list.iterator()
    if (iterator.hasNext()) {
        // The first element causes the error. The iterator is passed positioned just before that
        // element.
        throw elementError(iterator)
    }
    return Decision.ALLOW
}

/**
 * Awaits each item of [collection] in turn.
 */
suspend fun awaitEach(collection: Collection<Awaitable>) {
    // Awaited one at a time in iteration order. If one throws, the rest are not awaited.
    for (item in collection) item.await()
}

/**
 * Awaits each item of [items] in turn.
 */
suspend fun awaitEach(items: Array<Awaitable>) {
    // Same order and failure rule as the collection overload.
    for (item in items) item.await()
}
