/*
 * Caches one action handle per key, tied to the index and argument it was built for, and answers
 * key lookups from that cache or else from a slot table. A mismatched index or argument replaces
 * the entry rather than reusing it.
 */
package unnamed

class LambdaCache(val owner: ComposerOwner, val slotTableProvider: SlotTableProvider) {
    private val cache = ConstantsHolder2<Any, CacheEntry>()

    // a cached entry is reused only while its index and argument are unchanged
    fun getOrCreate(index: Int, key: Any, args: Any?): Function2<*, *, *> {
        val item = cache[key]
        if (item != null && item.index == index && item.arg == args) {
            val handle = item.handle
            if (handle != null) {
                return handle
            }
            // A matching entry without a handle gets one built and stored, so later calls with the
            // same inputs return that same object.
            val action = LambdaBody(item.owner, item)
            val actionHandle = ActionHandle(action = action, nonCapturing = true, id = 818252804)
            item.handle = actionHandle
            return actionHandle
        }

        val newItem = CacheEntry(this, index, key, args)
        cache[key] = newItem

        val handle = newItem.handle
        if (handle != null) {
            return handle
        }
        val action = LambdaBody(owner = this, cacheEntry = newItem)

        val actionHandle = ActionHandle(action = action, nonCapturing = true, id = 818252804)
        newItem.handle = actionHandle
        return actionHandle
    }

    operator fun get(key: Any?): Any? {
        if (key == null) {
            return null
        }
        val item = cache[key]
        if (item != null) {
            return item.arg
        }

        // not cached: look the key up through the provider
        val slotTable = slotTableProvider()
        val slotIndex = slotTable.indexOf(key)
        if (slotIndex != -1) {
            // The item id at the found slot is returned, not the slot index; an index of -1 means
            // the key is absent.
            return slotTable.getItemId(slotIndex)
        }

        return null
    }
}
