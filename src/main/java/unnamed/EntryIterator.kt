/*
 * Iterates an ArrayMap2 by position, and the iterator is also the entry it hands out. next() moves
 * index forward and returns this, so any entry seen earlier reads whatever index now points at.
 * entryValid is set by next() and cleared by remove(). Each entry accessor checks it before
 * touching the map.
 */
package unnamed

class EntryIterator(private val map: ArrayMap2<Any?, Any?>) :
    MutableIterator<MutableMap.MutableEntry<Any?, Any?>>, MutableMap.MutableEntry<Any?, Any?> {
    private var entryValid = false

    /**
     * Snapshot of the size at construction that hasNext compares against; remove() lowers it, but
     * entries added to the map later are not reached. Example: size 3 gives 2, so index runs -1,
     * 0, 1, 2.
     */
    private var lastIndex: Int = map.size - 1

    private var index = -1

    override fun equals(other: Any?): Boolean {
        if (!entryValid) {
            FailureThrower.error("This container does not support retaining Map.Entry objects")
            return false
        }

        if (other !is Map.Entry<*, *>) return false

        // Follows the Map.Entry contract: the key and the value at the current index must both
        // equal the other entry's.
        return other.key == map.keyAt(index) && other.value == map.valueAt(index)
    }

    override val key: Any?
        get() = if (!entryValid) {
            FailureThrower.error("This container does not support retaining Map.Entry objects")
            null
        } else map.keyAt(index)

    override val value: Any?
        get() = if (!entryValid) {
            FailureThrower.error("This container does not support retaining Map.Entry objects")
            null
        } else map.valueAt(index)

    /**
     * With index -1 and lastIndex 2, exactly three calls to next() succeed before this turns
     * false.
     */
    override fun hasNext(): Boolean = index < lastIndex

    /**
     * Gets hash code of the current element.
     * @return Hash code value of the current element.
     */
    override fun hashCode(): Int {
        // Map.Entry hash rule: key hash XOR value hash, with null counted as 0.
        return if (entryValid) {
            val key = map.keyAt(index)
            val value = map.valueAt(index)

            (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
        } else {
            FailureThrower.error("This container does not support retaining Map.Entry objects")
            0
        }
    }

    /**
     * Moves to the next element in the collection.
     */
    override fun next(): MutableMap.MutableEntry<Any?, Any?> {
        return if (hasNext()) {
            ++index
            entryValid = true
            this
        } else {
            ChecksHelper.throwNoSuchElement()
        }
    }

    /**
     * Removes the current element from the map if possible.
     *
     */
    override fun remove() {
        // Only one removal per next() is allowed, because entryValid is cleared after it.
        if (entryValid) {
            map.removeAt(index)
            // removeAt shifts later entries down one slot, so index steps back and the following
            // next() lands on the entry that moved into the freed slot. Example: removing at 1 of
            // 0..2 sets index 0 and lastIndex 1.
            --index
            --lastIndex
            entryValid = false
        } else {
            com.zalmeza.android.fpjs_pro_internal.u8.g()
        }
    }

    override fun setValue(newValue: Any?): Any? {
        return if (entryValid) {
            // Writes through to the map at the current index and returns what setValueAt returns.
            map.setValueAt(index, newValue)
        } else {
            FailureThrower.error("This container does not support retaining Map.Entry objects")
            null
        }
    }

    /**
     * Gets string representation of the current map element.
     *
     * @return A string in format "key=value"
     */
    override fun toString(): String {
        return "$key=$value"
    }
}
