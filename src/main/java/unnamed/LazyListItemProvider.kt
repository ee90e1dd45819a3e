package unnamed

import androidx.compose.runtime.Composable

class LazyListItemProvider(
  val intervals: ty6,
  val itemProvider: hy6,
  val keyIndexMap: mw6,
  val slots: t0
) : fx6 {

    override fun a(): Int {
        return itemProvider.b().b
    }

    @Composable
    override fun b(i: Int, key: Any) {
        p6e.a(key, i, intervals.r) {
            val interval = itemProvider.e.h(i)
            // The item gets its index within its interval. An interval starting at 20 with i = 23
            // gives 3.
            interval.c.item(keyIndexMap, i - interval.a)
        }
    }

    /**
     * Returns the key for the given index, taken from the cached slots when it is in range.
     */
    override fun c(i: Int): Any {
        val keys = slots.d as Array<*>
        val itemIndex = i - slots.b // Calculate the local index for this chunk
        // Only indices inside the cached window are read. With slots.b = 10 and 5 keys, i = 10..14
        // are cached. Other indices, or a null entry, fall back to itemProvider.c.
        val item = if (itemIndex >= 0 && itemIndex < keys.size) {
            keys[itemIndex]
        } else {
            null
        }
        return item ?: itemProvider.c(i)
    }

    /**
     * Returns the content type of the item at the given index.
     */
    override fun d(i: Int): Any? {
        val interval = itemProvider.e.h(i)
        val localIndex = i - interval.a
        return interval.c.type.invoke(localIndex)
    }

    /**
     * Returns the index of the item with the given [key].
     */
    override fun e(key: Any?): Int {
        return slots.j(key)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyListItemProvider) return false
        // Only itemProvider takes part in equality and hashCode. The other fields are ignored.
        return itemProvider == other.itemProvider
    }

    override fun hashCode(): Int {
        return itemProvider.hashCode()
    }
}
