/*
 * Provides lookups, equality, hashing and printing for an open-addressing map from Int keys to
 * nullable values, whose lateinit arrays must be assigned before any method here runs.
 * controlBytes holds one metadata byte per slot, packed eight to a Long, and keys and values are
 * parallel arrays indexed by slot; a byte below 128 marks an occupied slot. Lookups turn the key
 * into a 7-bit tag and a start slot, scan eight control bytes at a time, compare keys only where
 * the tag matches, and stop at a group holding an empty marker. equals, hashCode and toString walk
 * controlBytes word by word and visit only occupied slots.
 */
package unnamed

abstract class IntObjectMap2 {

    /**
     * Read one Long past the group being probed, so it needs at least one spare word after the
     * last word that a probe start can land in.
     */
    lateinit var controlBytes: LongArray
    lateinit var keys: IntArray
    lateinit var values: Array<Any?>
    @JvmField
    var capacityMask = 0
    @JvmField
    var size = 0

    @Suppress("DuplicatedCode")
    fun containsKey(key: Int): Boolean {
        // Spread the key, then split it into a 7-bit tag and a start slot
        val hash = -862048943 * key
        val hashShifted = hash xor (hash shl 16)
        val bits = hashShifted and 0x7F
        val mask = capacityMask
        // The start slot comes from the bits above the 7-bit tag, so tag and slot do not reuse the
        // same hash bits.
        var probeOffset = (hashShifted ushr 7) and mask
        var offset = 0
        while (true) {
            val controlBytes = controlBytes
            val intOffset = probeOffset shr 3
            // Example: probeOffset 13 gives word 1 and a 40-bit shift, so lower holds slots 13 to
            // 15 in its low three bytes and upper supplies slots 16 to 20.
            val bitOffset = (probeOffset and 7) shl 3
            val lower = controlBytes[intOffset] ushr bitOffset
            // When bitOffset is 0, a shift by 64 acts as a shift by 0 on the JVM, so the
            // sign-derived mask becomes zero and drops the second word entirely.
            val upper = (controlBytes[intOffset + 1] shl (64 - bitOffset)) and ((-(bitOffset.toLong())) shr 63)
            val next = upper or lower

            // Multiplying by a Long with a one in every byte copies the tag into all eight bytes,
            // and the XOR zeroes exactly the bytes equal to the tag.
            val match = (bits.toLong() * 72340172838076673L) xor next
            // Sets the high bit of each byte that became zero. Neighbouring bytes can also be
            // flagged, so every candidate is confirmed by the key compare below.
            var currentResult = match.inv() and (match - 72340172838076673L) and -9187201950435737472L

            while (currentResult != 0L) {
                // Trailing zeros divided by 8 give the byte's position within the group, and
                // adding probeOffset under the mask turns it into a slot index.
                val index = ((currentResult.countTrailingZeroBits() shr 3) + probeOffset) and mask
                // Found the key we were looking for
                if (keys[index] == key) {
                    return true
                }
                // Clears the lowest set bit, so the next candidate in the group is tried.
                currentResult = currentResult and (currentResult - 1L)
            }

            // An empty slot was encountered, this key
            // does not belong to the map
            if (next and (next.inv() shl 6) and -9187201950435737472L != 0L) {
                return false
            }

            offset += 8
            // The step grows by 8 each round (8, 16, 24 and so on), which spreads later probes
            // away from the first group.
            probeOffset = (probeOffset + offset) and mask
        }
    }

