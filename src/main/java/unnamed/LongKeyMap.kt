package unnamed

/**
 * A hash map from [Long] keys to reference type values.
 */
abstract class LongKeyMap<V : Any> {
    /**
     * keys and values share slot indices; ctrl packs one control byte per slot, eight per Long.
     */
    lateinit var values: Array<V?>
    lateinit var keys: LongArray

    lateinit var ctrl: LongArray

    /**
     * Slot indices wrap with this mask, so a probe that passes the last slot continues from slot
     * 0.
     */
    var mask = 0

    /** The number of key-value pairs. */
    var size: Int = 0

    /** Returns the value for key, or null if not found. */
    operator fun get(key: Long): V? {
        val index = findKeyIndex(key)
        return if (index >= 0) values[index] else null
    }

    /** Returns true if key exists in the map. */
    fun containsKey(key: Long): Boolean = findKeyIndex(key) >= 0

    /** String representation in the form "{k1=v1, k2=v2, ...}". */
    override fun toString(): String {
        if (size == 0) return "{}"
        val sb = StringBuilder().append('{')
        var emitted = 0

        forEachEntry { key, value ->
            sb.append(key)
                .append('=')
                .append(if (value === this) "(this)" else value)

            if (++emitted < size) sb.append(", ")
        }

        return sb.append('}').toString()
    }

    /** Equality is based on size and content of the entries. */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LongKeyMap<*>) return false
        if (other.size != size) return false

        forEachEntry { key, value ->
            if (value == null) {
                // get also returns null for an absent key, so a null value matches only if other
                // really holds the key.
                if (other[key] != null || !other.containsKey(key)) {
                    return false
                }
            } else if (value != other[key]) {
                return false
            }
        }

        return true
    }

    /** Order-independent hash: sum over entries of key.hashCode() xor value?.hashCode(). */
    override fun hashCode(): Int {
        var hash = 0
        forEachEntry { key, value ->
            val keyHash = key.hashCode()
            val valueHash = value?.hashCode() ?: 0

            // A sum of per-entry terms does not depend on iteration order, so equal maps hash
            // equally whatever their slot layout.
            hash += keyHash xor valueHash
        }
        return hash
    }

    // -------------------- Internal helpers --------------------

    /** Returns the slot index holding [key], or -1 if the key is absent. */
    private fun findKeyIndex(key: Long): Int {
        // Mix the key, then split the hash into a 7-bit tag and the probe start.
        val hash = (key xor (key ushr 32)).toInt() * -862048943
        val mixed = hash xor (hash shl 16)
        val h2 = mixed and 0x7F
        val mask = mask
        var p = (mixed ushr 7) and mask
        var stride = 0

        while (true) {
            // Load 8 control bytes packed in a Long.
            val group = p shr 3
            val shift = (p and 7) shl 3
            // Reads the 8 bytes starting at slot p by joining two words. When shift is 0 the mask
            // term drops ctrl[group + 1], because a 64-bit shift would leave it unchanged.
            val word = ((ctrl[group + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (ctrl[group] ushr shift)

            // Find slots whose control byte matches h2.
            val match = (h2 * 0x0101010101010101L) xor word
            // Sets the high bit of each byte equal to h2; false positives are possible and are
            // filtered by the key comparison below.
            var m = match.inv() and (match - 0x0101010101010101L) and 0x8080808080808080UL.toLong()

            while (m != 0L) {
                val bit = m.countTrailingZeroBits()
                // bit shr 3 is the byte offset inside the loaded word.
                val idx = ((bit shr 3) + p) and mask

                if (keys[idx] == key) return idx
                m = m and (m - 1)
            }

            // No match and an empty slot found: not present.
            if ((word and (word.inv() shl 6) and 0x8080808080808080UL.toLong()) != 0L) {
                return -1
            }

            // Probe offsets from the start grow as 8, 24, 48, ...
            stride += 8
            p = (p + stride) and mask
        }
    }

    /** Calls back for all actual entries. */
    private inline fun forEachEntry(body: (Long, V?) -> Unit) {
        val keys = keys
        val values = values
        val ctrl = ctrl
        // The last control word mirrors the first group and is not visited.
        val lastIndex = ctrl.size - 2
        if (lastIndex < 0) return

        var i = 0
        while (true) {
            var currentCtrl = ctrl[i]

            // Fast skip if the group has no occupied slot.
            if (((currentCtrl.inv() shl 7) and currentCtrl and 0x8080808080808080UL.toLong()) !=
                0x8080808080808080UL.toLong()
            ) {
                // n is 8 for every group but the last, where it is 7, so the last group's final
                // byte is never visited.
                val n = 8 - ((i - lastIndex).inv() ushr 31)

                for (j in 0 until n) {
                    // Check if occupied (< 0x80).
                    if ((currentCtrl and 0xFFL) < 128L) {
                        val p = (i shl 3) + j
                        body(keys[p], values[p])
                    }

                    currentCtrl = currentCtrl shr 8
                }

                // Only the last group has n != 8, so this ends the walk.
                if (n != 8) return
            }

            if (i == lastIndex) return
            i++
        }
    }
}
