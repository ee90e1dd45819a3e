/*
 * Keeps a remembered index on its key when an adapter's items shift, and wraps one pointer
 * callback into a modifier in the first or second slot.
 */
package unnamed

fun indexOfKey(i: Int, adapter: IndexedItemAdapter, o: Any?): Int {
    val index = i
    val key = o
    // The index is kept if key is null, adapter is empty, or indexOf finds nothing; a key moved
    // from 3 to 5 returns 5.
    if (key != null && adapter.count != 0 && (index >= adapter.count || key != adapter.getItem(index))) {
        val newIndex = adapter.indexOf(key)
        if (newIndex != -1) {
            return newIndex
        }
    }
    return index
}

fun withPointerDown(modifier: Modifier2, function: Function1<*, *>): Modifier2 {
    return modifier.then(PointerInputModifier(function, null))
}

fun withPointerUp(modifier: Modifier2, function: Function1<*, *>): Modifier2 {
    return modifier.then(PointerInputModifier(null, function))
}
