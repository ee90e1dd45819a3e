/*
 * Maps object keys to Int values in one open-addressed table whose control bytes sit eight to a
 * Long: 128 means empty, 254 deleted, 255 the sentinel at index capacity, and 0 to 127 a full slot
 * tagged with seven hash bits. findSlot scans eight bytes per step and returns the key's slot or
 * the inverse of a slot it just claimed, which putAtSlot then fills. When growthLeft hits zero, an
 * insert rehashes in place to reclaim deleted slots or grows through setCapacity, which replaces
 * all three arrays. Control bytes of the first slots are copied past the sentinel so group reads
 * near the end need no wraparound.
 */
package unnamed

// 0x8080808080808080: the high bit of every control byte in a group word
private const val MSB_MASK = -0x7f7f7f7f7f7f7f80L

class OpenAddressMap(initialCapacity: Int) : ObjectIntTable() {

    /**
     * Count of empty slots that may still become full before an insert must rehash or grow;
     * claiming a deleted slot does not lower it and erasing does not raise it.
     */
    var growthLeft: Int = 0

    /**
     * Starts from the shared empty arrays, then setCapacity replaces them with real storage; a
     * negative capacity is rejected through ThrowHelpers first.
     */
    init {
        controlBytes = ConstantsHolder2.EMPTY_GROUP
        keys = ObjectArrayDefaults.EMPTY
        values = IntArrayDefaults.EMPTY
        if (initialCapacity < 0) {
            ThrowHelpers.throwIllegalArgumentException("Capacity must be a positive value.")
        }
        setCapacity(ConstantsHolder2.initialCapacity(initialCapacity))
    }

    /**
     * Removes all of the mappings from this map.  The map will be
     * empty after this call returns.
     */
    fun clearSlots() {
        size = 0
        val metadata = controlBytes
        // The shared EMPTY_GROUP is left as is; a real table has every control byte reset to 128
        // and the byte at index capacity set back to the 255 sentinel.
        if (metadata !== ConstantsHolder2.EMPTY_GROUP) {
            metadata.fill(MSB_MASK)
            val bytes = controlBytes
            val cap = capacity
            val sentinelIndex = cap shr 3
            val word = bytes[sentinelIndex]
            val sentinelMask = 255L shl ((cap and 7) shl 3)
            bytes[sentinelIndex] = (word and sentinelMask.inv()) or sentinelMask
        }
        // Only keys are cleared; old values stay in the array but are unreachable because no
        // control byte marks a slot full.
        keys.fill(null, 0, capacity)
        growthLeft = ConstantsHolder2.maxGrowth(capacity) - size
    }

