/*
 * Maps a string to a fixed integer inside a given range by hashing its UTF-8 bytes, summing the
 * digest bytes and reducing that sum into the range.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.security.MessageDigest

import kotlin.ranges.IntRange
import kotlin.text.Charsets

internal class HashBucketIndex(
    private val input: String,
    private val range: IntRange,
) : () -> Int  {

    override fun invoke(): Int {
        // Throws IllegalArgumentException for an empty range, so size below is never zero.
        require(range.isEmpty().not())

        val digest = MessageDigest.getInstance(StringTable.digestAlgorithm.encoded.decode())
        val hash = digest.digest(input.toByteArray(Charsets.UTF_8))
        // Digest bytes are signed, so the sum can be negative.
        val hashInt = hash.sum()
        val size = if (range.isEmpty()) 0 else range.last - range.first + 1
        val modInt = hashInt % size

        // Floor modulo, so the index never falls below the start of the range
        val normalizedModInt = if (modInt == 0) {
            0
        } else if (hashInt xor size >= 0) {
            modInt
        } else {
            // Example: sum -7, range 0..4: -7 % 5 is -2, signs differ, so -2 + 5 = 3.
            modInt + size
        }

        return normalizedModInt + range.first
    }
}
