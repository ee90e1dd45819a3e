/*
 * Exposes a BackingHashSet as a MutableSet and forwards most calls, but addAll and removeAll work
 * on the set's arrays directly. Each slot has a packed long in nodes that links insertion order,
 * with head and tail indices where Int.MAX_VALUE means none. Elements are found by probing 8-byte
 * metadata groups keyed by a 7-bit hash tag.
 */
package unnamed

class HashSetView<E>(val backingSet: BackingHashSet<E>) : MutableSet<E> {
    val delegate: BackingHashSet<E> = backingSet

    override fun add(element: E): Boolean = delegate.add(element)

    override fun addAll(elements: Collection<E>): Boolean {
        val set = delegate
        val previousSize = set.size
        for (element in elements) {
            val index = set.findInsertIndex(element)
            set.elements[index] = element
            val nodes = set.nodes
            val tail = set.tail
            // Link the new slot after the current tail of the insertion order
            nodes[index] = (tail.toLong() and 0x7fffffffL) or 0x3fffffff80000000L
            // The mask clears only the old tail's next field before index is written into it,
            // keeping its prev link.
            if (tail != Int.MAX_VALUE) {
                nodes[tail] = ((index.toLong() and 0x7fffffffL) shl 31) or (nodes[tail] and -0x3fffffff80000001L)
            }
            set.tail = index
            if (set.head == Int.MAX_VALUE) {
                set.head = index
            }
        }
        // True only if the backing size changed during the loop.
        return previousSize != set.size
    }

    override fun clear() = delegate.clear()
    override fun contains(element: E): Boolean = backingSet.contains(element)
    override fun containsAll(elements: Collection<E>): Boolean = elements.all { e -> backingSet.contains(e) }
    override fun equals(other: Any?): Boolean = this === other || (other is HashSetView<*> && backingSet == other.backingSet)
    override fun hashCode(): Int = backingSet.hashCode()
    override fun isEmpty(): Boolean = backingSet.size == 0
    override fun iterator(): MutableIterator<E> = HashSetIterator(this)
    override fun remove(element: E): Boolean = delegate.remove(element)

    override fun removeAll(elements: Collection<E>): Boolean {
        val set = delegate
        val previousSize = set.size
        for (element in elements) {
            // Scrambles the hash; its low 7 bits become the tag compared with metadata bytes, and
            // the remaining bits, masked by capacity, pick the first probe position.
            val scrambled = (element?.hashCode() ?: 0) * -862048943
            val hash = scrambled xor (scrambled shl 16)
            val hashLow = hash and 0x7f
            val mask = set.capacity
            var probeOffset = (hash ushr 7) and mask
            var probeIndex = 0
            var index = -1
            // Probe the metadata groups until the element or an empty slot is found
            search@ while (true) {
                val metadata = set.metadata
                val slot = probeOffset shr 3
                val shift = (probeOffset and 7) shl 3
                // Reads the 8 metadata bytes starting at probeOffset across two longs, e.g. offset
                // 10 gives slot 1 and shift 16. When shift is 0 the sign mask is 0 and drops the
                // second long, since shl 64 would act as shl 0.
                val group = ((metadata[slot + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                    (metadata[slot] ushr shift)
                val matches = (hashLow * 0x0101010101010101L) xor group
                // Zero-byte test on the XOR: 0x80 is set in each byte equal to the tag, with
                // possible false positives, hence the equality check below.
                var candidates = matches.inv() and (matches - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
                while (candidates != 0L) {
                    val candidate = ((candidates.countTrailingZeroBits() shr 3) + probeOffset) and mask
                    if (set.elements[candidate] == element) {
                        index = candidate
                        break@search
                    }
                    candidates = candidates and (candidates - 1L)
                }
                // Stops probing once the group has a byte with bit 7 set and bit 1 clear, after
                // which the element is treated as absent.
                if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                    break
                }
                // The step grows by 8 each round, so probes move 8, 16, then 24 slots further,
                // wrapping by the mask.
                probeIndex += 8
                probeOffset = (probeOffset + probeIndex) and mask
            }
            if (index >= 0) {
                set.removeElementAt(index)
            }
        }
        return previousSize != set.size
    }

    override fun retainAll(elements: Collection<E>): Boolean = delegate.retainAll(elements)
    override val size: Int get() = backingSet.size

    override fun toString(): String = backingSet.toString()
}