    /**
     * Returns the first empty or deleted slot on the probe sequence for hash1, never the sentinel;
     * the loop only ends when such a slot is found.
     */
    fun findInsertSlot(hash1: Int): Int {
        val mask = capacity
        var index = hash1 and mask
        var probeCount = 0
        while (true) {
            val metadata = controlBytes
            val wordIndex = index shr 3
            val shift = (index and 7) shl 3
            val low = metadata[wordIndex] ushr shift
            // Joins the eight control bytes starting at index from two adjacent words; when shift
            // is 0, the mask (-shift shr 63) is 0 and drops the second word, because a JVM shift
            // by 64 leaves a Long unchanged.
            val word = ((metadata[wordIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or low
            // Shifting the inverse left by 7 puts each byte's bit 0 under its high bit, so only
            // bytes with the high bit set and bit 0 clear survive: 128 and 254 match, 255 does
            // not.
            val maskEmpty = word and (word.inv() shl 7) and MSB_MASK
            if (maskEmpty != 0L) {
                // Trailing zeros divided by 8 give the byte offset of the first match, e.g. 23
                // zeros means offset 2.
                return (index + (maskEmpty.countTrailingZeroBits() shr 3)) and mask
            }
            probeCount += 8 // move to next group (8 slots)
            // Steps grow by 8, 16, 24 and so on, so successive groups start 8, 24 and 48 slots
            // past the first, wrapped by capacity.
            index = (index + probeCount) and mask
        }
    }

    /**
     * Returns the slot of obj when present; otherwise claims a slot for it, marks it full and
     * returns the inverse of that index, so a negative result means a new key whose key and value
     * are not yet written. A null key hashes as 0.
     */
    fun findSlot(obj: Any?): Int {
        val hash = (obj?.hashCode() ?: 0) * -862048943
        val hash2 = hash xor (hash shl 16)
        // The upper 25 bits choose the starting slot and the low 7 bits form the tag kept in the
        // control byte.
        val hash1 = hash2 ushr 7
        val hash2Val = hash2 and 0x7f
        val mask = capacity
        var index = hash1 and mask
        var probeCount = 0
        while (true) {
            val metadata = controlBytes
            val wordIndex = index shr 3
            val shift = (index and 7) shl 3
            val low = metadata[wordIndex] ushr shift
            val word = ((metadata[wordIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or low
            val hash2Long = hash2Val.toLong()
            // SIMD-like search for potential matches
            val matches = word xor (hash2Long * 0x0101010101010101L)
            // Bytes equal to the tag become 0 after the XOR, and the borrow trick sets the high
            // bit of each zero byte; borrows can also flag a neighbouring byte, which the key
            // equality check discards.
            var matchMask = matches.inv() and (matches - 0x0101010101010101L) and MSB_MASK
            while (matchMask != 0L) {
                val matchIndex = (index + (matchMask.countTrailingZeroBits() shr 3)) and mask
                if (keys[matchIndex] == obj) {
                    return matchIndex
                }
                matchMask = matchMask and (matchMask - 1L) // clear lowest set bit
            }

            // An empty slot in the group means the key isn't in the map
            if (((word.inv() shl 6) and word and MSB_MASK) != 0L) {
                // The shift by 6 tests bit 1, so only 128 ends the probe and deleted 254 slots
                // keep it going, since the key may sit beyond them. The insert slot then comes
                // from a fresh probe that may reuse a deleted slot.
                var probeStart = findInsertSlot(hash1)
                // Check if we need to rehash
                if (growthLeft == 0 &&
                    ((controlBytes[probeStart shr 3] shr ((probeStart and 7) shl 3)) and 0xffL) != 254L
                ) {
                    // Room is needed only when growthLeft is 0 and the chosen slot is not deleted,
                    // since reusing a deleted slot costs no growth. Tables over 8 slots at most
                    // 25/32 full rehash in place: capacity 15 with size 11 gives 352 ≤ 375 and
                    // cleans up, while size 12 gives 384 and grows.
                    val currentCapacity = capacity
                    if (currentCapacity > 8 &&
                        (size.toLong() * 32L).toULong() <= (currentCapacity.toLong() * 25L).toULong()
                    ) {
                        // Tombstone cleanup logic
                        val control = controlBytes
                        val realCapacity = capacity
                        val objs = keys
                        val slotValues = values
                        val groupCount = (realCapacity + 7) shr 3
                        for (group in 0 until groupCount) {
                            // Per byte, a set high bit (empty, deleted, sentinel) becomes 128 and
                            // a full byte becomes 254, with no carries: ~0x80 + 1 = 0x80 and ~0x00
                            // + 0 = 0xFF, masked to 0xFE. Afterwards 254 marks an entry still
                            // waiting to be placed.
                            val highBits = control[group] and MSB_MASK
                            control[group] = -0x0101010101010102L and (highBits.inv() + (highBits ushr 7))
                        }
                        val lastIndex = control.lastIndex
                        val beforeLast = lastIndex - 1
                        // Re-marks the top byte of the next-to-last word and copies the first
                        // group into the last word before entries are moved.
                        control[beforeLast] = (control[beforeLast] and 0xffffffffffffffL) or -0x0100000000000000L
                        control[lastIndex] = control[0]
                        var j = 0
                        while (j != realCapacity) {
                            val slotWordIndex = j shr 3
                            val slotWord = control[slotWordIndex]
                            val slotShift = (j and 7) shl 3
                            val slotControl = (slotWord shr slotShift) and 0xffL
                            // Only slots still marked 254 are placed; every other slot is skipped.
                            if (slotControl == 128L || slotControl != 254L) {
                                j++
                                continue
                            }
                            val movedKey = objs[j]
                            val hashCode = (movedKey?.hashCode() ?: 0) * -862048943
                            val x = hashCode xor (hashCode shl 16)
                            val movedHash1 = x ushr 7
                            val hashes = findInsertSlot(movedHash1)
                            val i = movedHash1 and realCapacity
                            // If the new slot and j fall in the same probe group counted from the
                            // hash's start, the entry stays put and just gets its tag back.
                            if (((hashes - i) and realCapacity) / 8 == ((j - i) and realCapacity) / 8) {
                                control[slotWordIndex] = ((x and 0x7f).toLong() shl slotShift) or
                                    (control[slotWordIndex] and (255L shl slotShift).inv())
                                // The last word is refreshed from the first group after each
                                // control change so the copied bytes follow it.
                                control[control.size - 1] = (control[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                j++
                                continue
                            }
                            val targetWordIndex = hashes shr 3
                            val targetWord = control[targetWordIndex]
                            val targetShift = (hashes and 7) shl 3
                            // An empty target receives the entry and j becomes empty; otherwise
                            // the target holds another waiting entry, so the two swap, the target
                            // is tagged, and j-- makes the loop place the entry just swapped into
                            // j.
                            if (((targetWord shr targetShift) and 0xffL) == 128L) {
                                control[targetWordIndex] = ((255L shl targetShift).inv() and targetWord) or
                                    ((x and 0x7f).toLong() shl targetShift)
                                control[slotWordIndex] = (control[slotWordIndex] and (255L shl slotShift).inv()) or
                                    (128L shl slotShift)
                                objs[hashes] = objs[j]
                                objs[j] = null
                                slotValues[hashes] = slotValues[j]
                                slotValues[j] = 0
                            } else {
                                control[targetWordIndex] = ((x and 0x7f).toLong() shl targetShift) or
                                    ((255L shl targetShift).inv() and targetWord)
                                val obj3: Any? = objs[hashes]
                                objs[hashes] = objs[j]
                                objs[j] = obj3
                                val c: Int = slotValues[hashes]
                                slotValues[hashes] = slotValues[j]
                                slotValues[j] = c
                                j--
                            }
                            control[control.size - 1] = (control[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                            j++
                        }
                        // Recomputed because deleted slots were turned back into empty ones.
                        growthLeft = ConstantsHolder2.maxGrowth(capacity) - size
                    } else {
                        // Grow path: setCapacity keeps size, and each full old slot is reinserted
                        // by its hash alone, with no equality checks because keys in the table are
                        // distinct.
                        val newCapacity = ConstantsHolder2.nextCapacity(capacity)
                        val oldControl = controlBytes
                        val oldKeys = keys
                        val oldValues = values
                        val oldCapacity = capacity
                        setCapacity(newCapacity)
                        val newControl = controlBytes
                        val newKeys = keys
                        val newValues = values
                        val newRealCapacity = capacity
                        for (oldIndex in 0 until oldCapacity) {
                            // Check if slot is FULL (0-127)
                            if (((oldControl[oldIndex shr 3] shr ((oldIndex and 7) shl 3)) and 0xffL) < 128L) {
                                val thatKey = oldKeys[oldIndex]
                                val hash4 = (thatKey?.hashCode() ?: 0) * -862048943
                                val hash5 = hash4 xor (hash4 shl 16)
                                val insertSlot = findInsertSlot(hash5 ushr 7)
                                val insertWordIndex = insertSlot shr 3
                                val insertShift = (insertSlot and 7) shl 3
                                val updated = (newControl[insertWordIndex] and (255L shl insertShift).inv()) or
                                    ((hash5 and 0x7f).toLong() shl insertShift)
                                newControl[insertWordIndex] = updated
                                // Also writes the copied control word: with capacity 15, slot 3
                                // maps to (((3 - 7) and 15) + 7) shr 3 = 2, the word holding bytes
                                // 16 to 23 past the sentinel; for slots 7 and up the index is the
                                // slot's own word.
                                newControl[(((insertSlot - 7) and newRealCapacity) + (newRealCapacity and 7)) shr 3] = updated
                                newKeys[insertSlot] = thatKey
                                newValues[insertSlot] = oldValues[oldIndex]
                            }
                        }
                    }
                    // Probed again because the table layout has changed.
                    probeStart = findInsertSlot(hash1)
                }
                // Perform insert
                size++
                val availableGrowth = growthLeft
                val control = controlBytes
                val targetWordIndex = probeStart shr 3
                val targetWord = control[targetWordIndex]
                val targetShift = (probeStart and 7) shl 3
                // growthLeft drops only when an empty (128) slot is claimed; reusing a deleted
                // slot leaves it unchanged.
                growthLeft = availableGrowth - (if (((targetWord shr targetShift) and 0xffL) == 128L) 1 else 0)
                val actualCapacity = capacity
                val updated = (targetWord and (255L shl targetShift).inv()) or (hash2Long shl targetShift)
                control[targetWordIndex] = updated
                control[(((probeStart - 7) and actualCapacity) + (actualCapacity and 7)) shr 3] = updated
                return probeStart.inv()
            }
            probeCount += 8
            index = (index + probeCount) and mask
        }
    }

    /**
     * Nonzero requests become at least 7 after normalizeCapacity; the word count rounds cap + 15
     * down to a multiple of 8 bytes, so capacity 15 gives 3 words covering 15 slots, the sentinel
     * and the copied bytes. Every slot starts empty and keys and values get fresh arrays, so
     * callers must copy old contents themselves.
     */
    fun setCapacity(newCapacity: Int) {
        val cap = if (newCapacity > 0) maxOf(7, ConstantsHolder2.normalizeCapacity(newCapacity)) else 0
        capacity = cap
        val control: LongArray
        if (cap == 0) {
            control = ConstantsHolder2.EMPTY_GROUP
        } else {
            val groupCount = ((cap + 15) and 7.inv()) shr 3
            control = LongArray(groupCount)
            control.fill(MSB_MASK, 0, groupCount)
        }
        controlBytes = control
        // Set the sentinel at the end of control bytes
        val sentinelIndex = cap shr 3
        val sentinelMask = 255L shl ((cap and 7) shl 3)
        control[sentinelIndex] = (control[sentinelIndex] and sentinelMask.inv()) or sentinelMask
        // size is not reset here, so during growth growthLeft already counts the entries about to
        // be copied back.
        growthLeft = ConstantsHolder2.maxGrowth(capacity) - size
        keys = arrayOfNulls(cap)
        values = IntArray(cap)
    }

    /**
     * Marks the slot deleted (254) instead of empty so lookups keep probing past it; growthLeft is
     * not raised and the value stays in place.
     */
    fun eraseSlot(i: Int) {
        size--
        val control = controlBytes
        val realCapacity = capacity
        val wordIndex = i shr 3
        val shift = (i and 7) shl 3
        val updated = (control[wordIndex] and (255L shl shift).inv()) or (254L shl shift)
        control[wordIndex] = updated
        // Keeps the copied control word past the sentinel in step, using the same index formula as
        // insertion.
        control[(((i - 7) and realCapacity) + (realCapacity and 7)) shr 3] = updated
        keys[i] = null
    }

    /**
     * Writes value for obj, inverting a negative findSlot result to get the newly claimed slot; an
     * existing key has its value overwritten.
     */
    fun putAtSlot(value: Int, obj: Any?) {
        var slot = findSlot(obj)
        if (slot < 0) {
            slot = slot.inv()
        }
        keys[slot] = obj
        values[slot] = value
    }

    constructor() : this(6)
}
