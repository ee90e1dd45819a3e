/*
 * Stores distinct ints with open addressing. metadata holds one control byte per slot, followed by
 * a sentinel and a mirror of the first group, and elements holds the values at the same indices;
 * capacity doubles as the probe mask. insert, remove and findEmptySlot hash a value the same way,
 * split the hash into a start position (h1) and a seven-bit tag (h2), and scan eight control bytes
 * per step. remove only leaves tombstones. When growthLeft runs out, insert either clears the
 * tombstones in place or grows through rehash and reinserts every element, since rehash only
 * allocates.
 */
package unnamed;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

/**
 * Mutable open-addressing set of primitive int values. Every slot has one control byte, eight of
 * them packed into a long, and lookups probe a group of eight slots at a time.
 * Control bytes: 128 marks an empty slot, 254 a deleted one, 255 the end sentinel, and values
 * below 128 hold the low seven hash bits of a stored element.
 */
public final class IntSwissSet extends IntSetBase {

    /**
     * Counts the empty slots insert may still fill before it must compact or grow. Taking an empty
     * slot lowers it, reusing a deleted slot does not, and remove leaves it unchanged.
     */
    public int growthLeft;

    /**
     * Adds the element; returns whether the set changed.
     */
    @SuppressWarnings("WeakerAccess")
    public final boolean insert(int element) {
        final int length = size;
        // The multiply-and-fold hash is repeated in insert, remove, compaction and growth. All
        // copies must stay identical, or a value stored by one path is not found by another.
        final int scrambled = element * -862048943;
        final int hash = scrambled ^ scrambled << 16;
        // Tags are always below 128, so a control byte under 128 always means a full slot.
        final int h1 = hash >>> 7;
        final int h2 = hash & 0x7f;
        final int mask = capacity;
        int offset = h1 & mask;

        // Start at the group of 8 bytes beginning at offset and visit the following groups
        // by triangular numbers, so that every group is probed.
        int numProbes = 0;
        while (true) {
            final long[] ctrl = metadata;
            final int groupIndex = offset >> 3;
            final int shift = (offset & 7) << 3;
            final long low = ctrl[groupIndex] >>> shift;
            // Assembles the eight control bytes that start at offset, taking them from two words
            // when needed. For offset 13 the shift is 40, so low gives bytes 13 to 15 and the next
            // word supplies bytes 16 to 20. At shift 0 the mask -(long) shift >> 63 is zero and
            // drops the next word, because Java reduces a long shift of 64 to 0.
            final long group = -(long) shift >> 63 & ctrl[groupIndex + 1] << 64 - shift | low;
            final long h2Pattern = h2;
            // Broadcasting h2 into all eight bytes makes the XOR zero wherever the tag matches,
            // and the next line flags each zero byte in its high bit. A flag may be a false hit,
            // which the element check below rejects.
            final long diff = group ^ h2Pattern * 72340172838076673L;
            long matchedPositions = ~diff & diff - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int matchedOffset;
                if (matchedPositions != 0L) {
                    matchedOffset = offset + (Long.numberOfTrailingZeros(matchedPositions) >> 3) & mask;
                    if (elements[matchedOffset] != element) {
                        matchedPositions &= matchedPositions - 1L;
                        continue;
                    }
                } else {
                    // No empty slot in this group: the element may still be further along.
                    if ((~group << 6 & group & 0x8080808080808080L) == 0L) {
                        numProbes += 8;
                        offset = offset + numProbes & mask;
                        break;
                    }
                    // This point is reached only when the value is absent. findEmptySlot may
                    // return a deleted slot, so tombstones on the path are reused first.
                    matchedOffset = findEmptySlot(h1);
                    // Taking a deleted slot costs no budget, so room is made only when the budget
                    // is spent and the chosen slot is a fresh one.
                    if (growthLeft == 0 && (metadata[matchedOffset >> 3] >> ((matchedOffset & 7) << 3) & 0xffL) != 254L) {
                        final int currentCapacity = capacity;
                        compaction:
                        {
                            if (currentCapacity > 8) {
                                final long currentSize = size;
                                // Compares size * 32 with capacity * 25 as unsigned values by
                                // flipping the sign bits. Compaction therefore happens only while
                                // at most 25/32 of the slots are live and the table has more than
                                // eight slots. With capacity 15, size 11 gives 352 against 375 and
                                // compacts in place, while size 12 gives 384 and grows instead.
                                if (Long.compare(currentSize * 32L ^ 0x8000000000000000L, currentCapacity * 25L ^ 0x8000000000000000L) <= 0) {
                                    // Few live elements: reclaim deleted slots in place instead of growing.
                                    final long[] ctrlBytes = metadata;
                                    final int cap = capacity;
                                    final int[] slots = elements;
                                    final int groupCount = cap + 7 >> 3;
                                    // Deleted slots become empty, full slots become deleted.
                                    for (int g = 0; g < groupCount; g++) {
                                        final long fullBits = ctrlBytes[g] & 0x8080808080808080L;
                                        // In each byte a set high bit (empty, deleted or sentinel)
                                        // becomes 128 and a clear one (full) becomes 254, with no
                                        // carry between bytes. The sentinel is lost here, which is
                                        // why the next two lines restore it and rebuild the
                                        // mirror.
                                        ctrlBytes[g] = 0xfefefefefefefefeL & ~fullBits + (fullBits >>> 7);
                                    }
                                    final int lastIndex = ArraysKt.v(ctrlBytes);
                                    final int beforeLast = lastIndex - 1;
                                    // Puts 255 back at byte capacity, the top byte of this word,
                                    // for example byte 15 for capacity 15. Word 0 is then copied
                                    // into the mirror word.
                                    ctrlBytes[beforeLast] = ctrlBytes[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                                    ctrlBytes[lastIndex] = ctrlBytes[0];
                                    int index = 0;
                                    while (index != cap) {
                                        final int slotGroup = index >> 3;
                                        final long word = ctrlBytes[slotGroup];
                                        final int slotShift = (index & 7) << 3;
                                        final long ctrlByte = word >> slotShift & 0xffL;
                                        if (ctrlByte == 128L || ctrlByte != 254L) {
                                            index++;
                                            continue;
                                        }
                                        final int slotScrambled = slots[index] * -862048943;
                                        final int slotHash = slotScrambled ^ slotScrambled << 16;
                                        final int slotH1 = slotHash >>> 7;
                                        final int target = findEmptySlot(slotH1);
                                        final int probeStart = slotH1 & cap;
                                        // The element stays where it is when its current slot and
                                        // findEmptySlot's choice fall in the same probe group,
                                        // counted from its own start. With capacity 15, start 3,
                                        // index 5 and target 9, both give group 0.
                                        if ((target - probeStart & cap) / 8 == (index - probeStart & cap) / 8) {
                                            // Already in the right group: just mark it full again.
                                            ctrlBytes[slotGroup] = ctrlBytes[slotGroup] & ~(255L << slotShift) | (long) (slotHash & 0x7f) << slotShift;
                                            ctrlBytes[ctrlBytes.length - 1] = ctrlBytes[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                            index++;
                                            continue;
                                        }
                                        final int targetGroup = target >> 3;
                                        final long targetWord = ctrlBytes[targetGroup];
                                        final int targetShift = (target & 7) << 3;
                                        if ((targetWord >> targetShift & 0xffL) == 128L) {
                                            ctrlBytes[targetGroup] = targetWord & ~(255L << targetShift) | (long) (slotHash & 0x7f) << targetShift;
                                            ctrlBytes[slotGroup] = ctrlBytes[slotGroup] & ~(255L << slotShift) | 128L << slotShift;
                                            slots[target] = slots[index];
                                            slots[index] = 0;
                                        } else {
                                            // Target holds another element still to be placed: swap and revisit this slot.
                                            ctrlBytes[targetGroup] = (long) (slotHash & 0x7f) << targetShift | targetWord & ~(255L << targetShift);
                                            final int swapped = slots[target];
                                            slots[target] = slots[index];
                                            slots[index] = swapped;
                                            index--;
                                        }
                                        ctrlBytes[ctrlBytes.length - 1] = ctrlBytes[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                        index++;
                                    }
                                    growthLeft = ConstantsHolder2.growthLimit(capacity) - size;
                                    break compaction;
                                }
                            }
                            // Grow the table and move every live element into the new storage.
                            final int newCapacity = ConstantsHolder2.nextCapacity(capacity);
                            final long[] oldCtrl = metadata;
                            final int[] oldSlots = elements;
                            final int oldCapacity = capacity;
                            rehash(newCapacity);
                            final long[] newCtrl = metadata;
                            final int[] newSlots = elements;
                            final int newMask = capacity;
                            for (int i = 0; i < oldCapacity; i++) {
                                if ((oldCtrl[i >> 3] >> ((i & 7) << 3) & 0xffL) < 128L) {
                                    final int value = oldSlots[i];
                                    final int valueScrambled = value * -862048943;
                                    final int valueHash = valueScrambled ^ valueScrambled << 16;
                                    final int newOffset = findEmptySlot(valueHash >>> 7);
                                    final int newGroup = newOffset >> 3;
                                    final int newShift = (newOffset & 7) << 3;
                                    // Writes the tag into its own word and also into word ((offset
                                    // - 7) & mask) + (mask & 7) >> 3. For an offset in the first
                                    // group that is the mirror word: capacity 15 and offset 3 give
                                    // word 2.
                                    newCtrl[(newOffset - 7 & newMask) + (newMask & 7) >> 3] = newCtrl[newGroup] = newCtrl[newGroup] & ~(255L << newShift)
                                            | (long) (valueHash & 0x7f) << newShift;
                                    newSlots[newOffset] = value;
                                }
                            }
                        }
                        // Compaction or growth changed the layout, so the slot found earlier is
                        // stale and is looked up again.
                        matchedOffset = findEmptySlot(h1);
                    }

                    size++;

                    final int left = growthLeft;
                    final long[] longArr0 = metadata;
                    final int insertGroup = matchedOffset >> 3;
                    final long insertWord = longArr0[insertGroup];
                    final int insertShift = (matchedOffset & 7) << 3;
                    growthLeft = left - ((insertWord >> insertShift & 0xffL) == 128L ? 1 : 0);
                    final int mask2 = capacity;
                    final int index = (matchedOffset - 7 & mask2) + (mask2 & 7) >> 3;
                    longArr0[index] = longArr0[insertGroup] = insertWord & ~(255L << insertShift) | h2Pattern << insertShift;
                }
                elements[matchedOffset] = element;
                // A value that was already present reaches here with size unchanged, so the method
                // returns false after writing the same value back.
                return size != length;
            }
        }
    }

    /**
     * Creates storage for at least the given number of elements.
     */
    public IntSwissSet(int initialCapacity) {
        super();

        metadata = ConstantsHolder2.EMPTY_GROUP;
        elements = IntSetDefaults.EMPTY;

        // A negative request never returns normally, because either the fail call or the throw
        // after it ends construction.
        if (initialCapacity >= 0 ? true : false) {
            rehash(ConstantsHolder2.capacityForSize(initialCapacity));
        } else {
            ThrowUtils.fail("Capacity must be a positive value.");
            throw null;
        }
    }

    public IntSwissSet() {
        this(6);
    }

    /**
     * Removes the element; returns whether it was present.
     */
    public final boolean remove(int element) {
        final int scrambled = -862048943 * element;
        final int hash = scrambled ^ scrambled << 16;
        final int h2 = hash & 0x7f;
        final int mask = capacity;
        int offset = hash >>> 7 & mask;

        // Probe group by group until the element or an empty slot is found.
        int numProbes = 0;
        boolean exists = false;
        while (true) {
            final long[] ctrl = metadata;
            final int groupIndex = offset >> 3;
            final int shift = (offset & 7) << 3;
            final long low = ctrl[groupIndex] >>> shift;
            final long group = ctrl[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            final long diff = h2 * 72340172838076673L ^ group;
            long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int matchedOffset;
                if (matches != 0L) {
                    matchedOffset = (Long.numberOfTrailingZeros(matches) >> 3) + offset & mask;
                    if (elements[matchedOffset] != element) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // As in insert, only a group that contains an empty slot proves the value is
                    // absent.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        numProbes += 8;
                        offset = offset + numProbes & mask;
                        break;
                    }
                    matchedOffset = -1;
                }
                if (matchedOffset >= 0) {
                    exists = true;
                }
                if (exists)
                    markDeleted(matchedOffset);

                return exists;
            }
        }
    }

    /**
     * Turns the slot into a tombstone (254) in both its own word and the mirror, and decrements
     * size. growthLeft is not given back, so tombstones keep counting against the budget until
     * insert compacts or grows.
     */
    public final void markDeleted(int offset) {
        size--;

        final long[] longArr0 = metadata;
        final int mask = capacity;
        final int word = offset >> 3;
        final int shift = (offset & 7) << 3;
        longArr0[(offset - 7 & mask) + (mask & 7) >> 3] = longArr0[word] = longArr0[word] & ~(255L << shift) | 254L << shift;
    }

    /**
     * Probes from h1 with the same start and steps as the lookups, and loops until it reaches an
     * empty or deleted slot.
     */
    public final int findEmptySlot(int h1) {
        final int mask = capacity;
        int offset = h1 & mask;

        int numProbes = 0;
        while (true) {
            final long[] ctrl = metadata;
            final int groupIndex = offset >> 3;
            final int shift = (offset & 7) << 3;
            final long low = ctrl[groupIndex] >>> shift;
            final long group = ctrl[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;

            // Bytes with the high bit set and the low bit clear are empty or deleted slots.
            final long emptyMatches = group & ~group << 7 & 0x8080808080808080L;
            if (emptyMatches != 0L) {
                return offset + (Long.numberOfTrailingZeros(emptyMatches) >> 3) & mask;
            }

            numProbes += 8;
            offset = offset + numProbes & mask;
        }
    }

    public final void rehash(int targetSize) {
        final int newCapacity;
        if (targetSize > 0) {
            newCapacity = Math.max(7, ConstantsHolder2.normalizeCapacity(targetSize));
        } else {
            newCapacity = 0;
        }
        capacity = newCapacity;

        // Allocate control bytes with every slot marked empty.
        final long[] a;
        if (newCapacity == 0) {
            a = ConstantsHolder2.EMPTY_GROUP;
        } else {
            // Allocates capacity + 8 bytes rounded up to whole words. Capacity 7 gives 2 words:
            // slots 0 to 6, the sentinel at byte 7 and an eight-byte mirror.
            final int wordCount = (newCapacity + 15 & ~7) >> 3;
            a = new long[wordCount];
            Arrays.fill(a, 0, wordCount, -9187201950435737472L);
        }
        metadata = a;

        // Mark the sentinel byte after the last slot.
        final int i = newCapacity >> 3;
        final long word = a[i];
        final long sentinel = 255L << ((newCapacity & 7) << 3);
        a[i] = word & ~sentinel | sentinel;
        // The budget comes from the new capacity minus the current size. The elements array is new
        // and empty, so a caller holding live elements must reinsert them, as insert's growth path
        // does.
        growthLeft = ConstantsHolder2.growthLimit(capacity) - size;
        elements = new int[newCapacity];
    }
}