    @Suppress("DuplicatedCode")
    fun get(key: Int): Any? {
        val hash = -862048943 * key
        val hashShifted = hash xor (hash shl 16)
        val bits = hashShifted and 0x7F
        val mask = capacityMask
        var probeOffset = (hashShifted ushr 7) and mask
        var offset = 0
        while (true) {
            val controlBytes = controlBytes
            val intOffset = probeOffset shr 3
            val bitOffset = (probeOffset and 7) shl 3
            val lower = controlBytes[intOffset] ushr bitOffset
            val upper = (controlBytes[intOffset + 1] shl (64 - bitOffset)) and ((-(bitOffset.toLong())) shr 63)
            val next = upper or lower

            val match = (bits.toLong() * 72340172838076673L) xor next
            var currentResult = match.inv() and (match - 72340172838076673L) and -9187201950435737472L

            while (currentResult != 0L) {
                val index = ((currentResult.countTrailingZeroBits() shr 3) + probeOffset) and mask
                if (keys[index] == key) {
                    return values[index]
                }
                currentResult = currentResult and (currentResult - 1L)
            }

            if (next and (next.inv() shl 6) and -9187201950435737472L != 0L) {
                return null
            }

            offset += 8
            probeOffset = (probeOffset + offset) and mask
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntObjectMap2) return false

        val map = other

        // Maps of different sizes are rejected first, so the slot walk below only has to check
        // that each entry here also appears in the other map.
        if (map.size != size) return false

        val keys = keys
        val values = values

        val controlBytes = controlBytes
        // The last word index is size - 2, which leaves the final Long out of the walk.
        val last = controlBytes.size - 2

        var i = 0
        while (i <= last) {
            var m = controlBytes[i]
            // Skips a whole word when all eight bytes have the high bit set and bit 0 clear,
            // meaning no slot in it is occupied.
            if ((m.inv() shl 7) and m and -9187201950435737472L != -9187201950435737472L) {
                // The XOR-free sign trick yields 8 for every word before last and 7 for the last
                // word, which scans only its first seven bytes. Example: i < last makes i - last
                // negative, its inverse non-negative, the shift 0, so shiftBits is 8.
                val shiftBits = 8 - ((i - last).inv() ushr 31)
                for (j in 0 until shiftBits) {
                    if (m and 0xFFL < 128L) {
                        val index = (i shl 3) + j
                        val key = keys[index]
                        val value = values[index]
                        if (value == null) {
                            // A null value matches only if the other map also returns null and
                            // really contains the key.
                            if (map.get(key) != null || !map.containsKey(key)) {
                                return false
                            }
                        } else {
                            if (value != map.get(key)) {
                                return false
                            }
                        }
                    }
                    m = m shr 8
                }

                // Only the last word gives 7, so finishing it ends the comparison.
                if (shiftBits != 8) {
                    return true
                }
            }
            if (i == last) break
            i++
        }
        return true
    }

    override fun hashCode(): Int {
        val keys = keys
        val values = values

        val controlBytes = controlBytes
        val last = controlBytes.size - 2

        var hash = 0

        var i = 0
        while (i <= last) {
            var m = controlBytes[i]
            if ((m.inv() shl 7) and m and -9187201950435737472L != -9187201950435737472L) {
                val shiftBits = 8 - ((i - last).inv() ushr 31)
                for (j in 0 until shiftBits) {
                    if (m and 0xFFL < 128L) {
                        val key = keys[(i shl 3) + j]
                        val value = values[(i shl 3) + j]
                        // Summing per-entry terms makes the result independent of slot order, so
                        // two equal maps with different layouts hash the same.
                        hash += key.hashCode() xor (value?.hashCode() ?: 0)
                    }
                    m = m shr 8
                }

                if (shiftBits != 8) {
                    return hash
                }
            }
            if (i == last) break
            i++
        }

        return hash
    }

    override fun toString(): String {
        if (size == 0) return "{}"

        var index = 0

        val sb = StringBuilder().append('{')
        val keys = keys
        val values = values

        val controlBytes = controlBytes
        val last = controlBytes.size - 2

        var i = 0
        while (i <= last) {
            var m = controlBytes[i]
            if ((m.inv() shl 7) and m and -9187201950435737472L != -9187201950435737472L) {
                val shiftBits = 8 - ((i - last).inv() ushr 31)
                for (j in 0 until shiftBits) {
                    if (m and 0xFFL < 128L) {
                        val index2 = (i shl 3) + j
                        val k = keys[index2]
                        val v = values[index2]
                        sb.append(k).append('=')
                        // Printing the map itself as "(this)" stops endless recursion when the map
                        // holds itself as a value.
                        sb.append(if (v === this) "(this)" else v)
                        // The running count of printed entries is compared with size, so no
                        // separator follows the final entry.
                        if (++index < size) sb.append(", ")
                    }
                    m = m shr 8
                }

                if (shiftBits != 8) {
                    break
                }
            }
            if (i == last) break
            i++
        }
        sb.append('}')

        return sb.toString()
    }
}
