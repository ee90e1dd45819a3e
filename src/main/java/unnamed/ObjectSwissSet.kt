/*
 * Stores objects in an open-addressing hash set whose control array holds one byte per slot. Full
 * slots hold a 7-bit hash fragment (h2), 0x80 marks empty, 0xFE a tombstone and 0xFF the sentinel
 * after the last slot. The first seven control bytes are mirrored after the sentinel, so any eight
 * consecutive bytes can be read as one long. Lookups probe in groups of eight, matching h2 across
 * all eight bytes at once before comparing with equals. findOrInsertSlot alone reserves slots and
 * raises size, and when growthLeft runs out it either rehashes in place or grows through
 * allocateSlots.
 */
package unnamed

/**
 * An Open Addressing Hash Set that only stores its objects.
 *
 * This implementation doesn't store the hash code of each object. It adopts SwissTable
 * technology to minimize memory access.
 */
class ObjectSwissSet(capacity: Int) : ObjectSet2() {
    // Number of slots that can still be filled before the table has to grow or drop tombstones.
    @JvmField
    var growthLeft = 0

    /**
     * The empty arrays are set before allocateSlots runs, and allocateSlots reads size, which is
     * still 0 here.
     */
    init {
        this.control = ConstantsHolder2.EMPTY_CONTROL
        this.slots = EmptyArrays.EMPTY_SLOTS
        if (capacity < 0) {
            ThrowUtils.throwIllegalArgumentException("Capacity must be a positive value.")
        }
        this.allocateSlots(ConstantsHolder2.allocatedSize(capacity))
    }

    constructor() : this(6)

    /**
     * findOrInsertSlot raises size only when it reserves a new slot, so a changed size means k was
     * new. On a match, the stored element is overwritten with k.
     */
    fun add(k: Any?): Boolean {
        val sz: Int = size
        val index: Int = findOrInsertSlot(k)
        slots[index] = k
        return sz != size
    }

    /**
     * Every control byte, including the mirrored ones and any tombstones, becomes empty, and the
     * sentinel is then restored. growthLeft therefore goes back to its full value.
     */
    fun clear() {
        size = 0

        val control = this.control
        if (control !== ConstantsHolder2.EMPTY_CONTROL) {
            control.fill(0x8080808080808080uL.toLong())

            // For example, mask 15 puts the sentinel in long 1 at byte 7, which is bits 56 to 63.
            val i = (mask shr 3)

            // Reset Sentinel mark
            control[i] =
                control[i] and (0xFFuL shl ((mask and 0b111) shl 3)).toLong().inv() or (0xFFuL shl ((mask and 0b111) shl 3)).toLong()
        }

        slots.fill(null, 0, mask)

        growthLeft = ConstantsHolder2.growthLeftFor(mask) - size
    }

