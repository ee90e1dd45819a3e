/*
 * Exposes an ObjectSwissSet as a standard MutableSet<Any?> by forwarding each operation to the
 * wrapped set, which both storage and mutableStorage name. Bulk changes report whether anything
 * happened by comparing the set's size before and after. retainAll scans the set's metadata words
 * directly and erases slots in place rather than going through remove. Equality and hashing come
 * from the wrapped set, but only another ObjectSetAdapter can compare equal.
 */
package unnamed

class ObjectSetAdapter(val storage: ObjectSwissSet) : MutableSet<Any?> {

    /**
     * Same instance as storage: mutating methods use this name and reading ones use storage, so
     * both always see the same contents.
     */
    val mutableStorage: ObjectSwissSet = storage

    override fun add(element: Any?): Boolean {
        return mutableStorage.add(element)
    }

    /**
     * Inserts each element through insertNew and returns true only when the set's size changed
     * over the whole loop.
     */
    override fun addAll(elements: Collection<Any?>): Boolean {
        val currentSize = mutableStorage.size
        for (element in elements) {
            mutableStorage.insertNew(element)
        }
        return currentSize != mutableStorage.size
    }

    override fun clear() {
        mutableStorage.clear()
    }

    override fun contains(element: Any?): Boolean {
        return storage.contains(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        for (element in elements) {
            if (!storage.contains(element))
                return false
        }
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares the exact runtime class, so a different Set implementation holding the same
        // elements is never equal to this adapter.
        if (other?.javaClass != ObjectSetAdapter::class.java) return false
        other as ObjectSetAdapter
        if (storage != other.storage) return false
        return true
    }

    override fun hashCode(): Int {
        return storage.hashCode()
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?> {
        return ObjectIterator(this) as MutableIterator<Any?>
    }

    override fun remove(element: Any?): Boolean {
        return mutableStorage.remove(element)
    }

    /**
     * Removes through removeIfPresent and, like addAll, reports a change only through the size
     * comparison.
     */
    override fun removeAll(elements: Collection<Any?>): Boolean {
        val currentSize = mutableStorage.size
        for (element in elements)
            mutableStorage.removeIfPresent(element)
        return currentSize != mutableStorage.size
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val currentSize = mutableStorage.size
        val data = mutableStorage.slots
        val metadata = mutableStorage.metadata
        // Groups run from 0 to metadata.size - 2, so a 3-word metadata array scans groups 0 and 1,
        // and an array shorter than 2 skips the walk.
        val lastIndex = metadata.size - 2
        // Walk each metadata group of 8 slots and erase the full slots whose element is not retained
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                // The group word is copied into a local before any erasing, so eraseSlot calls
                // within this group do not change the bytes still to be shifted and tested.
                var slot = metadata[group]
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    // Evaluates to 8 for every group before lastIndex (group - lastIndex is
                    // negative, its inv() is non-negative, ushr 31 gives 0) and to 7 on lastIndex
                    // itself (0.inv() is -1, ushr 31 gives 1), which also ends the walk at the
                    // break below.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (offset in 0 until slotCount) {
                        // A low byte under 128 marks a full slot, and its index is group * 8 +
                        // offset, so group 2 at offset 3 is slot 19.
                        if ((0xffL and slot) < 128L) {
                            val index = (group shl 3) + offset
                            if (!elements.contains(data[index]))
                                mutableStorage.eraseSlot(index)
                        }
                        slot = slot shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastIndex) {
                    break
                }
                group++
            }
        }
        return currentSize != mutableStorage.size
    }

    override val size: Int
        get() = storage.size

    override fun toString(): String {
        return storage.toString()
    }
}
