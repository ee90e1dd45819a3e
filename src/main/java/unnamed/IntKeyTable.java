/*
 * Maps int keys to int values in an open-addressed table. Occupancy lives in a long[] of control
 * bytes, eight per word, beside parallel keys and values arrays. A control byte with its high bit
 * clear is a full slot holding 7 bits of the key's hash; 0x80 marks an empty slot, 0xFE a slot
 * that may be reused without using up growthLeft, and 0xFF the marker at index capacity. put
 * probes eight bytes at a time and overwrites an existing key's value. When growthLeft reaches
 * zero, put either cleans the table in place or grows it through allocate, which replaces all
 * three arrays.
 */
package unnamed;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class IntKeyTable extends SwissTableBase {
    /**
     * Count of empty 0x80 slots that can still be filled before put must rehash; allocate and
     * clear set it to growthLimit minus size, and it is lowered only when an insert takes an empty
     * slot.
     */
    public int growthLeft;

    /**
     * Returns the first slot, probing by groups from hash & capacity, whose control byte is 0x80
     * or 0xFE; full slots and the 0xFF marker are skipped. It loops until it finds one, so at
     * least one such slot must exist.
     */
    public final int findEmptySlot(int hash) {
        int mask = this.capacity;
        int slot = hash & mask;
        int probeOffset = 0;
        while (true) {
            long[] control = this.control;
            int group = slot >> 3;
            int shift = (slot & 7) << 3;
            long low = control[group] >>> shift;
            // Assembles the eight control bytes that start at slot, even when slot is not a
            // multiple of 8: the low bytes come from this word and the rest from the next one. The
            // mask -(shift) >> 63 is zero when shift is 0, because Java reduces << 64 to << 0 and
            // would otherwise OR in the whole next word.
            long word = control[group + 1] << 64 - shift & -(long) shift >> 63 | low;
            // Sets bit 7 of each byte whose high bit is set and whose bit 0 is clear; this matches
            // 0x80 and 0xFE but not 0xFF or full bytes.
            long empties = word & ~word << 7 & 0x8080808080808080L;
            if (empties != 0L) {
                // For example, if the third byte of the window matches, the trailing zero count is
                // 23, 23 >> 3 is 2, and the result is slot + 2.
                return slot + (Long.numberOfTrailingZeros(empties) >> 3) & mask;
            }
            probeOffset += 8;
            // The offset grows by 8 each round, so the start moves by 8, 16, 24 and so on,
            // wrapping through the mask.
            slot = slot + probeOffset & mask;
        }
    }

    /**
     * Sets capacity to 0 or to at least 7 and builds fresh control, keys and values arrays.
     * Existing entries are dropped and size is kept, so the caller must reinsert the entries.
     */
    public final void allocate(int requested) {
        int newCapacity;
        if (requested > 0) {
            newCapacity = Math.max(7, ConstantsHolder2.log2Ceil(requested));
        } else {
            newCapacity = 0;
        }
        this.capacity = newCapacity;
        long[] control;
        if (newCapacity == 0) {
            control = ConstantsHolder2.EMPTY_GROUPS;
        } else {
            // One extra group beyond the slots lets an eight-byte window start at any slot; for
            // example, capacity 7 gives (22 & ~7) >> 3 = 2 words.
            int groupCount = (newCapacity + 15 & ~7) >> 3;
            control = new long[groupCount];
            Arrays.fill(control, 0, groupCount, -9187201950435737472L);
        }
        this.control = control;
        int sentinelGroup = newCapacity >> 3;
        long word = control[sentinelGroup];
        long sentinelMask = 255L << ((newCapacity & 7) << 3);
        // Writes 0xFF at byte index capacity, where probing windows meet the end marker; for
        // capacity 7 this is the top byte of word 0.
        control[sentinelGroup] = word & ~sentinelMask | sentinelMask;
        this.growthLeft = ConstantsHolder2.growthLimit(this.capacity) - this.size;
        this.keys = new int[newCapacity];
        this.values = new int[newCapacity];
    }

    /**
     * Starts from the shared empty arrays so that allocate can replace them; a negative capacity
     * is rejected through ThrowUtils.fail.
     */
    public IntKeyTable(int initialCapacity) {
        this.control = ConstantsHolder2.EMPTY_GROUPS;
        int[] emptyInts = EmptyHolder.EMPTY_INTS;
        this.keys = emptyInts;
        this.values = emptyInts;
        if (initialCapacity < 0) {
            ThrowUtils.fail("Capacity must be a positive value.");
            throw null;
        }
        allocate(ConstantsHolder2.computeCapacity(initialCapacity));
    }

    public IntKeyTable() {
        this(6);
    }

    /**
     * Inserts the key with its value, or overwrites the value when the key is already present.
     */
    public final void put(int key, int value) {
        int scrambled = key * -862048943;
        // The mixed hash is split: the low 7 bits become the control tag and the rest picks the
        // start slot. For example, hash 0x1234 gives tag 0x34 and probeHash 0x24.
        int hash = scrambled ^ scrambled << 16;
        int probeHash = hash >>> 7;
        int tagBits = hash & 0x7f;
        int mask = this.capacity;
        int slot = probeHash & mask;
        int probeOffset = 0;
        while (true) {
            long[] control = this.control;
            int group = slot >> 3;
            int shift = (slot & 7) << 3;
            long low = control[group] >>> shift;
            long high = control[group + 1] << 64 - shift;
            int unchanged = 0;
            long word = -(long) shift >> 63 & high | low;
            long tag = tagBits;
            // Multiplying the tag by the byte-repeat constant copies it into all eight bytes, so
            // the XOR leaves a zero byte wherever a control byte equals the tag.
            long diff = word ^ tag * 72340172838076673L;
            // Flags the zero bytes of diff. This can include false hits, so each candidate is
            // checked against keys before it is used.
            long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int index;
                if (matches != 0L) {
                    index = slot + (Long.numberOfTrailingZeros(matches) >> 3) & mask;
                    if (this.keys[index] != key) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // No empty slot in this group: continue probing
                    if ((~word << 6 & word & 0x8080808080808080L) == 0L) {
                        probeOffset += 8;
                        slot = slot + probeOffset & mask;
                        break;
                    }
                    // No key matched and the window holds an empty byte, so the key is absent;
                    // this picks the slot it will take.
                    int target = findEmptySlot(probeHash);
                    // Room has to be made only when no growth is left and the chosen slot is not a
                    // 0xFE slot, since reusing a 0xFE slot costs no growth.
                    if (this.growthLeft == 0 && (this.control[target >> 3] >> ((target & 7) << 3) & 0xffL) != 254L) {
                        int currentCapacity = this.capacity;
                        rehash:
                        {
                            if (currentCapacity > 8) {
                                long currentSize = size;
                                UnsignedCompanion unsignedCompanion = UnsignedLongs.COMPANION;
                                // Compares size * 32 with capacity * 25 as unsigned values by
                                // flipping the sign bits. For example, capacity 127 and size 90
                                // give 2880 <= 3175, so the table is cleaned rather than grown.
                                // Tables of capacity 8 or less always grow.
                                if (Long.compare(currentSize * 32L ^ 0x8000000000000000L, currentCapacity * 25L ^ 0x8000000000000000L) <= 0) {
                                    // Many deleted slots: drop the tombstones in place instead of growing
                                    long[] ctrl = this.control;
                                    int cap = this.capacity;
                                    int[] keyArray = this.keys;
                                    int[] valueArray = this.values;
                                    int groupCount = cap + 7 >> 3;
                                    for (int g = 0; g < groupCount; g++) {
                                        long special = ctrl[g] & 0x8080808080808080L;
                                        // Per byte, 0x80, 0xFE and 0xFF become 0x80, and full
                                        // bytes become 0xFE, which marks every live entry for
                                        // reinsertion.
                                        ctrl[g] = 0xfefefefefefefefeL & ~special + (special >>> 7);
                                    }
                                    int lastIndex = ArraysKt.v(ctrl);
                                    int beforeLast = lastIndex - 1;
                                    // Puts 0xFF back in the top byte of the next-to-last word, and
                                    // mirrors word 0 into the last word so that windows running
                                    // past the end see the first slots.
                                    ctrl[beforeLast] = ctrl[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                                    ctrl[lastIndex] = ctrl[0];
                                    int i = 0;
                                    while (i != cap) {
                                        int slotGroup = i >> 3;
                                        long slotWord = ctrl[slotGroup];
                                        int slotShift = (i & 7) << 3;
                                        long slotByte = slotWord >> slotShift & 0xffL;
                                        // Only 0xFE slots, the live entries not yet placed, are
                                        // processed.
                                        if (slotByte == 128L || slotByte != 254L) {
                                            i++;
                                            continue;
                                        }
                                        int movedScrambled = keyArray[i] * -862048943;
                                        int movedHash = movedScrambled ^ movedScrambled << 16;
                                        int movedProbeHash = movedHash >>> 7;
                                        int dest = findEmptySlot(movedProbeHash);
                                        int probeStart = movedProbeHash & cap;
                                        // If the new slot falls in the same probe group as the
                                        // current one, measured from the key's start, the entry
                                        // stays where it is and only its tag is written.
                                        if ((dest - probeStart & cap) / 8 == (i - probeStart & cap) / 8) {
                                            ctrl[slotGroup] = ctrl[slotGroup] & ~(255L << slotShift) | (long) (movedHash & 0x7f) << slotShift;
                                            ctrl[ctrl.length - 1] = ctrl[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                            i++;
                                            continue;
                                        }
                                        int destGroup = dest >> 3;
                                        long destWord = ctrl[destGroup];
                                        int destShift = (dest & 7) << 3;
                                        // An empty target takes the entry, and the old slot
                                        // becomes empty.
                                        if ((destWord >> destShift & 0xffL) == 128L) {
                                            ctrl[destGroup] = (long) (movedHash & 0x7f) << destShift | destWord & ~(255L << destShift);
                                            ctrl[slotGroup] = ctrl[slotGroup] & ~(255L << slotShift) | 128L << slotShift;
                                            keyArray[dest] = keyArray[i];
                                            keyArray[i] = 0;
                                            valueArray[dest] = valueArray[i];
                                            valueArray[i] = 0;
                                        } else {
                                            // The target holds another unplaced entry: the two are
                                            // swapped and i steps back, so slot i is processed
                                            // again with the entry that was swapped in.
                                            ctrl[destGroup] = (long) (movedHash & 0x7f) << destShift | destWord & ~(255L << destShift);
                                            int swapKey = keyArray[dest];
                                            keyArray[dest] = keyArray[i];
                                            keyArray[i] = swapKey;
                                            int swapValue = valueArray[dest];
                                            valueArray[dest] = valueArray[i];
                                            valueArray[i] = swapValue;
                                            i--;
                                        }
                                        ctrl[ctrl.length - 1] = ctrl[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                        i++;
                                    }
                                    this.growthLeft = ConstantsHolder2.growthLimit(this.capacity) - size;
                                    break rehash;
                                }
                            }
                            // Grow the table and reinsert every full slot
                            int newCapacity = ConstantsHolder2.nextCapacity(this.capacity);
                            long[] oldControl = this.control;
                            int[] oldKeys = this.keys;
                            int[] oldValues = this.values;
                            int oldCapacity = this.capacity;
                            // allocate resets growthLeft from the unchanged size, so the copy loop
                            // below does not adjust it.
                            allocate(newCapacity);
                            long[] newControl = this.control;
                            int[] newKeys = this.keys;
                            int[] newValues = this.values;
                            int newMask = this.capacity;
                            for (int j = 0; j < oldCapacity; j++) {
                                // Copies only full slots, whose control byte is below 0x80.
                                if ((oldControl[j >> 3] >> ((j & 7) << 3) & 0xffL) < 128L) {
                                    int oldKey = oldKeys[j];
                                    int keyScrambled = oldKey * -862048943;
                                    int keyHash = keyScrambled ^ keyScrambled << 16;
                                    int dest = findEmptySlot(keyHash >>> 7);
                                    int destGroup = dest >> 3;
                                    int destShift = (dest & 7) << 3;
                                    // Writes the tag and also the same byte at its mirrored
                                    // position, so the copy that windows read past the end stays
                                    // in step.
                                    newControl[(dest - 7 & newMask) + (newMask & 7) >> 3] = newControl[destGroup] = newControl[destGroup] & ~(255L << destShift)
                                            | (long) (keyHash & 0x7f) << destShift;
                                    newKeys[dest] = oldKey;
                                    newValues[dest] = oldValues[j];
                                }
                            }
                        }
                        // Slot positions have changed, so the target is searched for again.
                        target = findEmptySlot(probeHash);
                    }
                    size++;
                    int remaining = this.growthLeft;
                    long[] ctrl = this.control;
                    int targetGroup = target >> 3;
                    long targetWord = ctrl[targetGroup];
                    int targetShift = (target & 7) << 3;
                    // growthLeft drops only when an empty 0x80 slot is taken; reusing a 0xFE slot
                    // costs nothing.
                    this.growthLeft = remaining - ((targetWord >> targetShift & 0xffL) == 128L ? 1 : unchanged);
                    int cap = this.capacity;
                    ctrl[(target - 7 & cap) + (cap & 7) >> 3] = ctrl[targetGroup] = targetWord & ~(255L << targetShift) | tag << targetShift;
                    // A negative index marks a new insert; it is flipped back below, and the key
                    // and value are then stored in either case.
                    index = ~target;
                }
                if (index < 0) {
                    index ^= 0xffffffff;
                }
                this.keys[index] = key;
                this.values[index] = value;
                return;
            }
        }
    }

    /**
     * Empties the table without shrinking it: every control byte goes back to 0x80, the end marker
     * is restored and growthLeft is recomputed. Keys and values are not zeroed, because only the
     * control bytes decide occupancy. The shared EMPTY_GROUPS array is never written.
     */
    public final void clear() {
        this.size = 0;
        long[] control = this.control;
        if (control != ConstantsHolder2.EMPTY_GROUPS) {
            ArraysKt.q(control, -9187201950435737472L);
            long[] currentControl = this.control;
            int capacity = this.capacity;
            int sentinelGroup = capacity >> 3;
            long word = currentControl[sentinelGroup];
            long sentinelMask = 255L << ((capacity & 7) << 3);
            currentControl[sentinelGroup] = word & ~sentinelMask | sentinelMask;
        }
        this.growthLeft = ConstantsHolder2.growthLimit(this.capacity) - this.size;
    }
}