    fun remove(element: Any?): Boolean {
        // The low 7 bits of the scrambled hash are compared against control bytes, and the
        // remaining bits choose where the probe starts.
        val hash = (element?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7f
        val probeMask = mask
        var probeOffset = (spread ushr 7) and probeMask
        var probeIndex = 0
        while (true) {
            val control = this.control
            val groupIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 0b111) shl 3
            // This reads eight control bytes starting at an arbitrary probeOffset by joining two
            // longs. For probeOffset 13, the bit offset is 40: three bytes come from long 1 (slots
            // 13 to 15) and five from long 2. When the offset is 0, a JVM shift by 64 acts as a
            // shift by 0, so the -bitOffset mask zeroes that term.
            val group = ((control[groupIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                (control[groupIndex] ushr bitOffset)
            // h2 is copied into every byte, so equal bytes become zero after the XOR, and the
            // zero-byte trick sets bit 7 of each. It can flag a few extra bytes, which the equals
            // check rejects.
            val matched = (h2.toLong() * 0x0101010101010101L) xor group
            var matches = matched.inv() and (matched - 0x0101010101010101L) and 0x8080808080808080uL.toLong()
            while (matches != 0L) {
                // trailing zeros / 8 gives the byte position inside the group, and it is wrapped
                // by the mask.
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and probeMask

                if (slots[index] == element) {
                    eraseSlot(index)
                    return true
                }
                // This clears the lowest flagged byte so the next candidate is tried.
                matches = matches and (matches - 1L)
            }

            // An empty slot in the group ends the probe
            if ((group and (group.inv() shl 6) and 0x8080808080808080uL.toLong()) != 0L) {
                return false
            }

            // Each round moves 8 bytes further than the round before: offsets advance by 8, then
            // 16, then 24.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    fun removeIfPresent(k: Any?) {
        remove(k)
    }

    /**
     * Only the other set's own control longs are scanned. maxIndex stops before the trailing long
     * that holds the mirrored bytes.
     */
    fun addAll(set: ObjectSet2) {
        val otherElements = set.slots
        val control2 = set.control

        val maxIndex = control2.size - 2
        var index = 0
        while (index <= maxIndex) {
            var group = control2[index]

            // We can skip the group when all of its slots are empty
            val a =
                (group.inv() shl 7) and group and 0x8080808080808080uL.toLong()
            if (a != 0x8080808080808080uL.toLong()) {
                // This evaluates to 8 for every long except the one at maxIndex, where it is 7.
                // That leaves out the sentinel byte, and the loop then ends.
                val processed =
                    (8 - (((index - maxIndex).inv()) ushr 31))
                for (i in 0..<processed) {
                    // Control bytes below 0x80 hold an h2 value, which marks a full slot.
                    if ((group and 0xFF) < 0x80uL.toLong()) {
                        val newValue = otherElements[(index shl 3) + i]
                        // Going through findOrInsertSlot means elements already in this set are
                        // not added twice.
                        insertNew(newValue)
                    }

                    group = group shr 8
                }
                if (processed != 8) {
                    break
                }
            }
            index++
        }
    }

    fun insertNew(newValue: Any?) {
        val index = findOrInsertSlot(newValue)
        slots[index] = newValue
    }

    /**
     * Writing a tombstone (0xFE) instead of empty keeps probe chains that pass this slot intact.
     * growthLeft is not given back.
     */
    fun eraseSlot(index: Int) {
        size--

        val common = this.control
        val mask1 = this.mask
        val i = index shr 3
        val shift = (index and 0b111) shl 3
        val value = (common[i] and (0xFFL shl shift).inv()) or (0xFEL shl shift)
        // This is the slot's mirrored position when index is 0 to 6, and the slot itself
        // otherwise. For mask 15 and index 3, it gives 19, which is in long 2.
        val indexBeforeFirst =
            ((index - 7) and mask1) + (mask1 and 7)

        common[i] = value
        common[indexBeforeFirst shr 3] = value

        slots[index] = null
    }

    fun findOrInsertSlot(element: Any?): Int {
        val hash = (element?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        val h1 = spread ushr 7
        val h2 = spread and 0x7f
        val probeMask = mask
        var probeOffset = h1 and probeMask
        var probeIndex = 0
        while (true) {
            val control = this.control
            val groupIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 0b111) shl 3
            val group = ((control[groupIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                (control[groupIndex] ushr bitOffset)
            val encodeHash = h2.toLong()
            val matched = group xor (encodeHash * 0x0101010101010101L)
            var matches = matched.inv() and (matched - 0x0101010101010101L) and 0x8080808080808080uL.toLong()
            while (matches != 0L) {
                val index = (probeOffset + (matches.countTrailingZeroBits() shr 3)) and probeMask

                if (slots[index] == element) {
                    return index
                }
                matches = matches and (matches - 1L)
            }

            // An empty byte in the group ends the probe, so the element is absent and a slot is
            // reserved.
            if (((group.inv() shl 6) and group and 0x8080808080808080uL.toLong()) != 0L) {
                var index = findEmptySlot(h1)

                // No room left and the found slot is not a tombstone: clean up or grow first
                if (growthLeft == 0 &&
                    ((this.control[index shr 3] shr ((index and 0b111) shl 3)) and 0xFFL) != 0xFEL
                ) {
                    val capacity = this.mask
                    // In-place rehash is chosen when size is at most 25/32 of capacity. At
                    // capacity 15, size 11 qualifies (352 <= 375) but 12 does not (384). Capacity
                    // 7 always grows.
                    if (capacity > 8 && size.toULong() * 32uL <= capacity.toULong() * 25uL) {
                        // Drop the tombstones and rehash in place
                        val metadata = this.control
                        val elements = this.slots
                        val groupCount = (capacity + 7) shr 3
                        for (g in 0 until groupCount) {
                            val full = metadata[g] and 0x8080808080808080uL.toLong()
                            // Per byte, full slots (bit 7 clear) become 0xFE and empty, tombstone
                            // or sentinel bytes become 0x80. From here on, 0xFE means an element
                            // still waiting to be placed.
                            metadata[g] = 0xFEFEFEFEFEFEFEFEuL.toLong() and (full.inv() + (full ushr 7))
                        }
                        val lastIndex = metadata.lastIndex
                        val lastGroup = lastIndex - 1
                        // The conversion wiped the sentinel, so 0xFF is put back in the top byte
                        // of the second-to-last long.
                        metadata[lastGroup] =
                            (metadata[lastGroup] and 0xFFFFFFFFFFFFFFL) or 0xFF00000000000000uL.toLong()
                        metadata[lastIndex] = metadata[0]

                        var slot = 0
                        while (slot != capacity) {
                            val slotGroup = slot shr 3
                            val slotShift = (slot and 0b111) shl 3
                            val slotControl = (metadata[slotGroup] shr slotShift) and 0xFFL
                            // Only bytes marked 0xFE hold elements that still need a position.
                            if (slotControl == 0x80L || slotControl != 0xFEL) {
                                slot++
                                continue
                            }
                            val moving = elements[slot]
                            val movingHash = (moving?.hashCode() ?: 0) * -862048943
                            val movingSpread = movingHash xor (movingHash shl 16)
                            val movingH1 = movingSpread ushr 7
                            val target = findEmptySlot(movingH1)
                            val probeStart = movingH1 and capacity
                            // If the new target lies in the same probe group as the current slot,
                            // measured from the element's probe start, the element stays put.
                            if (((target - probeStart) and capacity) / 8 == ((slot - probeStart) and capacity) / 8) {
                                // Already in the right group, only its H2 has to be restored
                                metadata[slotGroup] = ((movingSpread and 0x7f).toLong() shl slotShift) or
                                    ((0xFFL shl slotShift).inv() and metadata[slotGroup])
                                metadata[metadata.size - 1] = (metadata[0] and 0xFFFFFFFFFFFFFFL) or Long.MIN_VALUE
                                slot++
                                continue
                            }
                            val targetGroup = target shr 3
                            val targetControl = metadata[targetGroup]
                            val targetShift = (target and 0b111) shl 3
                            // The target is truly empty, so the element moves there and its old
                            // slot becomes empty.
                            if (((targetControl shr targetShift) and 0xFFL) == 0x80L) {
                                metadata[targetGroup] = ((0xFFL shl targetShift).inv() and targetControl) or
                                    ((movingSpread and 0x7f).toLong() shl targetShift)
                                metadata[slotGroup] =
                                    (metadata[slotGroup] and (0xFFL shl slotShift).inv()) or (0x80L shl slotShift)
                                elements[target] = elements[slot]
                                elements[slot] = null
                            } else {
                                // The target holds another unplaced element, so the two are
                                // swapped.
                                metadata[targetGroup] = ((movingSpread and 0x7f).toLong() shl targetShift) or
                                    ((0xFFL shl targetShift).inv() and targetControl)
                                val swapped = elements[target]
                                elements[target] = elements[slot]
                                elements[slot] = swapped
                                // The element swapped into this slot still has to be placed
                                slot--
                            }
                            // The mirrored long is refreshed after each change so that unaligned
                            // group reads stay consistent.
                            metadata[metadata.size - 1] = (metadata[0] and 0xFFFFFFFFFFFFFFL) or Long.MIN_VALUE
                            slot++
                        }
                        growthLeft = ConstantsHolder2.growthLeftFor(this.mask) - size
                    } else {
                        // Grow and move every full slot into the new table
                        val newCapacity = ConstantsHolder2.nextCapacity(this.mask)
                        // The old arrays are captured because allocateSlots replaces control,
                        // slots and mask.
                        val previousControl = this.control
                        val previousSlots = this.slots
                        val previousCapacity = this.mask
                        allocateSlots(newCapacity)
                        val newControl = this.control
                        val newSlots = this.slots
                        val newMask = this.mask
                        for (i in 0 until previousCapacity) {
                            // Only full slots are copied, so tombstones disappear in the new
                            // table.
                            if (((previousControl[i shr 3] shr ((i and 0b111) shl 3)) and 0xFFL) < 0x80L) {
                                val moving = previousSlots[i]
                                val movingHash = (moving?.hashCode() ?: 0) * -862048943
                                val movingSpread = movingHash xor (movingHash shl 16)
                                val target = findEmptySlot(movingSpread ushr 7)
                                val targetGroup = target shr 3
                                val targetShift = (target and 0b111) shl 3
                                val value = (newControl[targetGroup] and (0xFFL shl targetShift).inv()) or
                                    ((movingSpread and 0x7f).toLong() shl targetShift)
                                newControl[targetGroup] = value
                                // The new control byte is also written to its mirrored position.
                                newControl[(((target - 7) and newMask) + (newMask and 7)) shr 3] = value
                                newSlots[target] = moving
                            }
                        }
                    }
                    // The table layout changed, so the slot for this element is looked up again.
                    index = findEmptySlot(h1)
                }

                size++
                val growth = growthLeft
                val currentControl = this.control
                val old = currentControl[index shr 3]
                val shift = (index and 0b111) shl 3
                // 检查 index 位置是否原来是空的
                growthLeft = growth - if (((old shr shift) and 0xFFL) == 0x80L) 1 else 0

                val mask1 = this.mask
                // The element's h2 goes into its control byte and into the mirror, as in
                // eraseSlot.
                val value = (old and (0xFFL shl shift).inv()) or (encodeHash shl shift)
                currentControl[index shr 3] = value
                currentControl[(((index - 7) and mask1) + (mask1 and 7)) shr 3] = value
                return index
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    /**
     * Returns the first empty or tombstone slot on the probe path. The shift by 7 keeps bit 7 only
     * where bit 0 is clear, which is true of 0x80 and 0xFE but not of 0xFF.
     */
    fun findEmptySlot(hash: Int): Int {
        val probeMask = mask
        var probeOffset = hash and probeMask
        var probeIndex = 0
        while (true) {
            val control = this.control
            val groupIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 0b111) shl 3
            val group = ((control[groupIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                (control[groupIndex] ushr bitOffset)
            val empty = group and (group.inv() shl 7) and 0x8080808080808080uL.toLong()
            if (empty != 0L) {
                return (probeOffset + (empty.countTrailingZeroBits() shr 3)) and probeMask
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    /**
     * The table has numSlots slot bytes, then the sentinel byte, then 7 mirrored bytes, rounded up
     * to whole longs.
     */
    fun allocateSlots(capacity: Int) {
        val numSlots = if (capacity > 0) maxOf(
            7,
            ConstantsHolder2.capacityFor(capacity)
        ) else 0
        this.mask = numSlots

        this.control = if (numSlots == 0)
            ConstantsHolder2.EMPTY_CONTROL
        else {
            // For example, 15 slots need (15 + 15) & ~7 = 24 bytes, which is 3 longs, and 7 slots
            // need 2 longs.
            val numElements = ((numSlots + 15) and 7.inv()) shr 3
            LongArray(numElements)
                .apply { fill(0x8080808080808080uL.toLong(), 0, numElements) }
        }

        // Mark the sentinel slot
        this.control.let { c ->
            val index = (this.mask shr 3)

            val mask = 0xFFuL shl ((this.mask and 0b111) shl 3)

            c[index] = (c[index] and mask.inv().toLong()) or mask.toLong()
        }

        // growthLeft subtracts the current size, so after a grow it already counts the elements
        // that are about to be moved.
        this.growthLeft = ConstantsHolder2.growthLeftFor(this.mask) - this.size

        if (numSlots == 0) {
            this.slots = EmptyArrays.EMPTY_SLOTS
        } else {
            this.slots = arrayOfNulls(numSlots)
        }
    }
}
