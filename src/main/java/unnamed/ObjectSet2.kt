/*
 * Implements the read side of an open-addressing hash set whose control array holds one metadata
 * byte per slot, eight to a long; a byte below 128 marks a full slot. contains probes 8-byte
 * groups for the element's tag and confirms each candidate against slots. equals, hashCode and
 * toString walk control long by long and visit only full slots. Nothing here writes the four
 * fields.
 */
package unnamed

internal abstract class ObjectSet2<out K> {

    @JvmField var size: Int = 0
    /**
     * Scans stop one long before the end, and contains also reads the long after the one holding
     * probeOffset.
     */
    lateinit var control: LongArray
    lateinit var slots: Array<Any?>
    @JvmField internal var mask: Int = 0

    fun isEmpty(): Boolean = size == 0
    fun isNotEmpty(): Boolean = size != 0

    fun contains(element: @UnsafeVariance K): Boolean {
        // Probes groups of 8 control bytes for the element's 7-bit hash tag.
        val hash = (element?.hashCode() ?: 0) * -862048943
        val spreadHash = hash xor (hash shl 16)
        val hashTag = spreadHash and 0x7f
        val probeMask = mask
        var probeOffset = (spreadHash ushr 7) and probeMask
        var probeIndex = 0

        while (true) {
            val metadata = control
            val groupSlot = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val low = metadata[groupSlot] ushr shift
            // Joins the tail of this long with the head of the next, so the group starts at
            // probeOffset. For offset 13, shift is 40 and bytes 13 to 20 come from longs 1 and 2.
            // At shift 0 the mask zeroes the second term, since a 64-bit left shift would not
            // clear it.
            val group = ((metadata[groupSlot + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or low
            val tagBits = (hashTag * 72340172838076673L) xor group
            // Leaves the top bit set in the group bytes that may equal the tag. False hits are
            // possible, so each one is confirmed by comparing the slot.
            var matches = tagBits.inv() and (tagBits - 72340172838076673L) and -9187201950435737472L

            while (matches != 0L) {
                // Trailing zero bits divided by 8 give the byte within the group: bit 23 gives
                // byte 2, so the slot is probeOffset + 2, wrapped by mask.
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
                if (slots[index] == element) return true
                matches = matches and (matches - 1L)
            }

            // An empty slot in the group ends the probe sequence.
            if ((group and (group.inv() shl 6) and -9187201950435737472L) != 0L) return false

            // Steps grow by 8 each round: with mask 31 and start 5, the offsets go 5, 13, 29, 21.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other is ObjectSet2<*>) {
            val otherSet = other

            if (otherSet.size != size) return false

            val elements = slots
            val metadata = control
            val lastIndex = metadata.size - 2

            if (lastIndex >= 0) for (groupIndex in 0..lastIndex) {
                var group = metadata[groupIndex]

                if (((group.inv() shl 7) and group and -9187201950435737472L) != -9187201950435737472L) {
                    // Each long gives 8 slots, but the last scanned long gives 7. While groupIndex
                    // is below lastIndex the difference is negative and the shifted term is 0.
                    val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)

                    for (slotIndex in 0 until slotCount) {
                        // A byte below 128 is a full slot at groupIndex * 8 + slotIndex, and
                        // shifting group brings the next byte down. Because the sizes are equal,
                        // checking only this set's elements against the other decides equality.
                        if ((0xffL and group) < 128L && !otherSet.contains(elements[(groupIndex shl 3) + slotIndex]))
                            return false
                        group = group shr 8
                    }

                    if (slotCount != 8) break
                }

                if (groupIndex == lastIndex) break
            }

            return true
        }

        return false
    }

    override fun hashCode(): Int {
        // Adds each element's hash to size, with null counting 0 and the set itself skipped, so
        // slot order does not affect the result.
        var hash = size
        val elements = slots

        val metadata = control
        val lastIndex = metadata.size - 2

        if (lastIndex >= 0) for (groupIndex in 0..lastIndex) {
            var group = metadata[groupIndex]

            if (((group.inv() shl 7) and group and -9187201950435737472L) != -9187201950435737472L) {
                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                for (slotIndex in 0 until slotCount) {
                    if ((0xffL and group) < 128L) {
                        val element: Any? = elements[(groupIndex shl 3) + slotIndex]
                        if (element != this) hash += element?.hashCode() ?: 0
                    }

                    group = group shr 8
                }

                if (slotCount != 8) break
            }

            if (groupIndex == lastIndex) break
        }

        return hash
    }

    override fun toString(): String {
        val transform: (Any?) -> CharSequence = { element ->
            if (element === this) "(this)" else element.toString()
        }

        // Elements appear in slot order, with the set itself shown as (this). An empty set, or a
        // control shorter than two longs, gives [].
        val builder = StringBuilder("[")

        val elements = slots

        val metadata = control
        val lastIndex = metadata.size - 2

        var count: Int

        if (lastIndex >= 0) {
            count = 0
            for (groupIndex in 0..lastIndex) {
                var group = metadata[groupIndex]
                if (((group.inv() shl 7) and group and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (slotIndex in 0 until slotCount) {
                        if ((0xffL and group) < 128L) {
                            val element: Any? = elements[(groupIndex shl 3) + slotIndex]
                            if (count == 0.inv()) {
                                builder.append("...")
                                return builder.toString()
                            }
                            if (count != 0) builder.append(", ")
                            builder.append(transform.invoke(element))
                            ++count
                        }
                        group = group shr 8
                    }
                    if (slotCount != 8) break
                }
                if (groupIndex == lastIndex) break
            }
        }

        builder.append("]")

        return builder.toString()
    }
}
